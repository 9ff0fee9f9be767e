/*
 * Shows the saved favourite words from the favourites database and acts on a row tap by the id of
 * the tapped view. The speech area reads the Hindi word aloud, the delete image removes the row
 * from the database and the list, and any other part opens the word's detail screen. The list is
 * read once in onCreate, and the no-data label follows its size.
 */
package com.norvonix.hindienglish.translator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.adapters.FavouritesAdapter;
import com.norvonix.hindienglish.translator.classes.FavouriteWords;
import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import java.util.ArrayList;

/**
 * The favourite words starred anywhere in the app. A row speaks its Hindi word, deletes the
 * favourite, or opens the word in WordDetailActivity.
 */
public class FavouritesActivity extends BannerScreenActivity {

    RecyclerView rv_favourites;
    SQLiteFavouriteQueries sqlite_favourite_query;
    ArrayList<FavouriteWords> array_favourites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.SetUpToolbar(this, getString(R.string.lbl_header_favourites),
                AnimationUtils.loadAnimation(this, R.anim.view_push));

        sqlite_favourite_query = new SQLiteFavouriteQueries(this);
        // Opened for writing because deletes from this screen go through the same query object.
        sqlite_favourite_query.openToWrite();
        array_favourites = (ArrayList<FavouriteWords>) sqlite_favourite_query.GetFavouriteWordsList();

        rv_favourites = findViewById(R.id.favourites_rv_data);
        rv_favourites.setLayoutManager(new LinearLayoutManager(this));
        rv_favourites.setAdapter(new FavouritesAdapter(this, array_favourites) {
            @Override
            public void onFavouriteAdapterClickItem(int position, View view) {
                FavouriteWords favourite = array_favourites.get(position);
                int id = view.getId();
                if (id == R.id.favourite_row_rel_speech) {
                    // The speech engine is a static field shared with OtherToolsActivity, created
                    // here only if no screen has made it yet.
                    if (OtherToolsActivity.ttsManager == null) {
                        OtherToolsActivity.ttsManager = new TTSManager();
                        OtherToolsActivity.ttsManager.init(FavouritesActivity.this, "");
                    }
                    OtherToolsActivity.ttsManager.initQueue(favourite.hindi_word.trim());
                } else if (id == R.id.favourite_row_img_delete) {
                    // The row is deleted from the database by its row id, then from the list and
                    // the adapter at the same position; the no-data label appears once the last
                    // one is gone.
                    sqlite_favourite_query.DeleteFavouriteByRowID(favourite.row_ID);
                    array_favourites.remove(position);
                    notifyItemRemoved(position);
                    ShowNoData();
                } else {
                    // The word reaches WordDetailActivity through EUGeneralHelper's static fields;
                    // the meaning is set empty so no earlier word's meaning is left there.
                    EUGeneralHelper.word_header = EUGeneralHelper.WORD_TEXT;
                    EUGeneralHelper.word = favourite.english_word;
                    EUGeneralHelper.word_hindi = favourite.hindi_word;
                    EUGeneralHelper.word_meaning = "";
                    startActivity(new Intent(FavouritesActivity.this, WordDetailActivity.class));
                }
            }
        });
        ShowNoData();
    }

    private void ShowNoData() {
        findViewById(R.id.lbl_no_data).setVisibility(array_favourites.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
