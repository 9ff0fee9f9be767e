/*
 * Shows a menu screen that opens five tool activities (dictionary, learning, favourites,
 * pronunciation, spell checker) and prepares shared resources along the way: a text-to-speech
 * manager held in a static field, a folder under the public Pictures directory, and an English
 * Tesseract OCR engine. The engine's trained data is copied from the app assets into internal
 * storage the first time it is missing. On each resume the screen decides whether to show a native
 * ad, a banner ad or none, using purchase state, connectivity, store source and the free height
 * below the content. Back navigation may pass through an interstitial ad before finishing, and
 * onDestroy releases the ad, the speech manager and the OCR engine created in onCreate.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.appads.MyInterstitialAdsManagerID;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OtherToolsActivity extends AppCompatActivity {

    RelativeLayout rel_main,rel_main_layout,ad_layout,rel_banner;
    FrameLayout frame_native_layout;
    /**
     * Static, so it outlives this instance; SetView overwrites it with each newly created screen.
     */
    public static Activity tools_activity;
    Animation push_animation;

    RelativeLayout rel_dictionary,rel_learning,rel_favourites,
            rel_pronunciation,rel_spell_checker;

    private TessBaseAPI mTess;
    /**
     * Root folder handed to Tesseract; it must contain a tessdata subfolder holding the trained
     * data before mTess.init runs.
     */
    String data_path = "";
    /**
     * Starts as a bare folder name, but SetView replaces it with the absolute path of that folder
     * under the public Pictures directory, shared statically.
     */
    public static String IMAGE_DIRECTORY_NAME = "HindiEnglishTranslator";
    /**
     * Recreated in every SetView; onDestroy shuts down whichever instance the field holds at that
     * moment.
     */
    public static TTSManager ttsManager;
    MyInterstitialAdsManagerID interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    /**
     * Order matters: the layout must be inflated before any findViewById, and checkFile must put
     * the trained data in place before mTess.init reads it.
     */
    private void SetView() {
        setContentView(R.layout.activity_other_tools);
        tools_activity = this;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        rel_main = findViewById(R.id.app_rel_main);
        rel_main_layout = findViewById(R.id.app_main_layout);
        ad_layout = findViewById(R.id.ad_layout);
        rel_banner = findViewById(R.id.rel_banner);
        frame_native_layout = findViewById(R.id.native_ad_layout);

        LoadInterstitialAd();

        setUpActionBar();

        ttsManager = new TTSManager();
        ttsManager.init(getApplicationContext(),"");

        rel_dictionary = findViewById(R.id.tools_rel_dictionary);
        rel_learning = findViewById(R.id.tools_rel_learning);
        rel_favourites = findViewById(R.id.tools_rel_favourite);
        rel_pronunciation = findViewById(R.id.tools_rel_pronunciation);
        rel_spell_checker = findViewById(R.id.tools_rel_spell_checker);

        // The folder is created once if absent; the result of mkdirs is not checked.
        IMAGE_DIRECTORY_NAME = String.valueOf(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + File.separator + "HindiEnglishTranslator"));
        File directory = new File(IMAGE_DIRECTORY_NAME);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // data_path already ends with a slash, so the later data_path + "/tessdata/..." holds a
        // double slash, which the file system resolves to the same file.
        data_path = getFilesDir()+ "/tesseract/";
        mTess = new TessBaseAPI();

        //OCR language
        String lang = "eng";

        File dir = new File(data_path + "tessdata/");
        checkFile(dir);
        // Tesseract looks for data_path/tessdata/eng.traineddata, so this language code must match
        // the file name copyFiles writes.
        mTess.init(data_path, lang);

        rel_dictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DictionaryScreen();
            }
        });

        rel_pronunciation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PronunciationScreen();
            }
        });

        rel_spell_checker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpellCheckerScreen();
            }
        });

        rel_learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LearningScreen();
            }
        });

        rel_favourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavouritesScreen();
            }
        });
    }

    /**
     * On first run the folder is missing, mkdirs creates it and copyFiles writes the file; the
     * second check then finds the file and copies nothing more. On later runs only the file check
     * runs, recopying just when eng.traineddata has gone missing. If mkdirs fails, the folder
     * still does not exist and neither copy runs.
     */
    private void checkFile(File dir) {
        if (!dir.exists() && dir.mkdirs()) {
            copyFiles();
        }
        if (dir.exists()) {
            String datafilepath = data_path + "/tessdata/eng.traineddata";
            File datafile = new File(datafilepath);

            if (!datafile.exists()) {
                copyFiles();
            }
        }
    }

    /**
     * Streams the asset in 1 KB chunks into the target, overwriting any existing file; read
     * returns each chunk's byte count and -1 at end of stream, and only that many bytes are
     * written, so a final partial chunk is not padded. Errors are printed and swallowed, so the
     * caller continues either way.
     */
    private void copyFiles() {
        try {
            //location we want the file to be at
            String filepath = data_path + "/tessdata/eng.traineddata";

            //get access to AssetManager
            AssetManager assetManager = getAssets();

            //open byte streams for reading/writing
            InputStream instream = assetManager.open("tessdata/eng.traineddata");
            OutputStream outstream = new FileOutputStream(filepath);

            //copy the file to the location specified by filepath
            byte[] buffer = new byte[1024];
            int read;
            while ((read = instream.read(buffer)) != -1) {
                outstream.write(buffer, 0, read);
            }
            outstream.flush();
            outstream.close();
            instream.close();

            // After copying, a file that still does not exist becomes a FileNotFoundException,
            // which the catch below prints.
            File file = new File(filepath);
            if (!file.exists()) {
                throw new FileNotFoundException();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar's own title and up arrow are turned off because the layout supplies its own
     * title text and back image; tapping the image plays the push animation and then goes through
     * onBackPressed, so the interstitial logic applies.
     */
    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.lbl_header_other_tools));
        ImageView img_back = findViewById(R.id.tool_img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);//view push/touch animation
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);  // this will set our custom toolbar to the activity
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume(){
        super.onResume();
        AdMobConsent();
    }

    /**
     * Ads load only when no purchase is recorded, the device is online and the user is a Google
     * Play user; every other combination hides the ad container. Because this runs from onResume,
     * each return to the screen repeats the decision.
     */
    private void AdMobConsent()
    {
        if(!FireBaseInitializeApp.IsAdPurchased()){
            if(EUGeneralClass.isOnline(OtherToolsActivity.this)){
                AdsProcess();
            }
            else{
                HideViews();
            }
        }
        else{
            HideViews();
        }
    }

    private void AdsProcess() {
        if(FireBaseInitializeApp.IsGooglePlayUser()){
            LoadBannerOrNativeAd();
        }
        else{
            HideViews();
        }
    }

    /**
     * Heights are read in a global layout listener because before layout they are zero; the
     * listener removes itself first, so it acts once per call.
     */
    private void LoadBannerOrNativeAd() {
        ViewTreeObserver vto = rel_main.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rel_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int app_height = rel_main.getHeight();
                int layout_height = rel_main_layout.getHeight();
                // Example: a 1800 px root, a 1300 px content layout and 20 px padding leave 480 px
                // free; if ad_native_height is 400 px, 480 > 400, so the native ad loads and the
                // banner row is hidden, otherwise the banner loads and the native frame is hidden.
                int visible_height = app_height - layout_height - getResources().getDimensionPixelSize(R.dimen.normalPadding);
                int ad_native_height = getResources().getDimensionPixelSize(R.dimen.ad_native_height);
                if (visible_height > ad_native_height) {
                    LoadNativeAd();
                    rel_banner.setVisibility(View.GONE);
                } else {
                    LoadBannerAd();
                    frame_native_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(OtherToolsActivity.this, findViewById(R.id.ad_layout));
    }

    private void LoadNativeAd() {
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        FrameLayout ad_frame = findViewById(R.id.native_ad_layout);
        // Inflated without a parent; AdNetworkClass receives the frame and the container
        // separately to place it.
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        AdNetworkClass.ShowNativeAd(OtherToolsActivity.this, ad_frame, ad_layout, nativeAdView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with DestroyNativeAd in onDestroy, both static calls on AdNetworkClass.
        AdNetworkClass.PauseNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdNetworkClass.DestroyNativeAd();
        ttsManager.shutdown();
        // end() releases the native Tesseract engine, so mTess must not be used after this point.
        mTess.end();
    }

    private void HideViews() {
        ad_layout.setVisibility(View.GONE);
    }

    /**
     * BackScreen runs from here only after a successful interstitial; the failure callback does
     * nothing.
     */
    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManagerID(OtherToolsActivity.this,
                EUGeneralHelper.ad_mob_interstitial_ad_id_other_tools) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }
            @Override
            public void onFailedInterstitialAd() {

            }
        };
    }

    @Override
    public void onBackPressed() {
        // Whichever branch runs, either requesting the interstitial or calling BackScreen,
        // super.onBackPressed still follows, and the exit transition is disabled.
        if(EUGeneralHelper.is_show_interstitial_ad){
            if(interstitialAdManager!=null){
                interstitialAdManager.ShowInterstitialAd(OtherToolsActivity.this);
            }
            else{
                BackScreen();
            }
        }
        else{
            BackScreen();
        }
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Sets the static is_show_open_ad flag before finishing, and the zero transition removes the
     * exit animation.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Each tool method starts its activity on top of this one without finishing it, so pressing
     * back in the tool returns to this screen.
     */
    private void DictionaryScreen() {
        Intent it = new Intent(OtherToolsActivity.this,DictionarySearchActivity.class);
        startActivity(it);
    }

    private void LearningScreen() {
        Intent it = new Intent(OtherToolsActivity.this,LearningToolsActivity.class);
        startActivity(it);
    }

    private void FavouritesScreen() {
        Intent it = new Intent(OtherToolsActivity.this,FavouritesActivity.class);
        startActivity(it);
    }

    private void PronunciationScreen() {
        Intent it = new Intent(OtherToolsActivity.this,PronunciationActivity.class);
        startActivity(it);
    }

    private void SpellCheckerScreen() {
        Intent it = new Intent(OtherToolsActivity.this,SpellCheckerActivity.class);
        startActivity(it);
    }
}
