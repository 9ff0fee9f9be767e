/*
 * Lists Hindi vowels with their English labels and speaks a row's Hindi text when its speech area
 * is tapped. Each bind shuts down the shared TextToSpeech engine and builds a new one. Once that
 * engine is ready, its onInit sets Hindi (India) and half the normal rate. The tap listener reads
 * the row's current position, stores that row's Hindi text in a field and speaks it with
 * QUEUE_FLUSH, which drops anything still being spoken.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.classes.VowelsCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteAlphabetsDB;

import java.util.ArrayList;
import java.util.Locale;

public class HindiVowelsAdapter extends RecyclerView.Adapter<HindiVowelsAdapter.MyViewHolder> {

    /**
     * Read on each bind and each tap; positions from getBindingAdapterPosition index into it, so
     * any change needs a notify call to keep them aligned.
     */
    ArrayList<VowelsCategoryData> vowels_list;

    Context mContext;
    SQLiteAlphabetsDB dbHelper;

    /**
     * Static and reassigned on every bind, so every row and every adapter instance speaks through
     * the engine created last; the engine it replaces is shut down.
     */
    public static TextToSpeech text_to_speech;

    /**
     * Holds only the word from the latest tap; each tap overwrites it before speaking.
     */
    String hindi_word;

    public HindiVowelsAdapter(Context mContext, ArrayList<VowelsCategoryData> vowels_list) {
        this.mContext = mContext;
        this.vowels_list = vowels_list;
        dbHelper = new SQLiteAlphabetsDB(mContext);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_english, txt_hindi;
        RelativeLayout rel_speech;

        public MyViewHolder(View view) {
            super(view);

            txt_english = view.findViewById(R.id.row_alphabet_txt_english);
            txt_hindi = view.findViewById(R.id.row_alphabet_txt_hindi);
            rel_speech = view.findViewById(R.id.row_alphabet_rel_speech);
        }
    }

    @Override
    public HindiVowelsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but false leaves the row unattached, since
        // RecyclerView adds it itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_items_vowels, parent, false);

        return new HindiVowelsAdapter.MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(HindiVowelsAdapter.MyViewHolder holder, int position) {

        holder.txt_english.setText(vowels_list.get(position).getEnglish());
        holder.txt_hindi.setText(vowels_list.get(position).getHindi());

        // A new engine is created on each bind. Initialisation is asynchronous, so the language
        // and rate apply only once onInit runs.
        // The engine it replaces is shut down first, so only the engine the rows speak through
        // stays bound.
        if (text_to_speech != null) {
            text_to_speech.shutdown();
        }
        text_to_speech = new TextToSpeech( mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR counts as ready; the rate 0.5f is half the normal
                // rate of 1.0.
                if (status != TextToSpeech.ERROR) {
                    text_to_speech.setLanguage(new Locale("hi", "IN"));
                    text_to_speech.setSpeechRate(0.5f);
                }
            }
        });

        holder.rel_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped, so it matches the row even if items moved after this bind.
                int i = holder.getBindingAdapterPosition();

                hindi_word = vowels_list.get(i).getHindi();
                // The four-argument speak, which takes a Bundle and an utterance id, exists from
                // API 21; older devices use the three-argument form with a params map.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    text_to_speech.speak(hindi_word, TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    text_to_speech.speak(hindi_word, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the rows from the list at each call.
        return vowels_list.size();
    }
}
