/*
 * Shows the daily sentences held in the static list EUGeneralHelper.array_daily_sentences in a
 * vertical RecyclerView, or a "no data" label when that list is empty. Everything happens in
 * onCreateView, which reads the list once when the view is built. The list must already be filled
 * by then for any rows to appear.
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
import com.norvonix.hindienglish.translator.adapters.DailySentencesAdapter;
import com.norvonix.hindienglish.translator.classes.DailySentencesData;

import java.util.ArrayList;

public class DailySentenceFragment extends Fragment {

    TextView no_data;
    RecyclerView rv_sentences;
    DailySentencesAdapter sentence_adapter;
    /**
     * Starts as an empty list and is replaced in onCreateView by a reference to the shared static
     * list, so afterwards both names point at the same object.
     */
    ArrayList<DailySentencesData> array_sentence = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.web_sentence_fragment, container, false);

        rv_sentences = rootView.findViewById(R.id.web_sentence_rv_data);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rv_sentences.setLayoutManager(mLayoutManager);
        rv_sentences.setItemAnimator(new DefaultItemAnimator());

        no_data = rootView.findViewById(R.id.web_sentence_txt_no_data);
        // The label is hidden by default and becomes visible only in the empty branch below.
        no_data.setVisibility(View.GONE);

        array_sentence = EUGeneralHelper.array_daily_sentences;

        // Example: with size 0 no adapter is attached, so the RecyclerView stays blank and only
        // the label shows. With size 3 the adapter is attached and the label stays hidden.
        if (EUGeneralHelper.array_daily_sentences.size() > 0) {
            no_data.setVisibility(View.GONE);
            // The adapter receives the static list itself rather than the field above, along with
            // the hosting activity as context.
            sentence_adapter = new DailySentencesAdapter(getActivity(), EUGeneralHelper.array_daily_sentences);
            rv_sentences.setAdapter(sentence_adapter);
        } else {
            no_data.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

}
