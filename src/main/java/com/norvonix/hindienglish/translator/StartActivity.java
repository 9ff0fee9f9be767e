/*
 * Runs the home screen: it shows today's word and sentence, opens the app's other screens, sells
 * the one-time remove-ads product and places a banner. SetView builds everything in order. It
 * compares today's date with the last saved date; on a new day GetDailyLearningTask reads the
 * database on a worker thread and posts message 0 to data_handler, otherwise message 1 restores
 * the lists saved as JSON in preferences. Billing results flow through onPurchasesUpdated and
 * handlePurchase into the shared REMOVE_ADS flag. onResume reads that flag to show or hide the
 * ad-free icon, and on back press it chooses the exit path.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.espresso.core.internal.deps.guava.collect.ImmutableList;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.classes.DailyCombineData;
import com.norvonix.hindienglish.translator.classes.DailySentencesData;
import com.norvonix.hindienglish.translator.classes.DailyWordsData;
import com.norvonix.hindienglish.translator.databases.SQLiteDailyDataQueries;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rb.exit.nativelibrary.MyExitView;

public class StartActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Built in InAppBillingSetup; later used by queryPurchases, InAppPurchase and
     * acknowledgePurchase, so it must exist before any of those run.
     */
    private BillingClient mBillingClient;

    /**
     * Static reference set in SetView and handed to PermissionClass and to the exit dialog in
     * onBackPressed.
     */
    public static Activity start_activity;

    public static final int Draw_OnWindow = 1;

    // Layout Views
    ImageView img_info, img_ad_free;
    Animation push_animation;

    RelativeLayout rel_translator, rel_other_tools;
    RelativeLayout rel_main, rel_main_layout, rel_header;
    RelativeLayout ad_layout, rel_banner, rel_rect_banner;

    String app_md5 = "";

    RelativeLayout rel_today_card;
    TextView txt_today_date, txt_word_english, txt_word_hindi, txt_sentence_of_the_day_english, txt_sentence_of_the_day_hindi;
    /**
     * Opened for reading in SetView before the worker task can query it, and closed in onDestroy.
     */
    SQLiteDailyDataQueries SQLite_daily_queries;

    /**
     * Static so other screens can reach the same speech engine; created with the application
     * context in SetView and shut down in onDestroy.
     */
    public static TTSManager ttsManager;
    PermissionClass mPermissionClass;

    /**
     * Filled either from the database (new day) or from preferences JSON (same day); element 0 is
     * shown as the word of the day.
     */
    ArrayList<DailyWordsData> array_daily_words = new ArrayList<>();
    ArrayList<DailySentencesData> array_daily_sentences = new ArrayList<>();
    /**
     * Words first, then sentences, each tagged with its type; published to EUGeneralHelper for
     * other screens.
     */
    ArrayList<DailyCombineData> array_daily_words_sentences = new ArrayList<>();
    GetDailyLearningTask get_daily_learning_task;

    String sentence_of_the_day_english, sentence_of_the_day_hindi, word_of_the_day_english, word_of_the_day_hindi;

    /**
     * Holds the date last written by setLastSavedDate, not necessarily the calendar's previous
     * day; it decides whether the database is read again.
     */
    String yesterday_date = "";
    String today_date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView() {
        setContentView(R.layout.activity_start);
        start_activity = StartActivity.this;
        mPermissionClass = new PermissionClass(start_activity);

        EUGeneralHelper.is_show_open_ad = false;

        MyExitView.init(StartActivity.this);
        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        img_info = findViewById(R.id.img_info);
        img_ad_free = findViewById(R.id.img_ad_free);

        InAppBillingSetup();

        rel_main = findViewById(R.id.app_rel_main);
        rel_header = findViewById(R.id.app_rel_header);
        rel_main_layout = findViewById(R.id.app_main_layout);

        ad_layout = findViewById(R.id.ad_layout);
        rel_banner = findViewById(R.id.rel_banner);
        rel_rect_banner = findViewById(R.id.rel_rect_banner);

        SQLite_daily_queries = new SQLiteDailyDataQueries(StartActivity.this);
        // Must be opened before GetDailyLearningTask runs, since that task queries this object
        // without opening it.
        SQLite_daily_queries.openToRead();

        app_md5 = GetMD5Info.getMD5Info(StartActivity.this, getApplicationContext().getPackageName().trim());

        // Fills EUGeneralClass.current_date, which is read on the next line, so this call has to
        // come first.
        EUGeneralClass.GetCurrentDateTime();
        today_date = EUGeneralClass.current_date.trim();
        yesterday_date = StoredPreferencesValue.getLastSavedDate(StartActivity.this);

        ttsManager = new TTSManager();
        ttsManager.init(getApplicationContext(), "");

        // Today's word and sentence card
        rel_today_card = findViewById(R.id.start_rel_today_word_sentence);
        txt_today_date = findViewById(R.id.start_txt_today_date);
        txt_word_english = findViewById(R.id.start_txt_word_english);
        txt_word_hindi = findViewById(R.id.start_txt_word_hindi);
        txt_sentence_of_the_day_english = findViewById(R.id.start_txt_sentence_english);
        txt_sentence_of_the_day_hindi = findViewById(R.id.start_txt_sentence_hindi);
        txt_today_date.setText(today_date);

        rel_translator = findViewById(R.id.start_rel_translator);
        rel_other_tools = findViewById(R.id.start_rel_other_tools);

        // Dates are compared as text without case. Any mismatch, such as a saved date from a
        // previous day, reloads from the database; a match reuses the JSON saved in preferences.
        if (!today_date.equalsIgnoreCase(yesterday_date)) {
            // Load daily learning data from the local database
            get_daily_learning_task = new GetDailyLearningTask();
            get_daily_learning_task.execute();
        } else {
            // Runs the restore branch through the same handler as the loaded case, so both paths
            // fill the card in one place.
            data_handler.sendMessage(data_handler.obtainMessage(1));
        }

        rel_today_card.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DailyWordsScreen();
                    }
                }
        );

        rel_translator.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The translator opens only with permission; otherwise a request is made
                        // and the answer arrives in onRequestPermissionsResult.
                        if (PermissionClass.HasPermission()) {
                            TranslatorScreen();
                        } else {
                            PermissionClass.RequestPermissions();
                        }
                    }
                }
        );

        rel_other_tools.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherToolsScreen();
                    }
                }
        );

        img_info.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingScreen();
                    }
                }
        );

        img_ad_free.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConformPurchaseDialog();
                    }
                }
        );
    }

    /**
     * Ignores grantResults and asks PermissionClass again. If permission is now held the
     * translator opens; if not, and checkRequestPermissionRationale returns false, the settings
     * dialog is offered instead of asking again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionClass.HasPermission()) {
            TranslatorScreen();
        } else if (!PermissionClass.checkRequestPermissionRationale()) {
            PermissionClass.openSettingDialog();
        }
    }

    private void DailyWordsScreen() {
        Intent i = new Intent(StartActivity.this, DailyWordsActivity.class);
        startActivity(i);
    }

    private void TranslatorScreen() {
        // The flag is static, so it is reset here each time the translator is opened from this
        // screen.
        AppConstants.is_camera_text = false;
        Intent i = new Intent(StartActivity.this, TranslatorActivity.class);
        startActivity(i);
    }

    private void OtherToolsScreen() {
        // Set just before launch because the flag is static and read outside this class.
        EUGeneralHelper.is_show_interstitial_ad = true;
        Intent i = new Intent(StartActivity.this, OtherToolsActivity.class);
        startActivity(i);
    }

    private void SettingScreen() {
        Intent i = new Intent(StartActivity.this, InfoActivity.class);
        startActivity(i);
    }

    public class GetDailyLearningTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {

            try {
                array_daily_words.clear();
                array_daily_sentences.clear();
                array_daily_words_sentences.clear();

                // The casts require the query methods to return ArrayList instances; any other
                // List type throws here and ends up in the catch below.
                array_daily_words = (ArrayList<DailyWordsData>) SQLite_daily_queries.GetDailyWordsData();
                array_daily_sentences = (ArrayList<DailySentencesData>) SQLite_daily_queries.GetDailySentencesData();

                EUGeneralHelper.array_daily_words = array_daily_words;
                EUGeneralHelper.array_daily_sentences = array_daily_sentences;

                // Example: 3 words and 2 sentences give a combined list of 5, with indices 0 to 2
                // tagged WORD_TEXT and 3 to 4 tagged SENTENCE_TEXT. English and Hindi text are
                // trimmed on the way in.
                for (int i = 0; i < array_daily_words.size(); i++) {
                    String ID = array_daily_words.get(i).row_id;
                    String Type = EUGeneralHelper.WORD_TEXT;
                    String English = array_daily_words.get(i).word_english.trim();
                    String Hindi = array_daily_words.get(i).hindi_meaning.trim();
                    DailyCombineData temp_object = new DailyCombineData();
                    temp_object.combine_id = ID;
                    temp_object.type = Type;
                    temp_object.word_english = English;
                    temp_object.hindi_meaning = Hindi;
                    array_daily_words_sentences.add(temp_object);
                }

                for (int i = 0; i < array_daily_sentences.size(); i++) {
                    String ID = array_daily_sentences.get(i).row_id;
                    String Type = EUGeneralHelper.SENTENCE_TEXT;
                    String English = array_daily_sentences.get(i).word_english.trim();
                    String Hindi = array_daily_sentences.get(i).hindi_meaning.trim();
                    DailyCombineData temp_object = new DailyCombineData();
                    temp_object.combine_id = ID;
                    temp_object.type = Type;
                    temp_object.word_english = English;
                    temp_object.hindi_meaning = Hindi;
                    array_daily_words_sentences.add(temp_object);
                }

                EUGeneralHelper.array_daily_words_sentences = array_daily_words_sentences;

                // The message carries no data; the handler runs on the main looper and reads the
                // fields directly, which keeps view updates off this worker thread.
                data_handler.sendMessage(data_handler.obtainMessage(0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }


//____________________________In App Billing Purchase_________________________________________________________________________________________________________________

    private void InAppBillingSetup() {

        // BillingClient's builder requires pending-purchase support to be enabled, here for
        // one-time products only.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();

        // setListener(this) routes every purchase-flow result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases(pendingPurchasesParams).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // Restores the REMOVE_ADS flag from purchases the account already owns.
        queryPurchases();
    }

    /**
     * Reuses the dialog_rate layout and overwrites its header, message and button texts.
     * "Purchase" starts InAppPurchase and closes the dialog even if that call throws; "Cancel"
     * only closes it.
     */
    private void ConformPurchaseDialog() {

        final Dialog conform_dialog = new Dialog(StartActivity.this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        conform_dialog.setContentView(R.layout.dialog_rate);

        final Button conform_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        final Button conform_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        TextView header_text = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView message_text = conform_dialog.findViewById(R.id.dialog_conform_txt_message);

        header_text.setText("In-App Purchase");

        String message = "With purchasing this item all ads from application will be removed.";
        message_text.setText(message);

        conform_yes.setText("Purchase");
        conform_no.setText("Cancel");

        conform_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    InAppPurchase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });

        conform_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }

    private void InAppPurchase() {

        // A one-item query for the remove-ads product as a one-time (INAPP) product.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder().setProductId(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build()
        );

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        // Asynchronous. For each returned product whose id matches, the purchase screen is
        // launched; with an empty result nothing happens. The outcome of the flow arrives later in
        // onPurchasesUpdated.
        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {

                        for (ProductDetails productDetails_item : productDetailsList) {

                            String productId = productDetails_item.getProductId();

                            if (EUGeneralHelper.REMOVE_ADS_PRODUCT_ID.equals(productId)) {

                                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails_item).build()
                                );

                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();

                                BillingResult billingResult1 = mBillingClient.launchBillingFlow(StartActivity.this, billingFlowParams);
                                int response_code = billingResult1.getResponseCode();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Looks up owned one-time purchases. A null list returns at once. Every purchase in PURCHASED
     * state that includes the remove-ads product sets REMOVE_ADS to true; the flag is never set
     * back to false here, and views are not hidden here, since ShowHideAdFreeIcon reads the flag
     * on resume.
     */
    private void queryPurchases() {

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        mBillingClient.queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

                        if (null == list) {
                            return;
                        } else if (!list.isEmpty()) {
                            for (Purchase purchase : list) {
                                List<String> products = purchase.getProducts();
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                        && products.contains(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)) {
                                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * OK with a list sends each purchase to handlePurchase; ITEM_ALREADY_OWNED sets the flag and
     * hides the ad views straight away. User cancellation and any other response code change
     * nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            int code = billingResult.getResponseCode();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            HideViews();
        }
    }

    /**
     * Purchases in any state but PURCHASED, such as pending ones, are skipped. An unacknowledged
     * purchase is acknowledged first, and the flag is set only when that call answers OK. An
     * already acknowledged one sets the flag at once if it contains the remove-ads product.
     */
    private void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // Logs the response code and debug message of every acknowledgement, whether
                    // it succeeded or not.
                    Log.e("result", billingResult.getResponseCode() + "::" + billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                        HideViews();
                    }
                }
            };

            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            } else {

                List<String> products;
                products = purchase.getProducts();

                if (products.contains(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)) {
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    HideViews();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the text-to-speech engine and the database opened in SetView.
        ttsManager.shutdown();
        SQLite_daily_queries.close();
    }

//_________________________ Load Ads _____________________________________________________________________________________________________________________________

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so ad placement and the ad-free icon reflect a purchase made while
        // another screen or the billing UI was in front.
        AdMobConsent();
    }

    private void AdMobConsent() {
        EUGeneralHelper.is_ad_closed = true;
        AdsProcess();
        ShowHideAdFreeIcon();
    }

    private void ShowHideAdFreeIcon() {

        // The icon is visible only to Google Play users who have not bought remove-ads; everyone
        // else never sees it.
        if (FireBaseInitializeApp.IsGooglePlayUser()) {

            boolean isProductPurchased = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
            if (!isProductPurchased) {
                img_ad_free.setVisibility(View.VISIBLE);
            } else {
                img_ad_free.setVisibility(View.GONE);
            }

        } else {
            img_ad_free.setVisibility(View.GONE);
        }
    }

    /**
     * Google Play users get a banner; other users have the whole ad container and purchase icon
     * hidden.
     */
    private void AdsProcess() {

        if (FireBaseInitializeApp.IsGooglePlayUser()) {
            LoadBannerOrRectBanner();
        } else {
            HideViews();
        }
    }

    private void LoadBannerOrRectBanner() {
        // Heights are zero until layout has run, so the measurement waits for a global layout
        // pass. The listener removes itself on its first call so it acts once, though each resume
        // adds a new one.
        rel_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                rel_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Free space below the content. Example: main 1800 px, content 1000 px, padding 32
                // px, header 150 px gives 618 px; if the rectangle height is 250 px, 618 > 250
                // picks the rectangle ad and hides rel_banner.
                int height = (rel_main.getHeight()
                        - rel_main_layout.getHeight()
                        - getResources().getDimensionPixelSize(R.dimen.normalPadding)
                        - rel_header.getHeight());

                if (height > getResources().getDimensionPixelSize(R.dimen.ad_rectangle_height)) {
                    LoadBannerRectangleAd();
                    rel_banner.setVisibility(View.GONE);
                } else {
                    LoadBannerAd();
                    rel_rect_banner.setVisibility(View.GONE);
                }

            }
        });
    }

    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(StartActivity.this, findViewById(R.id.ad_layout));
    }

    private void LoadBannerRectangleAd() {
        AdNetworkClass.ShowBannerRectangleAd(StartActivity.this, findViewById(R.id.ad_layout));
    }

    /**
     * Hides the ad container and the purchase icon; the icon is looked up again before hiding.
     */
    private void HideViews() {
        ad_layout.setVisibility(View.GONE);
        img_ad_free = findViewById(R.id.img_ad_free);
        img_ad_free.setVisibility(View.GONE);
    }

    /**
     * Bound to the main looper so it may touch views. What 0 handles freshly loaded lists and
     * saves them; what 1 restores lists from preferences.
     */
    private Handler data_handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Freshly loaded data: show it and store it in preferences
                case 0:
                    // Element 0 becomes the word of the day and is copied to EUGeneralHelper; the
                    // full list is saved as JSON for same-day launches. An empty list shows " - "
                    // and saves nothing.
                    if (array_daily_words.size() > 0) {

                        word_of_the_day_english = array_daily_words.get(0).word_english.trim();
                        word_of_the_day_hindi = array_daily_words.get(0).hindi_meaning.trim();
                        EUGeneralHelper.word_of_the_day_english = word_of_the_day_english.trim();
                        EUGeneralHelper.word_of_the_day_hindi = word_of_the_day_hindi.trim();

                        txt_word_english.setText(word_of_the_day_english);
                        txt_word_hindi.setText(word_of_the_day_hindi);

                        String json_words = new Gson().toJson(array_daily_words);
                        StoredPreferencesValue.SetDailyWordsArray(json_words, StartActivity.this);

                    } else {
                        txt_word_english.setText(" - ");
                        txt_word_hindi.setText(" - ");
                    }

                    if (array_daily_sentences.size() > 0) {

                        sentence_of_the_day_english = array_daily_sentences.get(0).word_english.trim();
                        sentence_of_the_day_hindi = array_daily_sentences.get(0).hindi_meaning.trim();
                        EUGeneralHelper.sentence_of_the_day_english = sentence_of_the_day_english.trim();
                        EUGeneralHelper.sentence_of_the_day_hindi = sentence_of_the_day_hindi.trim();

                        txt_sentence_of_the_day_english.setText(sentence_of_the_day_english);
                        txt_sentence_of_the_day_hindi.setText(sentence_of_the_day_hindi);

                        String json_sentences = new Gson().toJson(array_daily_sentences);
                        StoredPreferencesValue.SetDailySentencesArray(json_sentences, StartActivity.this);

                    } else {
                        txt_sentence_of_the_day_english.setText(" - ");
                        txt_sentence_of_the_day_hindi.setText(" - ");
                    }

                    // The combined list is saved only when non-empty, so a failed load never
                    // overwrites the last good JSON with an empty array.
                    if (array_daily_words_sentences.size() > 0) {
                        String json_words_sentences = new Gson().toJson(array_daily_words_sentences);
                        StoredPreferencesValue.SetDailyCombineArray(json_words_sentences, StartActivity.this);
                    }

                    // Today's date is saved only when all three lists have entries; otherwise the
                    // saved date stays stale and the next launch reads the database again.
                    if (array_daily_words.size() > 0 && array_daily_sentences.size() > 0 && array_daily_words_sentences.size() > 0) {
                        StoredPreferencesValue.setLastSavedDate(today_date, StartActivity.this);
                    }

                    break;

                // Same day: restore the data stored in preferences
                case 1:
                    Gson gson = new Gson();
                    String json_words = StoredPreferencesValue.GetDailyWordsArray(StartActivity.this);
                    Type builder = new TypeToken<List<DailyWordsData>>() {
                    }.getType();
                    // Gson returns null for a null string and builds an ArrayList for a List type,
                    // which fits the ArrayList field; the null check below covers that case.
                    array_daily_words = gson.fromJson(json_words, builder);

                    EUGeneralHelper.array_daily_words = array_daily_words;

                    // With a null list the card keeps whatever text the layout already shows.
                    if (array_daily_words != null) {

                        if (array_daily_words.size() > 0) {

                            word_of_the_day_english = array_daily_words.get(0).word_english.trim();
                            word_of_the_day_hindi = array_daily_words.get(0).hindi_meaning.trim();
                            EUGeneralHelper.word_of_the_day_english = word_of_the_day_english.trim();
                            EUGeneralHelper.word_of_the_day_hindi = word_of_the_day_hindi.trim();

                            txt_word_english.setText(word_of_the_day_english);
                            txt_word_hindi.setText(word_of_the_day_hindi);

                        } else {
                            txt_word_english.setText(" - ");
                            txt_word_hindi.setText(" - ");
                        }
                    }

                    Gson gson_setnece = new Gson();
                    String json_sentences = StoredPreferencesValue.GetDailySentencesArray(StartActivity.this);
                    Type builder_sentence = new TypeToken<List<DailySentencesData>>() {
                    }.getType();
                    array_daily_sentences = gson_setnece.fromJson(json_sentences, builder_sentence);

                    EUGeneralHelper.array_daily_sentences = array_daily_sentences;

                    if (array_daily_sentences != null) {

                        if (array_daily_sentences.size() > 0) {

                            sentence_of_the_day_english = array_daily_sentences.get(0).word_english.trim();
                            sentence_of_the_day_hindi = array_daily_sentences.get(0).hindi_meaning.trim();
                            EUGeneralHelper.sentence_of_the_day_english = sentence_of_the_day_english.trim();
                            EUGeneralHelper.sentence_of_the_day_hindi = sentence_of_the_day_hindi.trim();

                            txt_sentence_of_the_day_english.setText(sentence_of_the_day_english);
                            txt_sentence_of_the_day_hindi.setText(sentence_of_the_day_hindi);

                        } else {
                            txt_sentence_of_the_day_english.setText(" - ");
                            txt_sentence_of_the_day_hindi.setText(" - ");
                        }

                    }

                    Gson gson_words_sentences = new Gson();
                    String json_words_sentences = StoredPreferencesValue.GetDailyCombineArray(StartActivity.this);
                    Type builder_words_sentences = new TypeToken<List<DailyCombineData>>() {
                    }.getType();
                    array_daily_words_sentences = gson_words_sentences.fromJson(json_words_sentences, builder_words_sentences);
                    EUGeneralHelper.array_daily_words_sentences = array_daily_words_sentences;

                    // Saves today's date again only if every restored list is present and
                    // non-empty, the same rule as in case 0.
                    if (array_daily_words != null && array_daily_sentences != null && array_daily_words_sentences != null) {
                        if (array_daily_words.size() > 0 && array_daily_sentences.size() > 0 && array_daily_words_sentences.size() > 0) {
                            StoredPreferencesValue.setLastSavedDate(today_date, StartActivity.this);
                        }
                    }

                    break;
            }
        }
    };

// ________________________ Back Button Pressed _____________________________________________________________________________________________________________________________________

    @Override
    public void onBackPressed() {

        // Buyers of remove-ads always get the plain exit dialog. Others get the exit screen with a
        // rectangle ad only when online and GOOGLE_PLAY_STORE_USER_ONLY is true; in every other
        // case they get the dialog. super.onBackPressed is never called, so leaving the app is
        // left to the dialog or exit screen.
        boolean isProductPurchased = FastSave.getInstance().getBoolean("REMOVE_ADS", false);

        if (!isProductPurchased) {

            if (EUGeneralClass.isOnline(StartActivity.this)) {

                boolean is_play_store_user_only = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
                if (is_play_store_user_only) {
                    MyExitView.OpenExitScreen(isProductPurchased, is_play_store_user_only, EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                } else {
                    EUGeneralClass.ExitDialog(StartActivity.this, start_activity);
                }

            } else {
                EUGeneralClass.ExitDialog(StartActivity.this, start_activity);
            }

        } else {
            EUGeneralClass.ExitDialog(StartActivity.this, start_activity);
        }

    }
}
