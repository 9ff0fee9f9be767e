/*
 * Lists mixed Hindi letter entries from the alphabets SQLite database in a vertical RecyclerView,
 * using HindiVowelsAdapter to draw each row. When the view is created, the fragment opens the
 * database through a new helper, fetches the mix rows and binds them to the adapter. Both onPause
 * and onDestroy call StopTTS, which halts any utterance on the adapter's shared static speech
 * engine.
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

public class HindiMixFragment extends Fragment {

    SQLiteAlphabetsDB dbHelper;
    ArrayList<VowelsCategoryData> category = new ArrayList<>();
    RecyclerView rv_hindimix;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * No-argument factory; it places nothing in the fragment's arguments.
     */
    public static HindiMixFragment newInstance() {
        return new HindiMixFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_hindi_mix, viewGroup, false);

        rv_hindimix = rootView.findViewById(R.id.rv_hindimix);

        // A fresh helper is created on each view creation, so the query runs again whenever the
        // view is rebuilt.
        dbHelper = new SQLiteAlphabetsDB(getActivity());
        // Opening and closing, then calling openToWrite, precede the query, matching the consonant
        // and vowel screens.
        dbHelper.openDataBase().close();
        dbHelper.openToWrite();
        // The query result replaces the empty list set in the field initializer.
        category = dbHelper.Get_mix_english_hindi();

        // Tells RecyclerView that content changes leave its own size unchanged.
        rv_hindimix.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_hindimix.setLayoutManager(linearLayoutManager);

        // Rows speak through HindiVowelsAdapter's static engine, which StopTTS stops below.
        rv_hindimix.setAdapter(new HindiVowelsAdapter(getActivity(), category));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Halts speech as soon as the screen stops being in the foreground.
        StopTTS();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This repeats the stop from onPause, which normally runs first.
        StopTTS();
    }

    /**
     * The engine lives in a static field on HindiVowelsAdapter, so this stops speech started by
     * any screen using that adapter, not only this one. AlphabetsActivity releases the engine.
     */
    private void StopTTS() {
        if (HindiVowelsAdapter.text_to_speech != null) {
            HindiVowelsAdapter.text_to_speech.stop();
        }
    }
}
