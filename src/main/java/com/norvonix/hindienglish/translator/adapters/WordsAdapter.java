/*
 * Binds WordCategoryData items into rows showing English, Hindi and a bracketed English
 * pronunciation, each with a speak area, a favourite icon and a tap target. Each bind replaces the
 * shared static TextToSpeech engine, and the speak handler reads the current one at click time.
 * Favourite state is read through the static SQLiteFavouriteQueries check at bind time and again
 * on an icon tap. New favourites are inserted through the query object opened in the constructor.
 * Tapping a row fills static fields on EUGeneralHelper and then opens WordDetailActivity.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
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
import com.norvonix.hindienglish.translator.classes.WordCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import java.util.ArrayList;
import java.util.Locale;

public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.MyViewHolder> {

    /**
     * The caller's list, held without copying; all handlers index it by the holder's position at
     * click time.
     */
    ArrayList<WordCategoryData> array_words;

    Context mContext;

    /**
     * Opened for reading in the constructor; the favourite handler inserts through it, while
     * existence checks use the static CheckFavouriteWordExist.
     */
    SQLiteFavouriteQueries sqlite_favourite_query;


    /**
     * This is static, so each bind replaces, and shuts down, the engine that every row's speak
     * handler uses.
     */
    public static TextToSpeech text_to_speech;

    /**
     * Filled from the tapped item just before a favourite insert; only english and hindi are
     * passed on to InsertFavouriteWordData.
     */
    String english, english_pronounce, hindi, tamil_pronounce, tamil_cat, tamil;
    int sfav, id, cid;
    String cname;

    /**
     * Loaded once in the constructor and shared by the handlers of every row.
     */
    Animation push_animation;
    /**
     * Opening the query object here means every later insert from any row reuses this one
     * instance.
     */
    public WordsAdapter(Context context, ArrayList<WordCategoryData> al_array_words) {

        this.mContext = context;
        this.array_words = al_array_words;

        sqlite_favourite_query = new SQLiteFavouriteQueries(this.mContext);
        sqlite_favourite_query.openToRead();

        push_animation = AnimationUtils.loadAnimation(context, R.anim.view_push);

}

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View row_data = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_words, parent, false);
        return new MyViewHolder(row_data);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        String word_english = array_words.get(position).getEnglish();
        String word_hindi = array_words.get(position).getHindi();
        // The row's pronunciation text is the English pronunciation, the same value the speak and
        // detail handlers read.
        String word_pronunciation = array_words.get(position).getEnglishPronunciation();

        holder.txt_english_name.setText(word_english);
        holder.txt_hindi_name.setText(word_hindi);
        // The pronunciation is wrapped in brackets, so "kitaab" is shown as "(kitaab)"; the speak
        // handler uses the bare value.
        holder.txt_pronounce.setText("(" + word_pronunciation + ")");


        // Each bind creates a new engine and stores it in the static field. Language and rate are
        // applied only in onInit, and only when the status is not ERROR.
        // The engine it replaces is shut down first, so only the engine the rows speak through
        // stays bound.
        if (text_to_speech != null) {
            text_to_speech.shutdown();
        }
        text_to_speech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {

            public void onInit(int status) {

                if (status != TextToSpeech.ERROR) {

                    // Applied with a rate of 0.5, which is half the engine's normal speaking rate
                    // of 1.0.
                    Locale loc = new Locale("hi", "IN"); //Hindi language

                    text_to_speech.setLanguage(loc);

                    text_to_speech.setSpeechRate(0.5f);

                }
            }
        });


        holder.rel_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(push_animation);

                // Read at click time, so if the list shifted after binding, the row's current item
                // is spoken.
                int pos = holder.getBindingAdapterPosition();

                String eng = array_words.get(pos).getEnglish();
                String hin = array_words.get(pos).getHindi();
                String pro = array_words.get(pos).getEnglishPronunciation();

                // From API 21 the four-argument speak takes a Bundle and an utterance id, and
                // older versions use the HashMap overload; both calls pass null for these.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // English, Hindi and pronunciation are joined into one utterance, a space
                    // apart. QUEUE_FLUSH drops anything still being spoken.
                    text_to_speech.speak(eng + " " + hin + " " + pro, TextToSpeech.QUEUE_FLUSH, null, null);

                } else {

                    text_to_speech.speak(eng + " " + hin + " " + pro, TextToSpeech.QUEUE_FLUSH, null);

                }
            }
        });

        // The icon reflects the database at bind time, keyed by the English word, and changes
        // again only on a tap or a rebind.
        if (SQLiteFavouriteQueries.CheckFavouriteWordExist(word_english)) {

            holder.img_favourite.setImageResource(R.drawable.ic_row_favourite);

        } else {

            holder.img_favourite.setImageResource(R.drawable.ic_row_unfavourite);
        }


        holder.img_favourite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                v.startAnimation(push_animation);

                int position = holder.getBindingAdapterPosition();

                String word = array_words.get(position).getEnglish();

                // The check is repeated at click time instead of trusting the icon; if the word is
                // already present, only a toast is shown.
                if (!SQLiteFavouriteQueries.CheckFavouriteWordExist(word)) {

                    id = array_words.get(position).getId();
                    cid = array_words.get(position).getCid();
                    english = array_words.get(position).getEnglish();
                    tamil = array_words.get(position).getTamil();
                    hindi = array_words.get(position).getHindi();
                    tamil_pronounce = array_words.get(position).getTamilPronunciation();
                    cname = array_words.get(position).getCategoryName();
                    english_pronounce = array_words.get(position).getEnglishPronunciation();
                    tamil_cat = array_words.get(position).getTamil_category();
                    sfav = 1;

                    // No local named hindi exists in this bind, so hindi here is the field just
                    // set from the clicked item.
                    sqlite_favourite_query.InsertFavouriteWordData(english, hindi, true);
                    // Only the icon changes; the list item is not marked and no notify call is
                    // made.
                    holder.img_favourite.setImageResource(R.drawable.ic_row_favourite);

                } else {

                    EUGeneralClass.ShowInfoToast(mContext, "Word already in favourite list!");

                }

            }
        });

        holder.rel_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int pos = holder.getBindingAdapterPosition();

                // The row reaches the detail screen only through these static fields, so they must
                // all be set before WordDetailsScreen starts the intent, which carries no extras.
                EUGeneralHelper.word = array_words.get(pos).getEnglish();
                EUGeneralHelper.word_hindi = array_words.get(pos).getHindi();
                // word_meaning receives the English pronunciation, not a translation.
                EUGeneralHelper.word_meaning = array_words.get(pos).getEnglishPronunciation();
                EUGeneralHelper.word_header = EUGeneralHelper.WORD_TEXT;

                WordDetailsScreen();
            }
        });

    }

    @Override
    public int getItemCount() {

        return array_words.size();
    }


    /**
     * Caches the row's views once per inflated row so rebinding a recycled row skips lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_main, rel_speech;
        ImageView img_favourite;

        TextView txt_english_name, txt_hindi_name, txt_pronounce;

        public MyViewHolder(View view) {
            super(view);

            rel_main = view.findViewById(R.id.row_words_rel_main);
            rel_speech = view.findViewById(R.id.row_words_rel_speech);

            txt_english_name = view.findViewById(R.id.row_words_txt_name_english);
            txt_hindi_name = view.findViewById(R.id.row_words_txt_name_hindi);
            txt_pronounce = view.findViewById(R.id.row_words_txt_pronounce);

            img_favourite = view.findViewById(R.id.row_words_img_favourite);
        }
    }

    private void WordDetailsScreen() {

        // Set to true for words; SentencesAdapter clears the same flag before opening the same
        // activity.
        EUGeneralHelper.is_show_word_details_ad = true;

        Intent intent = new Intent(mContext, WordDetailActivity.class);

        mContext.startActivity(intent);

    }
}
