/*
 * Lists daily words in a RecyclerView, each row showing an English word and its Hindi meaning from
 * a DailyWordsData entry. A row tap writes the chosen word into static EUGeneralHelper fields
 * under the WORD_TEXT header and starts WordDetailActivity with a bare intent, so those fields
 * carry the data and must be filled first. The speech area toggles: it stops TTSManager speech
 * already playing, and otherwise it queues the word with its meaning, creating the manager stored
 * in StartActivity if none exists yet.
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
import com.norvonix.hindienglish.translator.classes.DailyWordsData;

import java.util.ArrayList;

public class DailyWordsAdapter extends RecyclerView.Adapter<DailyWordsAdapter.MyViewHolder> {
    private Context mContext;

    DailyWordsData row_data;
    String speech_text;

    ArrayList<DailyWordsData> array_data = new ArrayList<DailyWordsData>();
    public LayoutInflater mInflater;

    public DailyWordsAdapter(Context context, ArrayList<DailyWordsData> array_data_temp) {
        this.mContext = context;
        // The caller's list is kept by reference, so getItemCount and the click lookups see any
        // later changes to it.
        this.array_data = array_data_temp;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_main_layout;
        TextView txt_word, txt_meaning_hindi;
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_daily_words, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Shared field, overwritten on each bind. The click handlers read from array_data
        // instead.
        row_data = getItem(position);

        // Trimming affects only the displayed text; the stored entries keep their spacing.
        final String word_english = row_data.word_english.trim();
        final String meaning_hindi = row_data.hindi_meaning.trim();

        holder.txt_word.setText(word_english);
        holder.txt_meaning_hindi.setText(meaning_hindi);

        holder.rel_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up at click time, so the handler follows the row if it has moved since it
                // was bound.
                final int selected_position = holder.getBindingAdapterPosition();
                final String english_text = array_data.get(selected_position).word_english.trim();
                final String hindi_meaning = array_data.get(selected_position).hindi_meaning.trim();

                EUGeneralHelper.word_header=EUGeneralHelper.WORD_TEXT;
                EUGeneralHelper.word=english_text;
                EUGeneralHelper.word_hindi=hindi_meaning;
                // Cleared so that a meaning from a previous selection does not stay in the shared
                // field.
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
                // The spoken text is the English word, a fixed Hindi joining phrase and the
                // meaning; this phrase differs from the one DailySentencesAdapter uses.
                speech_text = english_text + " इस शब्द का अर्थ है " + hindi_meaning;
                // Speech already playing is stopped, and nothing new is queued on that tap.
                if (StartActivity.ttsManager != null && StartActivity.ttsManager.isSpeaking()) {
                    StartActivity.ttsManager.stop();
                } else {
                    if (StartActivity.ttsManager != null) {
                        StartActivity.ttsManager.initQueue(speech_text);
                    } else {
                        // With no manager yet, one is created, initialised with mContext and
                        // stored in StartActivity before the text is queued, so init runs before
                        // initQueue.
                        StartActivity.ttsManager = new TTSManager();
                        StartActivity.ttsManager.init(mContext, "");
                        StartActivity.ttsManager.initQueue(speech_text);
                    }
                }
            }
        });
    }

    public DailyWordsData getItem(int position) {
        return array_data.get(position);
    }

    @Override
    public int getItemCount() {
        return array_data.size();
    }

    /**
     * The intent carries no extras; the selection reaches the next screen only through the
     * EUGeneralHelper fields set just before this call.
     */
    private void WordDetailsScreen() {
        Intent intent = new Intent(mContext, WordDetailActivity.class);
        mContext.startActivity(intent);
    }

}
