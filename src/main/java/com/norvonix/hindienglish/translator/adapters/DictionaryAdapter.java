/*
 * Shows dictionary search results in a RecyclerView, each row holding an English word and its
 * Hindi meaning plus a favourite icon. The static DictionarySearchActivity.english_to_hindi flag
 * decides which of the two words comes first. The constructor opens an SQLiteFavouriteQueries
 * helper that favourite taps use to look up and insert the English word. A speech tap queues the
 * Hindi meaning on the TTSManager kept statically in OtherToolsActivity, creating it when absent.
 * After an insert, the row is replaced by a copy marked favourite and the whole list is redrawn.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.DictionarySearchActivity;
import com.norvonix.hindienglish.translator.EUGeneralClass;
import com.norvonix.hindienglish.translator.OtherToolsActivity;
import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.TTSManager;
import com.norvonix.hindienglish.translator.classes.HindiDictionaryWords;
import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import java.util.ArrayList;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.DictionaryHolder> {

    private Context mContext;

    HindiDictionaryWords row_data;
    /**
     * This field, selected_row_id and the selected word fields are shared by all rows and
     * overwritten on each tap, so they hold only the most recent click.
     */
    int selected_position;
    int selected_row_id = 0;
    String speech_text;
    String selected_english_word, selected_hindi_meaning;

    ArrayList<HindiDictionaryWords> array_data = new ArrayList<HindiDictionaryWords>();
    public LayoutInflater mInflater;

    Animation push_animation;

    SQLiteFavouriteQueries sqlite_favourite_query;

    public DictionaryAdapter(Context context, ArrayList<HindiDictionaryWords> array_data_temp) {
        this.mContext = context;
        this.array_data = array_data_temp;
        // Loaded once and reused for every favourite tap.
        push_animation = AnimationUtils.loadAnimation(mContext, R.anim.view_push);
        sqlite_favourite_query = new SQLiteFavouriteQueries(mContext);
        sqlite_favourite_query.openToRead();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class DictionaryHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_main_layout,rel_speech;
        TextView txt_word, txt_meaning;
        ImageView img_favourite;

        public DictionaryHolder(View itemView) {
            super(itemView);
            rel_main_layout = itemView.findViewById(R.id.dict_data_row_main_layout);
            rel_speech = itemView.findViewById(R.id.dict_data_row_no_layout);
            txt_word = itemView.findViewById(R.id.dict_data_row_txt_word);
            txt_meaning = itemView.findViewById(R.id.dict_data_row_txt_meaning);
            img_favourite = itemView.findViewById(R.id.dict_data_row_img_favourite);
        }
    }

    @Override
    public DictionaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.row_dict_search_data, null);
            return new DictionaryHolder(view);

    }

    public HindiDictionaryWords getItem(int position) {
        return array_data.get(position);
    }

    /**
     * Suppresses the lint warning about using the position parameter; here position is used only
     * during bind, and the click handlers read the holder's current position.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final DictionaryAdapter.DictionaryHolder holder, int position) {

            row_data = getItem(position);

            final String english_word = row_data.english_word.trim();
            final String hindi_meaning = row_data.hindi_word.trim();

            // Both branches set an icon, so a recycled holder never keeps the previous row's
            // favourite image.
            if (row_data.is_favourite) {
                holder.img_favourite.setImageResource(R.drawable.ic_row_favourite);
            } else {
                holder.img_favourite.setImageResource(R.drawable.ic_row_unfavourite);
            }

            // The flag is read at bind time, so rows already on screen switch their word order
            // only when they are bound again.
            if (DictionarySearchActivity.english_to_hindi) {
                holder.txt_word.setText(english_word);
                holder.txt_meaning.setText(hindi_meaning);
            } else {
                holder.txt_word.setText(hindi_meaning);
                holder.txt_meaning.setText(english_word);
            }

        holder.rel_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_position = holder.getBindingAdapterPosition();
                final String english_word = array_data.get(selected_position).english_word.trim();
                final String hindi_meaning = array_data.get(selected_position).hindi_word.trim();

                // Only the Hindi meaning is spoken, whereas the daily adapters join the English
                // and Hindi texts.
                speech_text = hindi_meaning.trim();

                // There is no stop toggle here: each tap queues the text, and this manager lives
                // in OtherToolsActivity, not StartActivity.
                if (OtherToolsActivity.ttsManager != null) {
                    OtherToolsActivity.ttsManager.initQueue(speech_text);
                } else {
                    OtherToolsActivity.ttsManager = new TTSManager();
                    OtherToolsActivity.ttsManager.init(mContext, "");
                    OtherToolsActivity.ttsManager.initQueue(speech_text);
                }
            }
        });

        holder.img_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                selected_position = holder.getBindingAdapterPosition();
                selected_row_id = array_data.get(selected_position).row_ID;
                selected_english_word = array_data.get(selected_position).english_word.trim();
                selected_hindi_meaning = array_data.get(selected_position).hindi_word.trim();

                // Duplicates are found by English word alone; for example, a second tap on the
                // same word shows the toast and inserts nothing, even if the Hindi meaning
                // differs.
                if (sqlite_favourite_query.CheckFavouriteWordExist(selected_english_word)) {
                    EUGeneralClass.ShowInfoToast(mContext, "Word already in favourite list!");
                } else {
                    sqlite_favourite_query.InsertFavouriteWordData(selected_english_word, selected_hindi_meaning, true);

                    // A new HindiDictionaryWords replaces the list entry instead of changing the
                    // old object; it copies the id and trimmed words and sets is_favourite, so the
                    // next bind draws the favourite icon.
                    HindiDictionaryWords updated_dictionary = new HindiDictionaryWords();
                    updated_dictionary.row_ID = selected_row_id;
                    updated_dictionary.english_word = selected_english_word;
                    updated_dictionary.hindi_word = selected_hindi_meaning;
                    updated_dictionary.is_favourite = true;

                    array_data.set(selected_position, updated_dictionary);
                    // This rebinds every visible row, not only the one that changed.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return array_data.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Returns the default type for every position, so all rows share one layout and one holder
        // kind.
        return super.getItemViewType(position);
    }
}
