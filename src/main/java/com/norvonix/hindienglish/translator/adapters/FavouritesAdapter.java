/*
 * Shows saved English and Hindi word pairs as rows and hands every tap to a subclass.
 * onCreateViewHolder inflates a row, and its holder looks up the tappable views once.
 * onBindViewHolder fills the two texts from the list entry at the position and sets three
 * listeners. Each listener reads the holder's position when tapped and passes it, with the tapped
 * view, to onFavouriteAdapterClickItem. The subclass tells the row body, the speech area and the
 * delete icon apart by that view.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.classes.FavouriteWords;

import java.util.ArrayList;

public abstract class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteHolder>{

    /**
     * Overwritten on every bind and read only inside the bind that set it.
     */
    FavouriteWords row_data;
    /**
     * The caller's list, held as given; getItemCount and onBindViewHolder read it directly, so the
     * caller must notify the adapter after changing it.
     */
    ArrayList<FavouriteWords> array_data;
    Context mContext;

    public FavouritesAdapter(Context mContext, ArrayList<FavouriteWords> array_data)
    {
        this.array_data = array_data;
        this.mContext = mContext;
    }

    @Override
    public FavouriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflated row comes back unattached, and RecyclerView attaches it
        // when it lays the row out.
        View row_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favourite_data, null);
        return new FavouritesAdapter.FavouriteHolder(row_view);
    }
    @Override
    public void onBindViewHolder(FavouriteHolder holder, int position) {
        try {
            // row_data is a field, so it only ever holds the row bound last. The click
            // handlers below work from the holder's position instead.
            row_data = array_data.get(position);

            String str_english = row_data.english_word;
            String str_hindi = row_data.hindi_word;
            // A null word throws NullPointerException from trim, and the catch below ends the
            // bind, so the row keeps the texts and listeners it had before.
            holder.txt_english_word.setText(str_english.trim());
            holder.txt_hindi_word.setText(str_hindi.trim());

            holder.rel_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time rather than taken from the bind's position, so the index
                    // still matches after rows above are added or removed; it is NO_POSITION (-1)
                    // once the row is no longer bound.
                    int i = holder.getBindingAdapterPosition();
                    onFavouriteAdapterClickItem( i, v);
                }
            });

            // Same forwarding as the row body; only the view passed on differs, which lets the
            // subclass tell the speech tap from the others.
            holder.rel_speech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = holder.getBindingAdapterPosition();
                    onFavouriteAdapterClickItem( i, v);
                }
            });

            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = holder.getBindingAdapterPosition();
                    onFavouriteAdapterClickItem( i, v);
                }
            });

        } catch (Exception ex) {
            ex.toString();
        }
    }

    @Override
    public int getItemCount() {
        // Follows the list's size at each call, so it reflects the caller's changes only after a
        // notify call.
        return array_data.size();
    }

    /**
     * position is the adapter position from getBindingAdapterPosition. The view tells which
     * part of the row was tapped.
     */
    public abstract void onFavouriteAdapterClickItem(int position, View view);

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; rel_speech is
     * package-private while the other views are public.
     */
    public class FavouriteHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rel_main;

        public TextView txt_english_word, txt_hindi_word;
        public ImageView img_delete;
        RelativeLayout rel_speech;
        public FavouriteHolder(View view) {
            super(view);

            rel_main = view.findViewById(R.id.favourite_row_rel_main);

            txt_english_word = view.findViewById(R.id.favourite_row_txt_name_english);
            txt_hindi_word = view.findViewById(R.id.favourite_row_txt_name_hindi);

            rel_speech = view.findViewById(R.id.favourite_row_rel_speech);
            img_delete = view.findViewById(R.id.favourite_row_img_delete);
        }
    }
}
