/*
 * Reads the learning categories from the learning database each time the screen is created and
 * lists them. Tapping one stores its id and English name in EUGeneralHelper's static fields and
 * then starts LearnDataActivity.
 */
package com.norvonix.hindienglish.translator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.adapters.LearningCategoryAdapter;
import com.norvonix.hindienglish.translator.classes.LearnCategoriesData;
import com.norvonix.hindienglish.translator.databases.SQLiteLearningQueries;

import java.util.ArrayList;

/**
 * Lists the learning categories; a tapped one opens its entries in LearnDataActivity.
 */
public class LearnCategoryActivity extends BannerScreenActivity {

    RecyclerView rv_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_category);
        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.SetUpToolbar(this, getString(R.string.lbl_header_learning_data),
                AnimationUtils.loadAnimation(this, R.anim.view_push));

        SQLiteLearningQueries learning_queries = new SQLiteLearningQueries(this);
        learning_queries.openToRead();
        // The list is kept in the shared EUGeneralHelper field as well, and the final local
        // reference lets the click handler read it.
        EUGeneralHelper.array_learn_category = (ArrayList<LearnCategoriesData>) learning_queries.GetLearnCategoryList();
        final ArrayList<LearnCategoriesData> array_category = EUGeneralHelper.array_learn_category;

        rv_category = findViewById(R.id.learn_category_rv_data);
        rv_category.setLayoutManager(new LinearLayoutManager(this));
        // With no categories the no-data label is shown and no adapter is set, so the list stays
        // empty.
        if (array_category.isEmpty()) {
            findViewById(R.id.lbl_no_data).setVisibility(View.VISIBLE);
            return;
        }
        rv_category.setAdapter(new LearningCategoryAdapter(this, array_category) {
            @Override
            public void onCategoryAdapterClickItem(int position, View view) {
                LearnCategoriesData category = array_category.get(position);
                // The id and name are written before startActivity so they are set when the next
                // screen starts.
                EUGeneralHelper.selected_learn_category_id = category.category_id;
                EUGeneralHelper.selected_learn_category_name = category.category_name_english;
                startActivity(new Intent(LearnCategoryActivity.this, LearnDataActivity.class));
            }
        });
    }
}
