/*
 * Searches the bundled dictionary in either direction. The whole word list is loaded once into
 * EUGeneralHelper.array_dict_words and scanned in memory for live suggestions as the user types. A
 * chosen suggestion or the search button instead runs a database query, and its rows fill the
 * result list, each marked with its favourite state. The static english_to_hindi flag decides
 * which side is matched; the language swap flips it and also clears the input and the results.
 */
package com.norvonix.hindienglish.translator;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.adapters.DictionaryAdapter;
import com.norvonix.hindienglish.translator.adapters.DictionarySearchAdapter;
import com.norvonix.hindienglish.translator.classes.AllDictionaryWords;
import com.norvonix.hindienglish.translator.classes.HindiDictionaryWords;
import com.norvonix.hindienglish.translator.databases.SQLiteDictionaryQueries;
import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the dictionary English to Hindi or Hindi to English. Typing suggests the dictionary
 * words that begin with the text; a suggestion or the search button lists the matching rows.
 */
public class DictionarySearchActivity extends BannerScreenActivity {

    /**
     * The search direction; the dictionary adapters read it to place the word and its meaning.
     */
    public static boolean english_to_hindi = true;

    /**
     * dictionary_search_query's match type that finds the words beginning with the search term.
     */
    static final int MATCH_BEGINS_WITH = 2;

    SQLiteDictionaryQueries sqlite_dictionary_query;
    EditText et_search;
    TextView txt_from_lang, txt_to_lang, txt_no_data;
    RecyclerView rv_suggestions, rv_data;
    ArrayList<AllDictionaryWords> array_suggestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_search);
        EUGeneralHelper.is_show_open_ad = true;
        // The flag is static and keeps its value after the screen closes, so it is reset here and
        // each visit starts at English to Hindi.
        english_to_hindi = true;
        EUGeneralClass.SetUpToolbar(this, getString(R.string.lbl_header_dictionary),
                AnimationUtils.loadAnimation(this, R.anim.view_push));

        // Opening the favourites store lets each result row show whether it is a favourite.
        new SQLiteFavouriteQueries(this).openToRead();
        sqlite_dictionary_query = new SQLiteDictionaryQueries(this);
        sqlite_dictionary_query.openToRead();
        // The full word list is read from the database only when the shared cache is empty; later
        // openings reuse it for suggestions.
        if (EUGeneralHelper.array_dict_words.isEmpty()) {
            EUGeneralHelper.array_dict_words = (ArrayList<AllDictionaryWords>) sqlite_dictionary_query.GetDictAllData();
        }

        et_search = findViewById(R.id.dictionary_et_search);
        txt_from_lang = findViewById(R.id.dictionary_txt_from_lang);
        txt_to_lang = findViewById(R.id.dictionary_txt_to_lang);
        txt_no_data = findViewById(R.id.lbl_no_data);
        rv_suggestions = findViewById(R.id.dictionary_rv_suggestions);
        rv_suggestions.setLayoutManager(new LinearLayoutManager(this));
        rv_suggestions.setAdapter(new DictionarySearchAdapter(this, array_suggestions) {
            @Override
            public void onDictSearchAdapterClickItem(int pos, View view) {
                AllDictionaryWords word = array_suggestions.get(pos);
                // The suggestion is written into the box by the side that was typed, so in Hindi
                // to English mode the Hindi word goes in.
                String search_text = english_to_hindi ? word.english_word : word.hindi_word;
                et_search.setText(search_text);
                et_search.setSelection(search_text.length());
                // setText has already fired afterTextChanged and refilled the suggestions;
                // SearchWord runs after it and hides them again, so this order keeps the list from
                // staying open over the results.
                SearchWord(search_text);
            }
        });
        rv_data = findViewById(R.id.dictionary_rv_data);
        rv_data.setLayoutManager(new LinearLayoutManager(this));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including setText from code, refreshes the suggestions; trimming
                // means spaces alone count as empty and hide them.
                ShowSuggestions(editable.toString().trim());
            }
        });

        findViewById(R.id.dictionary_rel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String search_text = et_search.getText().toString().trim();
                // An empty or blank box shows the required-field error and runs no query.
                if (search_text.isEmpty()) {
                    et_search.setError(EUGeneralHelper.error_field_require);
                    et_search.requestFocus();
                } else {
                    SearchWord(search_text);
                }
            }
        });

        findViewById(R.id.dictionary_rel_select_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                english_to_hindi = !english_to_hindi;
                txt_from_lang.setText(english_to_hindi ? AppConstants.LANGUAGE_ENGLISH : AppConstants.LANGUAGE_HINDI);
                txt_to_lang.setText(english_to_hindi ? AppConstants.LANGUAGE_HINDI : AppConstants.LANGUAGE_ENGLISH);
                // Clearing the box also fires afterTextChanged with empty text, which hides the
                // suggestions; dropping the adapter and the no-data label leaves no result from
                // the other direction on screen.
                et_search.setText("");
                rv_data.setAdapter(null);
                txt_no_data.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Suggests the dictionary words whose side in the current direction begins with the text,
     * ignoring case; an empty text hides the suggestions.
     */
    private void ShowSuggestions(String text) {
        array_suggestions.clear();
        if (!text.isEmpty()) {
            // Both sides are lower-cased with Locale.ROOT so matching does not change with the
            // device locale; for example typing Ap gives the prefix ap, which matches apple and
            // Apply. Devanagari has no case, so Hindi text is compared as typed.
            String prefix = text.toLowerCase(Locale.ROOT);
            // A linear scan over the whole cached list, run on each keystroke.
            for (AllDictionaryWords word : EUGeneralHelper.array_dict_words) {
                String side = english_to_hindi ? word.english_word : word.hindi_word;
                if (side.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    array_suggestions.add(word);
                }
            }
        }
        // The list given to the adapter in onCreate is refilled in place, so the adapter is told
        // to redraw, and the view is hidden when nothing matched.
        rv_suggestions.getAdapter().notifyDataSetChanged();
        rv_suggestions.setVisibility(array_suggestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Lists the rows that begin with the search text, each with its favourite state, or the
     * no-data label when none does.
     */
    private void SearchWord(String search_text) {
        rv_suggestions.setVisibility(View.GONE);
        ArrayList<HindiDictionaryWords> array_data = new ArrayList<>();
        // MATCH_BEGINS_WITH asks for rows beginning with the text, on the side chosen by
        // english_to_hindi.
        Cursor cursor = sqlite_dictionary_query.dictionary_search_query(search_text, MATCH_BEGINS_WITH, english_to_hindi);
        while (cursor.moveToNext()) {
            HindiDictionaryWords word = new HindiDictionaryWords();
            word.row_ID = cursor.getInt(cursor.getColumnIndexOrThrow(SQLiteDictionaryQueries.KEY_ROW_ID));
            word.english_word = cursor.getString(cursor.getColumnIndexOrThrow(SQLiteDictionaryQueries.KEY_ENGLISH_WORD));
            word.hindi_word = cursor.getString(cursor.getColumnIndexOrThrow(SQLiteDictionaryQueries.KEY_HINDI_WORD));
            // The favourite check always uses the trimmed English word, whichever direction was
            // searched.
            word.is_favourite = SQLiteFavouriteQueries.CheckFavouriteWordExist(word.english_word.trim());
            array_data.add(word);
        }
        // The cursor is closed once all rows are copied into array_data.
        cursor.close();
        txt_no_data.setVisibility(array_data.isEmpty() ? View.VISIBLE : View.GONE);
        // Each search builds a new adapter; an empty list still gets one, so earlier results are
        // cleared while the no-data label shows.
        rv_data.setAdapter(new DictionaryAdapter(this, array_data));
    }
}
