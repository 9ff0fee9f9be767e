/*
 * Lists Hindi vowel entries read from the alphabets SQLite database in a vertical RecyclerView
 * through HindiVowelsAdapter. onCreateView creates the helper, opens the database, queries the
 * vowel rows and attaches the adapter in that order. StopTTS runs on pause and on destroy to
 * silence the adapter's static speech engine. The consonant and mix screens follow the same
 * sequence with a different query.
 */
package com.norvonix.hindienglish.translator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.adapters.HindiVowelsAdapter;
import com.norvonix.hindienglish.translator.classes.VowelsCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteAlphabetsDB;

import java.util.ArrayList;

public class HindiVowelsFragment extends Fragment {
    SQLiteAlphabetsDB dbHelper;
    ArrayList<VowelsCategoryData> category = new ArrayList<>();
    RecyclerView rv_hindiVowels;

    /**
     * Factory with no arguments Bundle, so nothing about the fragment survives in its arguments.
     */
    public static HindiVowelsFragment newInstance() {
        return new HindiVowelsFragment();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_hindi_vowels, viewGroup, false);

        rv_hindiVowels = rootView.findViewById(R.id.rv_hindiVowels);

        // Built anew on each view creation, so every rebuild of the view repeats the database
        // query.
        dbHelper = new SQLiteAlphabetsDB(getActivity());
        // Opening and closing, then openToWrite, come before Get_vowels_english_hindi runs, in the
        // same order as the sibling screens.
        dbHelper.openDataBase().close();
        dbHelper.openToWrite();
        // Replaces the initially empty list with the rows returned by the query.
        category = dbHelper.Get_vowels_english_hindi();

        rv_hindiVowels.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_hindiVowels.setLayoutManager(linearLayoutManager);

        // The adapter receives the activity as context and the queried list as its data.
        rv_hindiVowels.setAdapter(new HindiVowelsAdapter(getActivity(), category));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops speech when the user leaves the screen, while the fragment may still be kept
        // alive.
        StopTTS();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the stop for the case where destruction follows; normally onPause has already
        // run.
        StopTTS();
    }

    /**
     * text_to_speech is static and shared with the consonant and mix screens. stop() ends the
     * current utterance; AlphabetsActivity releases the engine. The null check covers an engine
     * that was never set.
     */
    private void StopTTS() {
        if (HindiVowelsAdapter.text_to_speech != null) {
            HindiVowelsAdapter.text_to_speech.stop();
        }
    }
}
