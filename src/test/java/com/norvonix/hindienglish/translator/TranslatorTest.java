/*
 * Runs the app's translator screen under Robolectric and checks it end to end. The flow starts at
 * the camera permission request on the start screen, then covers typed, pasted and spoken input,
 * the on-screen Hindi keyboard, words read from a camera photo or a gallery picture, and the saved
 * history. Most tests enter through openTranslator, which grants the camera first so the tile
 * opens the translator directly. Each translation appears in the output only after settle() lets
 * the pending work run; until then the output shows the progress text. The helpers press and
 * assertKeysInWindow drive the KeyboardView, and drawWords, choose and cropAndReturn feed a drawn
 * picture through the crop screen.
 */
package com.norvonix.hindienglish.translator;

import static com.norvonix.hindienglish.translator.AppRun.click;
import static com.norvonix.hindienglish.translator.AppRun.settle;
import static com.norvonix.hindienglish.translator.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.norvonix.hindienglish.translator.DatabaseHandler.DatabaseHandler;
import com.norvonix.hindienglish.translator.classes.TranslateViewModel;
import com.norvonix.hindienglish.translator.model.ModelTranslateText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * FileProvider keeps its roots for the life of the process; each test runs in new folders.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection reaches FileProvider's private static sCache. Clearing it makes the next
        // getUriForFile build its roots from this test's folders. If the library renames the
        // field, getDeclaredField throws NoSuchFieldException and every test fails before it
        // starts.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The camera is granted on the application before launch, so clicking the tile asks for
     * nothing and AppRun.next returns the translator. The two permission tests launch without this
     * grant to see the request.
     */
    private static TranslatorActivity openTranslator() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity start = AppRun.launch();
        click(start, R.id.start_rel_translator);
        return AppRun.next(start);
    }

    /**
     * Returns the source-text field that typing, paste, speech and recognised images all fill.
     */
    private static EditText input(Activity translator) {
        return translator.findViewById(R.id.translator_et_input);
    }

    /**
     * Returns the translated text as it is currently shown, which is the progress string while
     * work is pending.
     */
    private static String output(Activity translator) {
        return text(translator, R.id.translator_txt_output);
    }

    @Test
    public void translatorTile_asksForTheCamera_andOpensTheTranslatorOnceGranted() {
        // No camera grant here, so clicking the tile makes the activity request it.
        Activity start = AppRun.launch();

        click(start, R.id.start_rel_translator);
        // The shadow records both the requestPermissions call and the system permission screen it
        // started, so the first requested permission and the started action can be checked without
        // a real dialog.
        assertEquals(Manifest.permission.CAMERA, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());

        // The grant is set on the application before the result is delivered, so a permission
        // check made while handling the callback already sees it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        start.onRequestPermissionsResult(PermissionClass.PERMISSION_REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppRun.next(start) instanceof TranslatorActivity);
    }

    @Test
    public void cameraDeniedForGood_offersTheAppsSettingsPage() {
        Activity start = AppRun.launch();
        click(start, R.id.start_rel_translator);

        // A denied result with no grant afterwards makes the activity show a confirm dialog, and
        // its yes button is pressed next.
        start.onRequestPermissionsResult(PermissionClass.PERMISSION_REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes));

        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must target this app's details page, with data built as a
        // package-scheme Uri from the app's package name.
        assertEquals(Uri.fromParts("package", start.getPackageName(), null), settings.getData());
    }

    @Test
    public void typedEnglish_comesOutInHindi_andAfterTheSwapHindiComesOutInEnglish() {
        TranslatorActivity translator = openTranslator();

        input(translator).setText("Good morning, friend");
        // Setting text alone starts the translation; the output holds translate_progress until
        // settle() runs the pending work and the result replaces it.
        assertEquals(translator.getString(R.string.translate_progress), output(translator));
        settle();
        assertEquals("अच्छा सुबह, दोस्त", output(translator));

        // The swap both exchanges the language labels and empties input and output, so no text
        // from the old direction remains.
        click(translator, R.id.translator_rel_select_translate);
        assertEquals("Hindi", text(translator, R.id.translator_txt_src_language));
        assertEquals("English", text(translator, R.id.translator_txt_dest_language));
        assertEquals("", input(translator).getText().toString());
        assertEquals("", output(translator));

        input(translator).setText("मेरा पानी");
        settle();
        assertEquals("my water", output(translator));
    }

    @Test
    public void translateButton_translatesTheInput_emptyInputIsRequired_noNetworkIsReported() {
        TranslatorActivity translator = openTranslator();
        click(translator, R.id.translator_rel_translate);
        // With empty input the translate button only sets EUGeneralHelper.error_field_require as
        // the field's error.
        assertEquals(EUGeneralHelper.error_field_require, input(translator).getError().toString());

        input(translator).setText("apple");
        settle();
        // Removes the error left by the first click before the button is used again.
        input(translator).setError(null);
        click(translator, R.id.translator_rel_translate);
        assertEquals("सेब", output(translator));

        ConnectivityManager connectivity = (ConnectivityManager) translator.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app sees no connection, so the same button shows the
        // toast instead of translating.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(translator, R.id.translator_rel_translate);
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translatorError_isShownOnTheInput() {
        TranslatorActivity translator = openTranslator();
        // A ViewModelProvider on the activity returns the same TranslateViewModel the screen
        // observes, so setting its values drives the screen directly.
        TranslateViewModel model = new ViewModelProvider(translator).get(TranslateViewModel.class);
        // Setting the source language to fr makes the pair fr to hi, and the translator's failure
        // message is then placed as the input's error.
        model.sourceLang.setValue(new TranslateViewModel.Language("fr"));

        model.sourceText.setValue("bonjour");
        settle();

        assertEquals("Unsupported language pair: fr to hi", input(translator).getError().toString());
    }

    @Test
    public void outputTools_copyShareSpeakAndClear() {
        TranslatorActivity translator = openTranslator();
        // With no output, each of the three tools shows its own "no text" toast.
        for (int tool : new int[]{R.id.translator_rel_copy, R.id.translator_rel_share, R.id.translator_rel_output_speech}) {
            click(translator, tool);
        }
        // showedToast searches every toast shown, not only the latest, so the order of the three
        // clicks does not matter.
        for (String toast : new String[]{"There is no text to copy!", "There is no text to share!", "There is no text to speak!"}) {
            assertTrue(toast, ShadowToast.showedToast(toast));
        }

        input(translator).setText("hello");
        settle();
        click(translator, R.id.translator_rel_copy);
        ClipboardManager clipboard = (ClipboardManager) translator.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the translated output, not the input, as the first item of the primary clip.
        assertEquals("नमस्ते", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied successfully!", ShadowToast.getTextOfLatestToast());

        click(translator, R.id.translator_rel_share);
        Intent share = shadowOf(translator).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("नमस्ते", share.getStringExtra(Intent.EXTRA_TEXT));

        click(translator, R.id.translator_rel_output_speech);
        // The spoken text is read only after AppRun.speechEngineReady() is called following the
        // speak click.
        AppRun.speechEngineReady();
        assertEquals("नमस्ते", AppRun.spoken());

        // Clear empties both the input and the output.
        click(translator, R.id.translator_rel_input_clear);
        assertEquals("", input(translator).getText().toString());
        assertEquals("", output(translator));
    }

    @Test
    public void paste_takesOnlyTextOfTheInputLanguage() {
        TranslatorActivity translator = openTranslator();
        // Paste checks the clipboard against the input language. An empty clip gives "First copy
        // any text!"; with English input, Devanagari-only text is refused and uppercase Latin is
        // accepted.
        click(translator, R.id.translator_rel_input_paste);
        assertEquals("First copy any text!", ShadowToast.getTextOfLatestToast());
        AppRun.copyToClipboard("नमस्ते");
        click(translator, R.id.translator_rel_input_paste);
        assertEquals("Paste only English text!", ShadowToast.getTextOfLatestToast());
        AppRun.copyToClipboard("GOOD MORNING");
        click(translator, R.id.translator_rel_input_paste);
        assertEquals("GOOD MORNING", input(translator).getText().toString());
        // Text mixing Devanagari and Latin is accepted in English mode and pasted whole, newline
        // included.
        AppRun.copyToClipboard("नमस्ते\nHello there");
        click(translator, R.id.translator_rel_input_paste);
        assertEquals("नमस्ते\nHello there", input(translator).getText().toString());

        click(translator, R.id.translator_rel_select_translate);
        AppRun.copyToClipboard("OK BYE");
        click(translator, R.id.translator_rel_input_paste);
        assertEquals("Paste only Hindi text!", ShadowToast.getTextOfLatestToast());
        // An empty clip counts as no text in the Hindi direction too.
        AppRun.copyToClipboard("");
        click(translator, R.id.translator_rel_input_paste);
        assertEquals("First copy any text!", ShadowToast.getTextOfLatestToast());
        AppRun.copyToClipboard("नमस्ते");
        click(translator, R.id.translator_rel_input_paste);
        assertEquals("नमस्ते", input(translator).getText().toString());
    }

    /** Presses the key with this label as the keyboard view reports a tap to its listener. */
    static void press(KeyboardView keyboard_view, String label) throws Exception {
        // The label is matched with contentEquals because Keyboard.Key.label is a CharSequence.
        for (Keyboard.Key key : keyboard_view.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                // The 12-slot array, with -1 in every unused slot, has the shape of the key codes
                // a KeyboardView tap passes to onKey, and the key's own codes fill its front.
                int[] codes = new int[12];
                Arrays.fill(codes, -1);
                System.arraycopy(key.codes, 0, codes, 0, key.codes.length);
                // getOnKeyboardActionListener is protected, so reflection is needed to get the
                // listener the activity installed.
                Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
                listener.setAccessible(true);
                ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard_view)).onKey(key.codes[0], codes);
                return;
            }
        }
        // Fails the test when the label is not on the keyboard page currently shown, for example
        // after Next has changed pages.
        throw new AssertionError("no key " + label);
    }

    /** Each key of the keyboard that the view shows lies whole inside the window. */
    static void assertKeysInWindow(KeyboardView keyboard_view) {
        // settle() first lets layout finish, so the location and the window size are final.
        settle();
        int[] at = new int[2];
        keyboard_view.getLocationInWindow(at);
        View window = keyboard_view.getRootView();
        for (Keyboard.Key key : keyboard_view.getKeyboard().getKeys()) {
            // A key's right edge is the view's window x plus left padding plus key.x plus
            // key.width, and it must not pass the window width; the bottom edge is checked the
            // same way. For example, a view at x 0 with padding 4 and a key at x 320 of width 36
            // ends at 360, which fits a window 360 wide.
            assertTrue(key.label + " is cut", at[0] + keyboard_view.getPaddingLeft() + key.x + key.width <= window.getWidth()
                    && at[1] + keyboard_view.getPaddingTop() + key.y + key.height <= window.getHeight());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void hindiKeyboard_fitsTheScreen_typesDeletesClearsSwitchesAndHides_firstBackHidesIt() throws Exception {
        TranslatorActivity translator = openTranslator();
        KeyboardView keyboard_view = translator.findViewById(R.id.keyboard_view);
        // Swapping first makes Hindi the input language, so tapping the input shows the Hindi
        // keyboard view.
        click(translator, R.id.translator_rel_select_translate);

        AppRun.tap(input(translator));
        assertEquals(View.VISIBLE, keyboard_view.getVisibility());
        assertKeysInWindow(keyboard_view);
        press(keyboard_view, "क");
        // Next changes the keyboard page, and the second page's keys are checked for fit too.
        press(keyboard_view, "Next");
        assertKeysInWindow(keyboard_view);
        press(keyboard_view, "म");
        press(keyboard_view, "ल");
        press(keyboard_view, "क्ष");
        assertEquals("कमलक्ष", input(translator).getText().toString());
        // क्ष is entered as three chars (क, virama, ष), so "कमलक्ष" holds 6 chars and three Del
        // presses leave the 3 of "कमल".
        press(keyboard_view, "Del");
        press(keyboard_view, "Del");
        press(keyboard_view, "Del");
        assertEquals("कमल", input(translator).getText().toString());
        // Prev returns to the first page, where आ is found.
        press(keyboard_view, "Prev");
        press(keyboard_view, "आ");
        assertEquals("कमलआ", input(translator).getText().toString());
        // Lets the translation started by the typed keys finish before Clear, so no late result
        // refills the output after it is emptied.
        settle();
        press(keyboard_view, "Clear");
        settle();
        assertEquals("", input(translator).getText().toString());
        assertEquals("", output(translator));
        press(keyboard_view, "Hide");
        assertEquals(View.GONE, keyboard_view.getVisibility());

        AppRun.tap(input(translator));
        // With the keyboard showing, the first back only hides it and leaves the activity open;
        // the second back finishes it.
        translator.onBackPressed();
        assertEquals(View.GONE, keyboard_view.getVisibility());
        assertFalse(translator.isFinishing());
        translator.onBackPressed();
        assertTrue(translator.isFinishing());
    }

    @Test
    public void mic_recognisesSpeechInTheInputLanguage_andTranslatesIt() {
        TranslatorActivity translator = openTranslator();
        // The mic starts speech recognition in the input language: en-US for English, and hi-IN
        // after the swap.
        click(translator, R.id.translator_rel_input_speech);
        Intent english = shadowOf(translator).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, english.getAction());
        assertEquals("en-US", english.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // Two alternatives are returned; the first is the one placed in the input and translated.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("happy day", "happy say")));
        shadowOf(translator).receiveResult(english, Activity.RESULT_OK, heard);
        settle();
        assertEquals("happy day", input(translator).getText().toString());
        assertEquals("खुश दिन", output(translator));

        click(translator, R.id.translator_rel_select_translate);
        click(translator, R.id.translator_rel_input_speech);
        assertEquals("hi-IN", shadowOf(translator).getNextStartedActivity().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    /** Writes a picture of English words, as a camera would take it. */
    private static void drawWords(OutputStream output) throws Exception {
        // A white 900 by 220 canvas with bold 72-point black text on baseline 140 is drawn and
        // written as PNG.
        BufferedImage image = new BufferedImage(900, 220, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 900, 220);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 72));
        graphics.drawString("HELLO FRIEND", 40, 140);
        graphics.dispose();
        ImageIO.write(image, "png", output);
        // Closing the stream completes the file before the activity opens and reads it.
        output.close();
    }

    /** Accepts the crop screen that the translator opened and hands its result back. */
    private static void cropAndReturn(TranslatorActivity translator) {
        // The translator's last started intent is the crop request; building UCropActivity from it
        // and pressing button1 accepts the crop.
        Intent crop = shadowOf(translator).getNextStartedActivity();
        Activity crop_screen = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        click(crop_screen, android.R.id.button1);
        // The crop screen's result code and intent go back to the translator, and settle() lets
        // text reading and translation finish.
        shadowOf(translator).receiveResult(crop, shadowOf(crop_screen).getResultCode(), shadowOf(crop_screen).getResultIntent());
        settle();
    }

    private static void choose(TranslatorActivity translator, int source) {
        click(translator, R.id.translator_rel_camera);
        // The camera button opens a chooser dialog, and source selects its camera or gallery row.
        click(ShadowDialog.getLatestDialog().findViewById(source));
    }

    @Test
    public void cameraPhoto_isCroppedReadAndTranslated() throws Exception {
        TranslatorActivity translator = openTranslator();
        choose(translator, R.id.dialog_choose_rel_camera);

        Intent capture = shadowOf(translator).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The picture is written to the Uri the capture intent passed as EXTRA_OUTPUT, and
        // RESULT_OK comes back with null data, so the activity must read the image from that Uri.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        drawWords(translator.getContentResolver().openOutputStream(photo));
        shadowOf(translator).receiveResult(capture, Activity.RESULT_OK, null);
        cropAndReturn(translator);

        assertEquals("HELLO FRIEND", input(translator).getText().toString());
        assertEquals("नमस्ते दोस्त", output(translator));
        // AppConstants.is_camera_text is a static flag that the camera path leaves set.
        assertTrue(AppConstants.is_camera_text);
    }

    @Test
    public void galleryPicture_isCroppedReadAndTranslated() throws Exception {
        TranslatorActivity translator = openTranslator();
        choose(translator, R.id.dialog_choose_rel_gallery);

        Intent pick = shadowOf(translator).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture is written into the app's external Pictures folder, and its content Uri uses
        // the authority package name plus ".provider". getUriForFile accepts only paths that
        // provider is configured to serve.
        File picture = new File(translator.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "words.png");
        drawWords(new java.io.FileOutputStream(picture));
        Uri picked = FileProvider.getUriForFile(translator, translator.getPackageName() + ".provider", picture);
        shadowOf(translator).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        cropAndReturn(translator);

        assertEquals("HELLO FRIEND", input(translator).getText().toString());
        assertEquals("नमस्ते दोस्त", output(translator));
    }

    @Test
    public void translationHistory_keepsListsAndRemovesRows() {
        // Two rows are inserted, hello and then water; getAllData returns them with hello first.
        DatabaseHandler history = new DatabaseHandler(AppRun.context());
        for (String text : new String[]{"hello", "water"}) {
            ModelTranslateText row = new ModelTranslateText();
            row.setEditText(text);
            row.setTraslateText(text.equals("hello") ? "नमस्ते" : "पानी");
            row.setDeffLan("en-hi");
            history.insertData(row);
        }
        List<ModelTranslateText> rows = history.getAllData();
        assertEquals(2, rows.size());
        assertEquals("नमस्ते", rows.get(0).getTraslateText());

        // Deleting the first row leaves water, whose id was assigned on insert and is non-zero.
        history.delete(rows.get(0));
        rows = history.getAllData();
        assertEquals(1, rows.size());
        assertEquals("water", rows.get(0).getEditText());
        assertNotEquals(0, rows.get(0).getId());

        // deleteAllData removes every row, so the following read is empty.
        history.deleteAllData();
        assertTrue(history.getAllData().isEmpty());
    }
}
