/*
 * Shows learning categories as rows with a number, an English name and a Hindi name, and reports
 * each tapped row to a subclass. Binding reads the entry at the position, trims its three strings
 * into the row's text views and sets one listener on the row body. That listener passes the row's
 * position at tap time and the tapped view to onCategoryAdapterClickItem. Rows are inflated from
 * the adapter's own context with no parent.
 */
package com.norvonix.hindienglish.translator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.classes.LearnCategoriesData;

import java.util.ArrayList;
import java.util.List;

public abstract class LearningCategoryAdapter extends RecyclerView.Adapter<LearningCategoryAdapter.CategoryViewHolder> {

    /**
     * Typed as List but holds the ArrayList passed in; the adapter only reads it.
     */
    private List<LearnCategoriesData> array_data;
    private Context mContext;

    public LearningCategoryAdapter(Context mContext, ArrayList<LearnCategoriesData> array_data) {
        this.array_data = array_data;
        this.mContext = mContext;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root returns the row on its own, and RecyclerView attaches it during layout.
        View row_view = LayoutInflater.from(mContext).inflate(R.layout.row_learning_category, null);
        return new LearningCategoryAdapter.CategoryViewHolder(row_view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        LearnCategoriesData learn_data = array_data.get(position);

        String cat_id = learn_data.category_id;
        String cat_name_english = learn_data.category_name_english;
        String cat_name_hindi = learn_data.category_name_hindi;

        // category_id is shown as the row number; a null in any of the three fields throws
        // NullPointerException from trim while binding.
        categoryViewHolder.txt_no.setText(cat_id.trim());
        categoryViewHolder.txt_category_name_english.setText(cat_name_english.trim());
        categoryViewHolder.txt_category_name_hindi.setText(cat_name_hindi.trim());
        categoryViewHolder.rel_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken when tapped, not at bind time, so the index follows later moves of the
                // row.
                int i = categoryViewHolder.getBindingAdapterPosition();
                onCategoryAdapterClickItem( i, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type 0 for every position, so a single holder type serves the whole
        // list.
        return super.getItemViewType(position);
    }

    /**
     * position is the adapter position of the tapped row.
     */
    public abstract void onCategoryAdapterClickItem(int position, View view);

    /**
     * Static, so holders keep no adapter reference; the four views are looked up once per inflated
     * row.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_main_layout;
        TextView txt_no, txt_category_name_english, txt_category_name_hindi;

        public CategoryViewHolder(View cat_view) {
            super(cat_view);
            rel_main_layout = cat_view.findViewById(R.id.category_row_rel_main);
            txt_no = cat_view.findViewById(R.id.vocabulary_cat_row_txt_no);
            txt_category_name_english = cat_view.findViewById(R.id.category_row_txt_name_english);
            txt_category_name_hindi = cat_view.findViewById(R.id.category_row_txt_name_hindi);
        }
    }
}
