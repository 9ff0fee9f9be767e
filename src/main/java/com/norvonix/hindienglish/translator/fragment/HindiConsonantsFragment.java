/*
 * Lists Hindi consonant entries loaded from the alphabets SQLite database in a vertical
 * RecyclerView, reusing HindiVowelsAdapter for the rows. onCreateView builds the database helper,
 * opens the database, runs the consonant query and then attaches the adapter. onPause and
 * onDestroy both call StopTTS, so speech from the shared engine stops once the screen leaves the
 * foreground.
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

public class HindiConsonantsFragment extends Fragment {
    SQLiteAlphabetsDB dbHelper;
    ArrayList<VowelsCategoryData> category = new ArrayList<>();
    RecyclerView rv_hindiconsonants;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Factory that sets no arguments Bundle, so the fragment carries no per-instance input.
     */
    public static HindiConsonantsFragment newInstance() {
        return new HindiConsonantsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_hindi_consonants, viewGroup, false);

        rv_hindiconsonants = rootView.findViewById(R.id.rv_hindiconsonants);

        // A new helper is built every time the view is created, so recreating the view runs the
        // query again.
        dbHelper = new SQLiteAlphabetsDB(getActivity());
        // Both the open-then-close and openToWrite happen before the query, in the same order the
        // vowel and mix screens use.
        dbHelper.openDataBase().close();
        dbHelper.openToWrite();
        // Replaces the empty initial list with the query result, which becomes the adapter's data.
        category = dbHelper.Get_consonant_english_hindi();

        // Declares that item changes never resize the RecyclerView itself, which lets it skip that
        // relayout.
        rv_hindiconsonants.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_hindiconsonants.setLayoutManager(linearLayoutManager);

        // The same adapter class as the vowel screen, so rows here speak through its static
        // engine.
        rv_hindiconsonants.setAdapter(new HindiVowelsAdapter(getActivity(), category));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy comes after onPause in the lifecycle, so in the normal order speech has
        // already stopped by this point.
        StopTTS();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops speech as soon as the screen loses the foreground, even though the fragment itself
        // stays alive.
        StopTTS();
    }
    /**
     * text_to_speech is a static field, shared by every fragment that uses HindiVowelsAdapter.
     * stop() ends the current utterance; AlphabetsActivity releases the engine. The null check
     * covers an engine that was never set.
     */
    private void StopTTS() {
        if(HindiVowelsAdapter.text_to_speech != null) {
            HindiVowelsAdapter.text_to_speech.stop();
        }
    }
}
