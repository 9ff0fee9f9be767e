/*
 * Shows daily sentences in a RecyclerView, one row per DailySentencesData entry with the English
 * sentence and its Hindi meaning. Tapping a row copies that sentence into static EUGeneralHelper
 * fields and then opens WordDetailActivity with an intent that carries no extras, so those fields
 * must be set before the screen starts. Tapping the speech area either stops speech already
 * playing or queues the sentence and its meaning on the TTSManager held statically in
 * StartActivity, creating that manager on first use.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.StartActivity;
import com.norvonix.hindienglish.translator.TTSManager;
import com.norvonix.hindienglish.translator.WordDetailActivity;
import com.norvonix.hindienglish.translator.classes.DailySentencesData;

import java.util.ArrayList;

public class DailySentencesAdapter extends RecyclerView.Adapter<DailySentencesAdapter.MyViewHolder> {
    private Context mContext;

    DailySentencesData row_data;
    String speech_text;

    /**
     * The constructor replaces this with the caller's own list rather than a copy, so changes the
     * caller makes to that list show up here.
     */
    ArrayList<DailySentencesData> array_data=new ArrayList<DailySentencesData>();
    public LayoutInflater mInflater;

    public DailySentencesAdapter(Context context, ArrayList<DailySentencesData> array_data_temp){
        this.mContext=context;
        this.array_data=array_data_temp;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_main_layout;
        TextView txt_word,txt_meaning_hindi;
        RelativeLayout rel_speech;

        public MyViewHolder(View view) {
            super(view);
            rel_main_layout = view.findViewById(R.id.row_daily_rel_main);
            txt_word = view.findViewById(R.id.row_daily_txt_word);
            txt_meaning_hindi = view.findViewById(R.id.row_daily_txt_word_hindi);
            rel_speech = view.findViewById(R.id.row_daily_rel_speech);
        }
    }


    @Override
    public DailySentencesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_daily_words, parent, false);

        return new DailySentencesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DailySentencesAdapter.MyViewHolder holder, final int position) {
        // row_data is overwritten on every bind; the click handlers below look the row up
        // again instead of using it.
        row_data = getItem(position);

        // Trimming changes only what is displayed; each click handler rebuilds the same trimmed
        // values from array_data.
        final String word_english=row_data.word_english.trim();
        final String meaning_hindi=row_data.hindi_meaning.trim();

        holder.txt_word.setText(word_english);
        holder.txt_meaning_hindi.setText(meaning_hindi);

        holder.rel_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured during bind, so the
                // handler follows the row if it has moved since it was bound.
                final int selected_position = holder.getBindingAdapterPosition();
                final String english_text = array_data.get(selected_position).word_english.trim();
                final String hindi_meaning = array_data.get(selected_position).hindi_meaning.trim();

                // Marks the detail header as a sentence; DailyWordsAdapter sets WORD_TEXT at this
                // point instead.
                EUGeneralHelper.word_header=EUGeneralHelper.SENTENCE_TEXT;
                EUGeneralHelper.word=english_text;
                EUGeneralHelper.word_hindi=hindi_meaning;
                // Set to an empty string so no value from an earlier selection stays in this
                // shared field.
                EUGeneralHelper.word_meaning="";

                WordDetailsScreen();
            }
        });

        holder.rel_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int selected_position = holder.getBindingAdapterPosition();
                final String english_text = array_data.get(selected_position).word_english.trim();
                final String hindi_meaning = array_data.get(selected_position).hindi_meaning.trim();
                // For example, English text A and meaning B are queued as one string: A, then a
                // fixed Hindi joining phrase, then B.
                speech_text = english_text + " इस वाक्य का अर्थ है  " + hindi_meaning;
                // A tap while speech is playing only stops it; the next tap queues the text again.
                if (StartActivity.ttsManager != null && StartActivity.ttsManager.isSpeaking()) {
                    StartActivity.ttsManager.stop();
                } else {
                    if (StartActivity.ttsManager != null) {
                        StartActivity.ttsManager.initQueue(speech_text);
                    } else {
                        // The manager is created lazily and stored back in StartActivity, and init
                        // runs before initQueue so the first text is queued on a set-up manager.
                        StartActivity.ttsManager = new TTSManager();
                        StartActivity.ttsManager.init(mContext, "");
                        StartActivity.ttsManager.initQueue(speech_text);
                    }
                }
            }
        });
    }


    public DailySentencesData getItem(int position) {
        return array_data.get(position);
    }

    @Override
    public int getItemCount() {
        return array_data.size();
    }

    private void WordDetailsScreen() {
        Intent intent = new Intent(mContext, WordDetailActivity.class);
        mContext.startActivity(intent);
    }

}
