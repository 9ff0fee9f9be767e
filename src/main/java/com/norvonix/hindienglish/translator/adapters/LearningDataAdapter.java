/*
 * Shows a category's words with their Hindi text and a favourite icon, and handles three taps on
 * each row. The speech area builds a sentence from the English word and its Hindi pronunciation
 * and speaks it through a shared TextToSpeech engine. The favourite icon stores the word in the
 * favourites database and marks the row. The row body copies the word into static fields of
 * EUGeneralHelper and opens WordDetailActivity. The constructor loads the push animation and opens
 * the favourites database once. All the taps share the selected_* fields, which the next tap
 * overwrites.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.EUGeneralClass;
import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.WordDetailActivity;
import com.norvonix.hindienglish.translator.classes.LearnData;
import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LearningDataAdapter extends RecyclerView.Adapter<LearningDataAdapter.CategoryViewHolder> {

    /**
     * The caller's ArrayList itself; a favourite tap replaces its entry in place, so the caller's
     * list changes as well.
     */
    private List<LearnData> array_data;
    private Context mContext;

    /**
     * One Animation instance shared by every row's favourite icon.
     */
    Animation push_animation;

    /**
     * Static, so every instance of this adapter speaks through the engine built on the latest
     * speech tap.
     */
    public static TextToSpeech text_to_speech;

    /**
     * Only selected_row_id has an explicit 0; selected_position starts at the default int 0, and
     * both are rewritten on each tap.
     */
    int selected_position, selected_row_id = 0;
    /**
     * speech_text is read by speakOut, both right after a tap and again from onInit.
     */
    String selected_category_id, selected_english_word, selected_hindi_word, selected_hindi_meaning, speech_text;
    SQLiteFavouriteQueries sqlite_favourite_query;

    public LearningDataAdapter(Context mContext, ArrayList<LearnData> array_data) {
        this.array_data = array_data;
        this.mContext = mContext;
        push_animation = AnimationUtils.loadAnimation(mContext, R.anim.view_push);

        // Created and opened once for the adapter's lifetime; the favourite tap inserts through
        // this instance.
        sqlite_favourite_query = new SQLiteFavouriteQueries(mContext);
        sqlite_favourite_query.openToRead();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row_view = LayoutInflater.from(mContext).inflate(R.layout.row_learning_data, null);
        return new LearningDataAdapter.CategoryViewHolder(row_view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        LearnData learn_data = array_data.get(position);

        String data_english = learn_data.learn_data_english;
        String data_hindi = learn_data.learn_data_hindi;
        learn_data.learn_data_hindi_meaning.trim();
        boolean is_favourite = learn_data.is_favourite;

        // The icon follows the entry's is_favourite flag, which the favourite tap sets to true
        // before rebinding.
        if (is_favourite) {
            categoryViewHolder.img_favourite.setImageResource(R.drawable.ic_row_favourite);
        } else {
            categoryViewHolder.img_favourite.setImageResource(R.drawable.ic_row_unfavourite);
        }

        categoryViewHolder.txt_name_english.setText(data_english.trim());
        categoryViewHolder.txt_name_hindi.setText(data_hindi.trim());

        categoryViewHolder.rel_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position at tap time, stored in the shared selected_position field that the
                // other taps also write.
                selected_position = categoryViewHolder.getBindingAdapterPosition();

                String str_english = array_data.get(selected_position).learn_data_english;
                String str_meaning_hindi = array_data.get(selected_position).learn_data_hindi_meaning;

                // For example, English "Apple" with the pronunciation "Seb" gives "The Word is
                // Apple and The Pronunciation is Seb".
                speech_text = "The Word is " + str_english.trim() + " and The Pronunciation is " + str_meaning_hindi.trim();
                // A fresh engine is built on every tap and stored in the static field, after the
                // previous tap's engine is shut down. onInit reads speech_text when the engine is
                // ready.
                if (text_to_speech != null) {
                    text_to_speech.shutdown();
                }
                text_to_speech = new TextToSpeech( mContext, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        // Only SUCCESS goes on; pitch 1 is the normal pitch and 0.6 is a little
                        // over half the normal rate.
                        if (status == TextToSpeech.SUCCESS) {

                            Locale mLang = new Locale("hi", "IN");
                            int mResult = text_to_speech.setLanguage(mLang);

                            text_to_speech.setPitch(1);
                            text_to_speech.setSpeechRate(0.6f);

                            // setLanguage returns these codes when Hindi voice data is missing or
                            // the language is unsupported; then onInit only logs and does not
                            // speak.
                            if (mResult == TextToSpeech.LANG_MISSING_DATA || mResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "Language is not supported");
                            } else {
                                speakOut();
                            }
                        } else {
                            Log.e("TTS", "Initialization Failed");
                        }
                    }
                });

                // Queues the text right away on the engine just built; onInit calls speakOut again
                // once setup succeeds, and QUEUE_FLUSH keeps the two calls from stacking.
                speakOut();
            }
        });

        categoryViewHolder.img_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays on every tap, including when the word turns out to be a favourite already.
                v.startAnimation(push_animation);

                selected_position = categoryViewHolder.getBindingAdapterPosition();

                // Every field is copied first, so a fresh LearnData can replace the entry with the
                // same values and only is_favourite changed.
                selected_row_id = array_data.get(selected_position).row_ID;
                selected_category_id = array_data.get(selected_position).category_id.trim();
                selected_english_word = array_data.get(selected_position).learn_data_english.trim();
                selected_hindi_word = array_data.get(selected_position).learn_data_hindi.trim();
                selected_hindi_meaning = array_data.get(selected_position).learn_data_hindi_meaning.trim();

                // Duplicates are keyed on the trimmed English word only; an existing word gets a
                // toast and no insert. The insert below stores the English word with the Hindi
                // that the row shows, like the other favourites.
                boolean has_favourite = SQLiteFavouriteQueries.CheckFavouriteWordExist(selected_english_word);
                if(has_favourite) {
                    EUGeneralClass.ShowInfoToast(mContext, "Word already in favourite list!");
                }
                else {
                    //save to database
                    sqlite_favourite_query.InsertFavouriteWordData(selected_english_word, selected_hindi_word, true);

                    //update listview
                    LearnData learn_data = new LearnData();
                    learn_data.row_ID = selected_row_id;
                    learn_data.category_id = selected_category_id;
                    learn_data.learn_data_english = selected_english_word;
                    learn_data.learn_data_hindi = selected_hindi_word;
                    learn_data.learn_data_hindi_meaning = selected_hindi_meaning;
                    learn_data.is_favourite = true;
                    // Replaces the entry at the tapped position; notifyDataSetChanged rebinds all
                    // visible rows, so this row's icon switches to the favourite image.
                    array_data.set(selected_position, learn_data);
                    notifyDataSetChanged();
                }
            }
        });

        categoryViewHolder.rel_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position = categoryViewHolder.getBindingAdapterPosition();

                // The header comes from the selected category name, and both are static fields of
                // EUGeneralHelper, as are the word fields set below.
                EUGeneralHelper.word_header = EUGeneralHelper.selected_learn_category_name.trim();

                String str_english = array_data.get(selected_position).learn_data_english;
                String str_hindi = array_data.get(selected_position).learn_data_hindi;
                String str_meaning_hindi = array_data.get(selected_position).learn_data_hindi_meaning;

                EUGeneralHelper.word = str_english.trim();
                EUGeneralHelper.word_hindi = str_hindi.trim();
                EUGeneralHelper.word_meaning = str_meaning_hindi.trim();

                // The Intent carries no extras, so these static fields must be set before the
                // activity starts.
                WordDetailsScreen();
            }
        });
    }

    @Override
    public int getItemCount() {
        return array_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Default type for every row, so one layout and holder type is used.
        return super.getItemViewType(position);
    }

    /**
     * Speaks whatever speech_text holds at the call, with QUEUE_FLUSH so a new sentence cuts off
     * the one still playing.
     */
    private void speakOut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            text_to_speech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            text_to_speech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_main_layout, rel_speech;
        ImageView img_favourite;
        TextView txt_name_english, txt_name_hindi;

        public CategoryViewHolder(View cat_view) {
            super(cat_view);
            rel_main_layout = cat_view.findViewById(R.id.data_row_rel_main);
            rel_speech = cat_view.findViewById(R.id.data_row_rel_speech);
            txt_name_english = cat_view.findViewById(R.id.data_row_txt_name_english);
            txt_name_hindi = cat_view.findViewById(R.id.data_row_txt_name_hindi);
            img_favourite = cat_view.findViewById(R.id.data_row_img_favourite);
        }
    }

    /**
     * Sets the ad flag in EUGeneralHelper, then starts WordDetailActivity from mContext with a
     * bare Intent.
     */
    private void WordDetailsScreen() {
        EUGeneralHelper.is_show_word_details_ad = true;
        Intent word_details_screen = new Intent(mContext, WordDetailActivity.class);
        mContext.startActivity(word_details_screen);
    }
}
