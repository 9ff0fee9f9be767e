/*
 * Lists word categories by name. Tapping a row's next control opens WordsActivity with the
 * category name in the "sub_cat" extra. No selection is kept; each tap reads the category at the
 * holder's current position in the caller's list.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.WordsActivity;
import com.norvonix.hindienglish.translator.classes.MainWordCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteAlphabetsDB;

import java.util.ArrayList;

public class WordCategoriesAdapter extends RecyclerView.Adapter<WordCategoriesAdapter.MyViewHolder> {

    ArrayList<MainWordCategoryData> array_categories;

    SQLiteAlphabetsDB dbHelper;

    Context mContext;

    Animation push_animation;

    /**
     * The list is stored by reference, and the animation is loaded once here rather than on each
     * bind.
     */
    public WordCategoriesAdapter(Context context, ArrayList<MainWordCategoryData> al_cat) {

        mContext = context;

        array_categories = al_cat;

        dbHelper = new SQLiteAlphabetsDB(mContext);

        push_animation = AnimationUtils.loadAnimation(mContext, R.anim.view_push);
    }

    @Override
    public WordCategoriesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View row_data = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_word_categories, parent, false);
        return new MyViewHolder(row_data);
    }

    @Override
    public void onBindViewHolder(WordCategoriesAdapter.MyViewHolder holder, int position) {

        // Only the category name is shown; a row has no other bound text.
        String sub_cat = array_categories.get(position).getcName();

        holder.txt_name.setText(sub_cat);

        // The listener goes on rel_next only; rel_main is looked up in the holder, but no handler
        // is set on it here.
        holder.rel_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Read at click time, so a row that has moved since binding still opens the
                // category it shows now.
                int position = holder.getBindingAdapterPosition();

                String cat_name = array_categories.get(position).getcName();
                Intent intent = new Intent(mContext, WordsActivity.class);

                // The category travels as its name string under the key "sub_cat", not as an id.
                intent.putExtra("sub_cat", cat_name);

                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {

        return array_categories.size();
    }

    /**
     * Caches the row's views once per inflated row so rebinding does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_main, rel_next;

        TextView txt_name;

        public MyViewHolder(View view) {

            super(view);

            rel_main = view.findViewById(R.id.row_word_cat_rel_main);
            txt_name = view.findViewById(R.id.row_word_cat_txt_name);
            rel_next = view.findViewById(R.id.row_word_cat_rel_next);

        }
    }

}
