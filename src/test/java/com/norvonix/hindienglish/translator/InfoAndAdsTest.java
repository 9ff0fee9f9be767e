/*
 * Robolectric tests for the info screen, the licence page, the ad-free purchase and the ad areas.
 * Each test launches the app through AppRun and follows the intents it starts. Purchases are
 * played either by calling StartActivity.onPurchasesUpdated directly or by placing them in the
 * billing client's owned list before launch. The ad-free state is checked through the FastSave
 * flag at EUGeneralHelper.REMOVE_ADS_KEY and the visibility of the ad area and the ad-free icon.
 * Most of the purchase tests first mark the Play Store as installer.
 */
package com.norvonix.hindienglish.translator;

import static com.norvonix.hindienglish.translator.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PlayStoreRecords;
import com.android.billingclient.api.Purchase;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InfoAndAdsTest {

    /**
     * owned_purchases is a static list on BillingClient, so a purchase added in one test would
     * still be there at the next launch unless it is cleared after each test.
     */
    @After
    public void forgetStorePurchases() {
        PlayStoreRecords.clear();
    }

    /**
     * Reads the flag the app saves once ads are removed, defaulting to false when it was never
     * saved.
     */
    private static boolean adsRemoved() {
        return FastSave.getInstance().getBoolean(EUGeneralHelper.REMOVE_ADS_KEY, false);
    }

    @Test
    public void info_ratesOpensThePrivacyPolicyAndTheLicences_backLeaves() {
        Activity start = AppRun.launch();
        click(start, R.id.img_info);
        InfoActivity info = AppRun.next(start);

        click(info, R.id.info_rel_rate);
        // getNextStartedActivity consumes the intent, so each click's intent is read right after
        // that click. The rate link is the base URL with this package name appended.
        Intent rate = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(EUGeneralHelper.rate_url + info.getPackageName()), rate.getData());
        click(info, R.id.info_rel_privacy);
        assertEquals(Uri.parse(EUGeneralHelper.privacy_policy_url), shadowOf(info).getNextStartedActivity().getData());
        click(info, R.id.info_rel_license);
        assertTrue(AppRun.next(info) instanceof LicenseActivity);

        // Back must finish the info screen rather than leave it open.
        info.onBackPressed();
        assertTrue(info.isFinishing());
    }

    @Test
    @Config(shadows = LoadedWebView.class)
    public void licences_showTheLibrariesNotices_andCloseTheLoadingDialogWhenThePageIsDone() {
        Activity start = AppRun.launch();
        click(start, R.id.img_info);
        InfoActivity info = AppRun.next(start);
        click(info, R.id.info_rel_license);
        LicenseActivity license = AppRun.next(info);
        // The latest dialog is the one opened while the licence page loads, and it must be showing
        // before the page reports it is done.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebView web_view = license.findViewById(R.id.license_web_view);
        String html = shadowOf(web_view).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Gson") && html.contains("Tess4J") && html.contains("Apache"));

        // Robolectric's WebView loads no pages, so the client's page-finished callback is called
        // by hand; that call is what must dismiss the dialog.
        shadowOf(web_view).getWebViewClient().onPageFinished(web_view, null);
        assertFalse(loading.isShowing());
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void adFreeIcon_showsOnlyToPlayStoreUsersWithoutThePurchase() {
        // Each check reads a fresh launch. Without an installer the icon stays GONE, with the Play
        // Store as installer it shows, and with the saved flag it is GONE again.
        assertEquals(View.GONE, visibility(AppRun.launch(), R.id.img_ad_free));

        AppRun.installedFromPlayStore();
        assertEquals(View.VISIBLE, visibility(AppRun.launch(), R.id.img_ad_free));

        // Saved before the next launch, so that launch starts already ad-free.
        FastSave.getInstance().saveBoolean(EUGeneralHelper.REMOVE_ADS_KEY, true);
        assertEquals(View.GONE, visibility(AppRun.launch(), R.id.img_ad_free));
    }

    @Test
    public void adFreeIcon_purchaseAsksTheStore_whichLeavesTheAppUnpaid_cancelCloses() {
        AppRun.installedFromPlayStore();
        Activity start = AppRun.launch();

        click(start, R.id.img_ad_free);
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertEquals("In-App Purchase", ((TextView) purchase.findViewById(R.id.dialog_conform_txt_header)).getText().toString());
        // Confirming closes the dialog. No purchase is reported afterwards, so the flag stays
        // false and the icon stays visible.
        click(purchase.findViewById(R.id.dialog_conform_btn_yes));
        assertFalse(purchase.isShowing());
        assertFalse(adsRemoved());
        assertEquals(View.VISIBLE, visibility(start, R.id.img_ad_free));

        click(start, R.id.img_ad_free);
        Dialog cancel = ShadowDialog.getLatestDialog();
        // The second dialog is the same confirm layout, closed with its no button.
        click(cancel.findViewById(R.id.dialog_conform_btn_no));
        assertFalse(cancel.isShowing());
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Ad-free means the flag is saved and both the ad area and the icon are GONE.
     */
    private static void assertAdFree(Activity start) {
        assertTrue(adsRemoved());
        assertEquals(View.GONE, visibility(start, R.id.ad_layout));
        assertEquals(View.GONE, visibility(start, R.id.img_ad_free));
    }

    @Test
    public void reportedPurchase_removesAds_andHidesTheAdAreaAndTheIcon() throws Exception {
        AppRun.installedFromPlayStore();
        StartActivity start = AppRun.launch();

        // An already acknowledged PURCHASED item for the ad-removal product is enough on its own.
        start.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(
                PlayStoreRecords.purchase(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID, Purchase.PurchaseState.PURCHASED, true)));

        assertAdFree(start);
    }

    @Test
    public void alreadyOwned_removesAds() {
        AppRun.installedFromPlayStore();
        StartActivity start = AppRun.launch();

        // ITEM_ALREADY_OWNED comes with a null list, so here the response code alone must remove
        // ads.
        start.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);

        assertAdFree(start);
    }

    @Test
    public void newPurchase_removesAdsOnceTheStoreAcknowledgesIt() throws Exception {
        AppRun.installedFromPlayStore();
        StartActivity start = AppRun.launch();
        // Added to the owned list unacknowledged, so the app's handling of the report can be seen
        // to acknowledge it.
        Purchase paid = PlayStoreRecords.purchase(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID, Purchase.PurchaseState.PURCHASED, false);
        PlayStoreRecords.own(paid);

        start.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(paid));

        assertTrue(paid.isAcknowledged());
        assertAdFree(start);
    }

    @Test
    public void pendingCancelledOrUnknownPurchases_changeNothing() throws Exception {
        AppRun.installedFromPlayStore();
        StartActivity start = AppRun.launch();

        // Three reports that must each change nothing: a PENDING purchase; a PURCHASED but
        // unacknowledged one that, unlike the previous test's, is not in the owned list; and a
        // USER_CANCELED code with no list.
        start.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(
                PlayStoreRecords.purchase(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID, Purchase.PurchaseState.PENDING, false)));
        start.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(
                PlayStoreRecords.purchase(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID, Purchase.PurchaseState.PURCHASED, false)));
        start.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);

        assertFalse(adsRemoved());
        assertEquals(View.VISIBLE, visibility(start, R.id.img_ad_free));
    }

    @Test
    public void storePurchase_restoresAdFreeAtStart() throws Exception {
        // Owned before launch and never reported through onPurchasesUpdated, so the ad-free state
        // has to come from what the store holds at start.
        PlayStoreRecords.own(PlayStoreRecords.purchase(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID, Purchase.PurchaseState.PURCHASED, true));
        AppRun.installedFromPlayStore();

        assertAdFree(AppRun.launch());
    }

    /** The screen asked for an ad (a banner went into its ad area), got none and hid the area. */
    private static void assertAdAskedAndHidden(Activity screen) {
        // A GONE area alone would also pass for a purchaser, so the loop below also requires a
        // banner child to prove an ad was requested.
        ViewGroup ad_layout = screen.findViewById(R.id.ad_layout);
        assertEquals(View.GONE, ad_layout.getVisibility());
        boolean asked = false;
        // Any AdView child counts; the loop does not stop early, which does not change the result.
        for (int i = 0; i < ad_layout.getChildCount(); i++) {
            asked |= ad_layout.getChildAt(i) instanceof AdView;
        }
        assertTrue(screen.getClass().getSimpleName() + " asked for no ad", asked);
    }

    private static void assertBackLeaves(Activity screen) {
        screen.onBackPressed();
        assertTrue(screen.getClass().getSimpleName() + " stays", screen.isFinishing());
    }

    @Test
    public void ads_noAdIsServed_soEachAdAreaEndsHidden_andBackStillLeaves() {
        AppRun.installedFromPlayStore();
        Activity start = AppRun.launch();
        assertAdAskedAndHidden(start);
        // The daily screen, the tools screen and the learning screen are each reached from the one
        // before or from start, and each keeps its own ad area.
        click(start, R.id.start_rel_today_word_sentence);
        Activity daily = AppRun.next(start);
        assertAdAskedAndHidden(daily);
        // The start screen is still alive after opening the daily screen, so its tools tile can be
        // clicked and the next intent read from it.
        click(start, R.id.start_rel_other_tools);
        Activity tools = AppRun.next(start);
        // For the tools screen only the hidden area is required, not a banner in it.
        assertEquals(View.GONE, visibility(tools, R.id.ad_layout));
        click(tools, R.id.tools_rel_learning);
        Activity learning = AppRun.next(tools);
        assertAdAskedAndHidden(learning);

        // Screens are backed out newest first, and each must finish itself.
        for (Activity screen : new Activity[]{learning, tools, daily}) {
            assertBackLeaves(screen);
        }
    }

    @Test
    public void purchasers_getTheAdAreaHiddenWithoutARequest() {
        AppRun.installedFromPlayStore();
        // Saved before launch, so the very first screen already sees a purchaser.
        FastSave.getInstance().saveBoolean(EUGeneralHelper.REMOVE_ADS_KEY, true);
        Activity start = AppRun.launch();
        click(start, R.id.start_rel_today_word_sentence);
        Activity daily = AppRun.next(start);

        for (Activity screen : new Activity[]{start, daily}) {
            ViewGroup ad_layout = screen.findViewById(R.id.ad_layout);
            assertEquals(View.GONE, ad_layout.getVisibility());
            // A purchaser's ad area must hold no banner at all, so no request was made.
            for (int i = 0; i < ad_layout.getChildCount(); i++) {
                assertFalse(ad_layout.getChildAt(i) instanceof AdView);
            }
        }
    }
}
