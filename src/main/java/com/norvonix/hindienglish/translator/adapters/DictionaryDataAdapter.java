/*
 * Binds a list of dictionary entries to list rows and adds a speak action and a favourite action
 * to each row. getView reuses row views through ViewHolder and sets the icon and texts for each
 * entry. The static DictionarySearchActivity.english_to_hindi flag decides which language is shown
 * as the word and which as the meaning. The speak area queues the Hindi text on a TTSManager held
 * statically by OtherToolsActivity. The favourite icon stores the entry in the favourites
 * database, swaps in a copy flagged as favourite and refreshes the list.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvonix.hindienglish.translator.DictionarySearchActivity;
import com.norvonix.hindienglish.translator.EUGeneralClass;
import com.norvonix.hindienglish.translator.OtherToolsActivity;
import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.TTSManager;
import com.norvonix.hindienglish.translator.classes.HindiDictionaryWords;
import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import java.util.ArrayList;

public class DictionaryDataAdapter extends BaseAdapter {
    private Context mContext;
    public LayoutInflater mInflater;

    /**
     * The constructor replaces this list with the caller's own reference, so array_data.set in the
     * favourite handler also changes the caller's list.
     */
    ArrayList<HindiDictionaryWords> array_data = new ArrayList<HindiDictionaryWords>();
    Animation push_animation;
    String speech_text;
    HindiDictionaryWords row_data;
    /**
     * The selected_ fields, speech_text and row_data are shared by all rows and only hold values
     * from the most recent bind or click.
     */
    int selected_position;
    SQLiteFavouriteQueries sqlite_favourite_query;
    int selected_row_id = 0;
    String selected_english_word, selected_hindi_meaning;


    public class ViewHolder {
        RelativeLayout rel_main_layout,rel_speech;
        TextView txt_word, txt_meaning;
        ImageView img_favourite;

    }

    //standard constructor that takes two parameters which enable accessing the view array within the data model class
    public DictionaryDataAdapter(Context ctx, ArrayList<HindiDictionaryWords> array_data_temp) {
        try {
            mContext = ctx;
            array_data = array_data_temp;

            push_animation = AnimationUtils.loadAnimation(ctx, R.anim.view_push);

            // The favourites helper is opened once here and used later by every row's favourite
            // click.
            sqlite_favourite_query = new SQLiteFavouriteQueries(mContext);
            sqlite_favourite_query.openToRead();

            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return array_data.size();
    }

    @Override
    public HindiDictionaryWords getItem(int position) {
        return array_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;

            // Child views are looked up only when a row is inflated and are kept in the tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.row_dict_search_data, null);

                holder.rel_main_layout = convertView.findViewById(R.id.dict_data_row_main_layout);
                holder.rel_speech = convertView.findViewById(R.id.dict_data_row_no_layout);
                holder.txt_word = convertView.findViewById(R.id.dict_data_row_txt_word);
                holder.txt_meaning = convertView.findViewById(R.id.dict_data_row_txt_meaning);
                holder.img_favourite = convertView.findViewById(R.id.dict_data_row_img_favourite);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            row_data = getItem(position);

            String english_data = row_data.english_word.trim();
            String hindi_data = row_data.hindi_word.trim();

            // Both branches set the icon because a recycled view still shows the previous row's
            // drawable.
            if(row_data.is_favourite) {
                holder.img_favourite.setImageResource(R.drawable.ic_row_favourite);

            }else {
                holder.img_favourite.setImageResource(R.drawable.ic_row_unfavourite);
            }

            // The flag is read at bind time, so only rows bound after a change show the new
            // direction.
            if (DictionarySearchActivity.english_to_hindi) {
                holder.txt_word.setText(english_data);
                holder.txt_meaning.setText(hindi_data);

            } else {
                holder.txt_word.setText(hindi_data);
                holder.txt_meaning.setText(english_data);
            }

            // Listeners are attached again on every bind, so a recycled view acts on the position
            // it currently shows.
            holder.rel_speech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected_position = position;

                    String english_data = array_data.get(selected_position).english_word.trim();
                    String hindi_data = array_data.get(selected_position).hindi_word.trim();


                    // The Hindi text is always spoken, whichever direction is displayed.
                    speech_text = hindi_data.trim();

                    // The shared TTSManager is created and initialised on first use and then
                    // reused for every later request.
                    if (OtherToolsActivity.ttsManager != null) {
                        OtherToolsActivity.ttsManager.initQueue(speech_text);
                    } else {
                        OtherToolsActivity.ttsManager = new TTSManager();
                        OtherToolsActivity.ttsManager.init(mContext,"");
                        OtherToolsActivity.ttsManager.initQueue(speech_text);
                    }
                }
            });

            holder.img_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(push_animation);
                    selected_position  = position;

                    // These values are read before the list item at this position is replaced
                    // below.
                    selected_row_id = array_data.get(selected_position).row_ID;
                    selected_english_word = array_data.get(selected_position).english_word.trim();
                    selected_hindi_meaning = array_data.get(selected_position).hindi_word.trim();

                    // A word counts as a favourite by its English word alone, so the same English
                    // word with another meaning is reported as already present.
                    if (SQLiteFavouriteQueries.CheckFavouriteWordExist(selected_english_word)) {

                        EUGeneralClass.ShowInfoToast(mContext,"Word already in favourite list!");

                    } else {

                        sqlite_favourite_query.InsertFavouriteWordData(selected_english_word,selected_hindi_meaning,true);

                        // The copy keeps the row id and both words and sets is_favourite to true.
                        // notifyDataSetChanged then rebinds the rows, so this row shows
                        // ic_row_favourite.
                        HindiDictionaryWords updated_dictionary = new HindiDictionaryWords();
                        updated_dictionary.row_ID = selected_row_id;
                        updated_dictionary.english_word = selected_english_word;
                        updated_dictionary.hindi_word = selected_hindi_meaning;
                        updated_dictionary.is_favourite = true;

                        array_data.set(selected_position,updated_dictionary);
                        notifyDataSetChanged();

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If an exception is caught, the view is returned in whatever state it reached.
        return convertView;
    }



}
