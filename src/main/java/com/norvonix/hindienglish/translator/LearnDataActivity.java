/*
 * Shows the learning entries of the selected category as a scrolling list. SetView builds the
 * screen, opens the learning database for reading and starts GetAllDataTask. The task reads the
 * rows for the category id in EUGeneralHelper on a background thread and stores the same list in
 * both the local and shared fields. It then posts a code to data_handler, which runs on the main
 * thread, binds the adapter or shows the empty label, and hides the loading animation. A banner ad
 * loads on every resume, and the adapter's static text to speech engine is stopped on pause and
 * destroy.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norvonix.hindienglish.translator.adapters.LearningDataAdapter;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.classes.LearnData;
import com.norvonix.hindienglish.translator.databases.SQLiteLearningQueries;

import java.util.ArrayList;

public class LearnDataActivity extends AppCompatActivity {

    /**
     * Static field assigned the current instance in SetView; it keeps the most recently created
     * instance until another one replaces it.
     */
    public static Activity learn_data_activity;

    RecyclerView rv_data;
    LearningDataAdapter data_adapter;
    TextView txt_no_data;
    LottieAnimationView lottie_loading_view;
    Animation push_animation;
    SQLiteLearningQueries SQLite_function_query;
    GetAllDataTask get_data_task;

    /**
     * Starts empty; doInBackground replaces it with the query result, and data_handler reads it on
     * the main thread.
     */
    ArrayList<LearnData> array_learn_data = new ArrayList<LearnData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    /**
     * Initializing and setting data of the activity
     */
    private void SetView() {
        setContentView(R.layout.activity_learn_data);
        learn_data_activity = this;
        EUGeneralHelper.is_show_open_ad = true;
        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        SQLite_function_query = new SQLiteLearningQueries(this);
        SQLite_function_query.openToRead();

        setUpActionBar();

        txt_no_data = findViewById(R.id.lbl_no_data);
        // The label and the animation both start hidden; onPreExecute shows the animation and
        // every handler case hides it again.
        txt_no_data.setVisibility(View.GONE);
        lottie_loading_view = findViewById(R.id.lottie_animation_view);
        lottie_loading_view.setVisibility(View.GONE);
        rv_data = findViewById(R.id.learn_data_rv_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_data.setLayoutManager(layoutManager);
        rv_data.setItemAnimator(new DefaultItemAnimator());

        // The task is started last so that the views, the layout manager and the open database all
        // exist before its callbacks and handler messages arrive.
        get_data_task = new GetAllDataTask();
        get_data_task.execute();
    }

    /**
     * Set up and initialize the ActionBar
     */
    private void setUpActionBar() {
        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        // A non-empty category name becomes the toolbar title, for example a category chosen on
        // the previous screen; an empty name falls back to the generic header string.
        if (EUGeneralHelper.selected_learn_category_name.length() > 0) {
            toolbar_title.setText(EUGeneralHelper.selected_learn_category_name);
        } else {
            toolbar_title.setText(getResources().getString(R.string.lbl_header_learning_data));
        }

        ImageView mImgBack = findViewById(R.id.tool_img_back);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                onBackPressed();
            }
        });

        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        // The built-in title is hidden because toolbar_title shows the text, and the up arrow is
        // off because the custom back icon handles navigation.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Initializing the menu bar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Some operations for click the back button of action bar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, by routing it through onBackPressed; the superclass
        // result is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handler of the learning data loading result
     */
    private Handler data_handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // A null or empty list shows the no-data label; otherwise a new adapter wraps
                    // the loaded list and replaces any previous one.
                    if (array_learn_data != null && array_learn_data.size() > 0) {
                        txt_no_data.setVisibility(View.GONE);
                        data_adapter = new LearningDataAdapter(LearnDataActivity.this, array_learn_data);
                        rv_data.setAdapter(data_adapter);
                    } else {
                        txt_no_data.setVisibility(View.VISIBLE);
                    }
                    DismissProgressBar();
                    break;

                case 1:
                    Log.e("List Handler Download:-", "Download Failed !");
                    DismissProgressBar();
                    break;

                case 99:
                    DismissProgressBar();
                    break;

            }
        }
    };

    /**
     * Get all learning data from local database of the selected category
     */
    public class GetAllDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            ShowProgressBar();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Both lists are cleared first, so the size check that follows passes and every
                // run queries the database again.
                EUGeneralHelper.array_learn_data.clear();
                array_learn_data.clear();
                if (EUGeneralHelper.array_learn_data.size() == 0) {
                    array_learn_data = (ArrayList<LearnData>) SQLite_function_query.GetLearnDataList(EUGeneralHelper.selected_learn_category_id.trim());
                    EUGeneralHelper.array_learn_data = array_learn_data;
                }
                // Code 0 is sent whether or not any rows came back; the handler decides between
                // the list and the empty label.
                data_handler.sendMessage(data_handler.obtainMessage(0));
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception is reported as code 99, which only hides the loading animation and
                // leaves the list and the label unchanged.
                data_handler.sendMessage(data_handler.obtainMessage(99));
            }

            // The result is unused; onPostExecute is empty because the outcome travels through
            // data_handler instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Show loading progress
     */
    public void ShowProgressBar() {
        if (lottie_loading_view != null) {
            lottie_loading_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirm dismiss loading progress
     */
    public void DismissProgressBar() {
        if (lottie_loading_view != null) {
            lottie_loading_view.setVisibility(View.GONE);
        }
    }

    /**
     * Some operation when the activity is resumed
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner ad is requested again each time the screen comes
        // back to the front.
        AdMobConsent();
    }

    /**
     * Loads the banner advertising
     */
    private void AdMobConsent() {
        LoadBannerAd();
    }

    /**
     * Here we can show and load the advertising
     */
    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }

    /**
     * Some operations for click the back button
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then BackScreen finishes explicitly and turns off
        // the exit transition.
        super.onBackPressed();
        BackScreen();
    }

    /**
     * Handing the back button action in this class
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Some operation when the activity is paused
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The engine is a static field on LearningDataAdapter, so pausing this screen stops speech
        // started from any list row.
        StopTTS();
    }

    /**
     * Some operation when the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        StopTTS();
    }


    /**
     * Stop and shut down the TTS (Text to Speech) object if it exists
     */
    private void StopTTS() {
        // stop halts any speech in progress before shutdown releases the engine; a null field
        // means nothing has been spoken yet.
        if (LearningDataAdapter.text_to_speech != null) {
            LearningDataAdapter.text_to_speech.stop();
            LearningDataAdapter.text_to_speech.shutdown();
        }
    }

}
