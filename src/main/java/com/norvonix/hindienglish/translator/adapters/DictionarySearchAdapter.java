/*
 * Shows auto-search suggestions in a RecyclerView, one text per AllDictionaryWords entry, giving
 * the English or the Hindi word according to the static DictionarySearchActivity.english_to_hindi
 * flag. The class is abstract: a subclass supplies onDictSearchAdapterClickItem, which receives
 * the tapped row's position and view. Finding the entry and any follow-up action happen in that
 * subclass.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.DictionarySearchActivity;
import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.classes.AllDictionaryWords;

import java.util.ArrayList;

public abstract class DictionarySearchAdapter extends RecyclerView.Adapter<DictionarySearchAdapter.IdiomsViewHolder> {

    private Context mContext;
    ArrayList<AllDictionaryWords> array_data=new ArrayList<AllDictionaryWords>();



    public DictionarySearchAdapter(Context context, ArrayList<AllDictionaryWords> array_data_temp){
        // The caller's list is held by reference, so the positions passed to the click callback
        // index that same list.
        this.array_data=array_data_temp;
        this.mContext=context;
    }

    @Override
    public IdiomsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_dict_auto_search, null);
        return new IdiomsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final IdiomsViewHolder holder, int position) {
        AllDictionaryWords row_data = array_data.get(position);
        final String english_word = row_data.english_word.trim();
        final String hindi_word = row_data.hindi_word.trim();

        if(DictionarySearchActivity.english_to_hindi){
            holder.txt_word.setText(english_word);
        }else {
            holder.txt_word.setText(hindi_word);
        }

        holder.rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken when the row is tapped, so the callback gets the row's
                // current adapter position rather than the one from binding.
                final int selected_position =holder.getBindingAdapterPosition();
                onDictSearchAdapterClickItem(selected_position, view);
            }
        });
    }

    public abstract void onDictSearchAdapterClickItem(int pos, View view);

    @Override
    public int getItemCount() {
        return array_data.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Gives the default type for every position, so one row layout is used.
        return super.getItemViewType(position);
    }

    public static class IdiomsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_main;
        TextView txt_word;

        public IdiomsViewHolder(View itemView) {
            super(itemView);

            rel_main = itemView.findViewById(R.id.search_row_rel_main);
            txt_word = itemView.findViewById(R.id.search_row_txt_word);
        }
    }
}
