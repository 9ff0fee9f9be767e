/*
 * Shows the daily words from the static list EUGeneralHelper.array_daily_words in a vertical
 * RecyclerView, or a "no data" label when that list is empty. The check runs once in onCreateView,
 * so the list has to be populated before this fragment's view is created.
 */
package com.norvonix.hindienglish.translator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.R;
import com.norvonix.hindienglish.translator.adapters.DailyWordsAdapter;
import com.norvonix.hindienglish.translator.classes.DailyWordsData;

import java.util.ArrayList;

public class DailyWordFragment extends Fragment {

    TextView no_data;
    RecyclerView rv_words;
    DailyWordsAdapter word_adapter;
    /**
     * After onCreateView this holds the same list object as EUGeneralHelper.array_daily_words, not
     * a separate copy.
     */
    ArrayList<DailyWordsData> array_word = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.web_word_fragment, container, false);

        rv_words = rootView.findViewById(R.id.web_word_rv_data);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rv_words.setLayoutManager(mLayoutManager);
        rv_words.setItemAnimator(new DefaultItemAnimator());

        no_data = rootView.findViewById(R.id.web_word_no_data);
        // Hidden first so that only the empty branch below makes the label visible.
        no_data.setVisibility(View.GONE);

        array_word = EUGeneralHelper.array_daily_words;

        // An empty list skips creating the adapter entirely. The RecyclerView then has no adapter,
        // and the label is the only content shown.
        if (EUGeneralHelper.array_daily_words.size() > 0) {
            no_data.setVisibility(View.GONE);
            // Passes the static list directly, together with the activity as context.
            word_adapter = new DailyWordsAdapter(getActivity(), EUGeneralHelper.array_daily_words);
            rv_words.setAdapter(word_adapter);
        } else {
            no_data.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
