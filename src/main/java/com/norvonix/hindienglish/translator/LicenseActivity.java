/*
 * Shows the app's open-source license notices as HTML in a WebView. SetView shows a loading
 * dialog, configures the WebView and calls GetLicenseText. GetLicenseText parses the raw notices
 * XML with the licensesdialog library, turns it into styled HTML and loads that string.
 * MyWebViewClient dismisses the dialog once the page reports full progress, and onDestroy
 * dismisses it as well. The shared open-ad flag is false while this screen is open and true again
 * on back.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.InputStream;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.NoticesHtmlBuilder;
import de.psdev.licensesdialog.NoticesXmlParser;
import de.psdev.licensesdialog.model.Notices;

public class LicenseActivity extends Activity {

    /**
     * Text placed in the loading dialog that SetView shows.
     */
    String dialog_message = "Fetching License";
    protected WebView license_web_view;
    private Integer mRawNoticesId;
    /**
     * Static dialog and message view; ShowLoadingDialog replaces both each time, and
     * DismissLoadingDialog acts on whichever dialog was created last.
     */
    private static Dialog loading_dialog;
    private static TextView loading_dialog_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which SetView calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SetView();
    }

    /**
     * Initializing and setting data of the activity
     */
    private void SetView() {
        setContentView(R.layout.activity_license);
        EUGeneralHelper.is_show_open_ad = false;
        // The dialog is shown before the WebView starts loading, so it covers the whole load.
        ShowLoadingDialog(dialog_message);

        license_web_view = findViewById(R.id.license_web_view);
        license_web_view.setWebViewClient(new MyWebViewClient());
        // Passing true also clears the WebView's disk cache, not only its memory cache.
        license_web_view.clearCache(true);
        // The page is laid out at screen width without a wide viewport, and users can pinch zoom
        // with the built-in controls.
        license_web_view.getSettings().setUseWideViewPort(false);
        license_web_view.getSettings().setLoadWithOverviewMode(true);
        license_web_view.getSettings().setSupportZoom(true);
        license_web_view.getSettings().setBuiltInZoomControls(true);
        GetLicenseText();
    }

    /**
     * WebViewClient subclass that keeps links inside the web view and dismisses
     * the loading dialog once the page has loaded
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dialog closes only at full progress; a finish callback below 100 leaves it up
            // until a later callback or onDestroy.
            if (license_web_view.getProgress() == 100) {
                DismissLoadingDialog();
            }

        }
    }

    /**
     * Builds the license html from the raw notices resource and shows it
     */
    private void GetLicenseText() {
        mRawNoticesId = R.raw.notices;
        // The two false flags request short license text and leave out the library's own notice;
        // the HTML style comes from a string resource.
        String data = getLicensesText(this, getNotices(this, mRawNoticesId),
                false, false, getResources().getString(R.string.notices_default_style));

        // A null base URL and a null history URL are passed, and the HTML string is declared as
        // UTF-8 text/html.
        license_web_view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * Show loading dialog
     *
     * @param dialog_msg message shown in the dialog
     */
    private void ShowLoadingDialog(String dialog_msg) {
        loading_dialog = new Dialog(LicenseActivity.this, R.style.TransparentBackground);
        // As with the activity window, the feature is requested before the dialog's content view
        // is set.
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.dialog_loading);
        loading_dialog_message = loading_dialog.findViewById(R.id.dialog_loading_txt_message);
        loading_dialog_message.setText(dialog_msg);
        loading_dialog.show();
    }

    /**
     * Loading dialog, if showing then, it will dismiss
     */
    private void DismissLoadingDialog() {
        if (loading_dialog != null) {
            if (loading_dialog.isShowing()) {
                loading_dialog.dismiss();
            }
        }
    }

    /**
     * Parses the notices from the given raw xml resource
     */
    private static Notices getNotices(Context context, int rawNoticesId) {
        try {

            final Resources resources = context.getResources();
            // A resource id of any type other than raw throws here; the catch below wraps it
            // again, so callers get an IllegalStateException holding the first one.
            if (!"raw".equals(resources.getResourceTypeName(rawNoticesId))) {
                throw new IllegalStateException("not a raw resource");
            }

            final InputStream rawNotices = resources.openRawResource(rawNoticesId);
            // Parsing reads the raw XML stream into a Notices model; any parse error is also
            // rethrown as an IllegalStateException.
            return NoticesXmlParser.parse(rawNotices);

        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the license html text from the given notices
     */
    private static String getLicensesText(Context context, Notices notices,
                                          boolean showFullLicenseText,
                                          boolean includeLicensesDialogNotice,
                                          String htmlStyle) {
        try {
            if (includeLicensesDialogNotice) {
                // The library's own notice is appended only when the flag is true; GetLicenseText
                // passes false, so it is skipped here.
                notices.getNotices().add(LicensesDialog.LICENSES_DIALOG_NOTICE);
            }
            // The builder takes the text length choice, the notices and the style, and build
            // returns one HTML string.
            return NoticesHtmlBuilder.create(context)
                    .setShowFullLicenseText(showFullLicenseText)
                    .setNotices(notices)
                    .setStyle(htmlStyle)
                    .build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Go back to the previous screen
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing would otherwise stay on the destroyed screen's window.
        DismissLoadingDialog();
    }

    /**
     * Back does not call the superclass; BackScreen finishes the screen directly.
     */
    @Override
    public void onBackPressed() {
        BackScreen();
    }

    /**
     * Handing back action
     */
    private void BackScreen() {
        // Restores the open-ad flag that SetView set to false, then finishes.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }
}
