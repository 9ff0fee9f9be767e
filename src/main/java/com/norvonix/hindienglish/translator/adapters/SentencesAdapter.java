/*
 * Binds a list of SentenceCategoryData into rows showing English, Hindi and Hindi pronunciation,
 * each with a speak area, a favourite icon and a tap target. Every bind replaces the shared static
 * TextToSpeech engine, and the speak handler reads whichever engine is current when it is clicked.
 * Favourite state is looked up through the static SQLiteFavouriteQueries check when a row binds
 * and again when the icon is tapped. A new favourite is inserted through the query object the
 * constructor opened. Tapping a row copies its text into static fields on EUGeneralHelper and then
 * starts WordDetailActivity.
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
import com.norvonix.hindienglish.translator.classes.SentenceCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The row count is array_data.size(), and every handler indexes that same list by the holder's
 * position at click time.
 */
public class SentencesAdapter extends RecyclerView.Adapter<SentencesAdapter.MyViewHolder> {

    /**
     * The caller's list is stored without copying, so the favourite handler's setFav writes land
     * in the caller's items.
     */
    ArrayList<SentenceCategoryData> array_data;

    /**
     * Opened for reading in the constructor; only the favourite handler calls its insert, while
     * existence checks use the static CheckFavouriteWordExist.
     */
    SQLiteFavouriteQueries sqlite_favourite_query;

    Context mContext;

    /**
     * Reloaded on every bind, so all rows' click handlers share the instance loaded by the most
     * recent bind.
     */
    Animation push_animation;

    /**
     * This is static, so each bind replaces, and shuts down, the engine that every row's speak
     * handler uses.
     */
    public static TextToSpeech text_to_speech;

    /**
     * Written by the favourite handler just before an insert; of these, only English is passed to
     * InsertFavouriteWordData.
     */
    String English, hindi, tamil, hindi_pronounce, tamil_pronounce;
    int sfav;
    int sentence_id;

    /**
     * The query object is opened once here, so every later favourite insert from any row goes
     * through this same instance.
     */
    public SentencesAdapter(Context context, ArrayList<SentenceCategoryData> al_data) {

        this.mContext = context;
        this.array_data = al_data;

        sqlite_favourite_query = new SQLiteFavouriteQueries(mContext);
        sqlite_favourite_query.openToRead();

    }

    @Override
    public SentencesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View row_data = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sentences, parent, false);
        return new MyViewHolder(row_data);

    }

    @Override
    public void onBindViewHolder(SentencesAdapter.MyViewHolder holder, int position) {

        // Loaded here rather than in the constructor, so the field is null until the first bind.
        push_animation = AnimationUtils.loadAnimation(mContext, R.anim.view_push);

        // Only the English, Hindi and Hindi pronunciation texts are shown; the Tamil getters are
        // read only when a favourite is added.
        String eng = array_data.get(position).getEnglish();
        String hindi = array_data.get(position).getHindi();
        String pronounce = array_data.get(position).getHindiPronunciation();

        holder.txt_english.setText(eng);
        holder.txt_hindi.setText(hindi);
        holder.txt_pronunciation.setText(pronounce);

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

        // The icon shows the database state at bind time, keyed by the English text; it changes
        // again only on a tap or a rebind.
        if (SQLiteFavouriteQueries.CheckFavouriteWordExist(eng)) {
            holder.img_favourite.setImageResource(R.drawable.ic_row_favourite);
        } else {
            holder.img_favourite.setImageResource(R.drawable.ic_row_unfavourite);
        }

        holder.rel_speak.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                v.startAnimation(push_animation);

                // The position is read at click time, so if items shift after binding, the handler
                // reads the row's current item, not the one captured at bind.
                int position = holder.getBindingAdapterPosition();

                String eng = array_data.get(position).getEnglish();
                String hin = array_data.get(position).getHindi();

                // From API 21 the four-argument speak takes a Bundle and an utterance id, and
                // older versions use the HashMap overload; both calls pass null for these.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // English and Hindi go out as one utterance, a space apart. QUEUE_FLUSH drops
                    // anything still being spoken.
                    text_to_speech.speak(eng + " " + hin,TextToSpeech.QUEUE_FLUSH,null,null);

                }else{

                    text_to_speech.speak(eng + " " + hin, TextToSpeech.QUEUE_FLUSH, null);

                }
            }
        });

        holder.img_favourite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                v.startAnimation(push_animation);

                int position = holder.getBindingAdapterPosition();

                String word = array_data.get(position).getEnglish();

                // The check is repeated at click time rather than trusting the icon chosen at
                // bind; if the word is already present, only a toast is shown.
                if (!SQLiteFavouriteQueries.CheckFavouriteWordExist(word)) {

                    tamil = array_data.get(position).getTamil();
                    // Qualified with SentencesAdapter.this because the local hindi in
                    // onBindViewHolder shadows the field.
                    SentencesAdapter.this.hindi = array_data.get(position).getHindi();
                    English = array_data.get(position).getEnglish();
                    hindi_pronounce = array_data.get(position).getHindiPronunciation();
                    tamil_pronounce = array_data.get(position).getTamilPronunciation();
                    sfav = 1;
                    sentence_id = array_data.get(position).getId();

                    // Inside this listener, hindi names the onBindViewHolder local captured at
                    // bind, not the field set above, while English is the field read at click
                    // time.
                    sqlite_favourite_query.InsertFavouriteWordData(English, hindi, true);

                    holder.img_favourite.setImageResource(R.drawable.ic_row_favourite);
                    // Marks the list item itself; no notify call is made, because the icon was
                    // already changed directly on the line above.
                    array_data.get(position).setFav(1);

                } else {

                    EUGeneralClass.ShowInfoToast(mContext, "Sentence already in favourite list!");
                }
            }
        });

        holder.rel_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Read at click time for the same reason as in the speak handler.
                int pos = holder.getBindingAdapterPosition();

                // The row is handed over only through these static fields; the intent started next
                // carries no extras, so they must be set before WordDetailsScreen runs.
                EUGeneralHelper.word = array_data.get(pos).getEnglish();
                EUGeneralHelper.word_hindi = array_data.get(pos).getHindi();
                EUGeneralHelper.word_meaning = array_data.get(pos).getHindiPronunciation();
                // SENTENCE_TEXT marks the source as a sentence, whereas WordsAdapter sets
                // WORD_TEXT.
                EUGeneralHelper.word_header = EUGeneralHelper.SENTENCE_TEXT;

                WordDetailsScreen();

            }
        });

    }

    @Override
    public int getItemCount() {

        return array_data.size();
    }

    /**
     * Looks each view up once per inflated row, so rebinding a recycled row does no findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_main, rel_speak;
        ImageView img_favourite;

        TextView txt_english, txt_hindi, txt_pronunciation;

        public MyViewHolder(View view) {
            super(view);

            rel_main = view.findViewById(R.id.row_sentences_rel_main);
            rel_speak = view.findViewById(R.id.row_sentences_rel_speech);

            txt_english = view.findViewById(R.id.row_sentences_txt_name_english);
            txt_hindi = view.findViewById(R.id.row_sentences_txt_name_hindi);
            txt_pronunciation = view.findViewById(R.id.row_sentences_txt_pronounce);
            img_favourite = view.findViewById(R.id.row_sentences_img_favourite);
        }
    }

    private void WordDetailsScreen() {

        // Cleared before launch for sentences; WordsAdapter sets the same flag to true before
        // opening the same activity.
        EUGeneralHelper.is_show_word_details_ad = false;

        Intent intent = new Intent(mContext, WordDetailActivity.class);
        mContext.startActivity(intent);

    }

}
