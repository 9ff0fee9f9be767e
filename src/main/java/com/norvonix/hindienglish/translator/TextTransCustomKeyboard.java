/*
 * Drives an in-app KeyboardView that types into the focused EditText using two keyboard layouts
 * loaded from XML. The constructor attaches the first layout and a single action listener to the
 * view. registerEditText wires an EditText's focus and click events to showCustomKeyboard and
 * hideCustomKeyboard, which toggle the view and report to the OnKeyboardStateChangedListener. Key
 * presses reach onKey, which finds the focused EditText itself, handles the custom codes for hide,
 * delete, clear, shift and layout switching, and otherwise inserts characters at the cursor using
 * the selectionStart and codeIndex fields.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TextTransCustomKeyboard
{

    private KeyboardView mKeyboardView;
    private Keyboard mKeyboard1, mKeyboard2;
    private Activity parent;
    private OnKeyboardStateChangedListener mStateListener;

    final boolean LOGGING = false;
    // Custom keyboard codes (in addition to ASCII)
    public static final int CodePrev = 55000;
    /**
     * CodeCancel, CodeDelete and CodeShift reuse the framework's negative Keyboard constants,
     * while the other custom codes sit at 55000 and above so none collides with a character code
     * that onKey would insert. The key codes in the layout XML files must use these values for
     * onKey to recognize them.
     */
    public static final int CodeCancel = Keyboard.KEYCODE_CANCEL;
    public static final int CodeAllLeft = 55001;
    public static final int CodeLeft = 55002;
    public static final int CodeRight = 55003;
    public static final int CodeAllRight = 55004;
    public static final int CodeNext = 55005;
    public static final int CodeClear = 55006;
    public static final int CodeEngKeyBrd = 55007;
    public static final int CodeNextKeyBrd = 55008;
    public static final int CodePrevKeyBrd = 55009;
    public static final int CodeIndicKeyBrd = 55010;
    public static final int CodeHide = 55011;
    public static final int CodeDelete = Keyboard.KEYCODE_DELETE;
    public static final int CodeShift = Keyboard.KEYCODE_SHIFT;
    /**
     * When true, inserted characters are upper-cased; both the shift branch and the English-layout
     * branch leave it false.
     */
    private boolean capsOn = false;

    /**
     * Cursor position captured at the start of each onKey call and reused by the delete and insert
     * branches.
     */
    int selectionStart = 0;
    int codeIndex = 0;

    /**
     * Create a custom keyboard that uses the KeyboardView with id <var>keyboard_view</var> of the <var>host</var> activity
     * and loads the two devanagari keyboard layouts.
     * Note that the <var>host</var> activity must have a <var>KeyboardView</var> in its layout (typically aligned with the bottom of the activity).
     *
     * @param host
     * @param viewid
     * @param listener
     */
    public TextTransCustomKeyboard(Activity host, int viewid, OnKeyboardStateChangedListener listener)
    {
        parent = host;
        mStateListener = listener;

        // Both layouts are parsed once here and later swapped on the same view, so switching does
        // not reload XML.
        mKeyboard1 = new Keyboard(parent, R.xml.devanagarikeyboard1);
        mKeyboard2 = new Keyboard(parent, R.xml.devanagarikeyboard2);

        // display the first devanagari keyboard

        mKeyboardView = parent.findViewById(R.id.keyboard_view);
        // Starts on the first layout with key previews off; the listener set here receives every
        // key press.
        mKeyboardView.setKeyboard(mKeyboard1);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    /**
     * Hides and disables the view, then tells the listener; calling it when already hidden still
     * notifies the listener.
     */
    public void hideCustomKeyboard()
    {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);

        mStateListener.OnHide(mKeyboardView);
    }

    public boolean isCustomKeyboardVisible()
    {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Looks the EditText up in the host activity, so it must be called after the host's layout is
     * set.
     */
    public void registerEditText(int resid)
    {
        // Find the EditText 'resid'
        EditText edittext = parent.findViewById(resid);

        // Make the custom keyboard appear
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            // NOTE Every focus change ends with the custom keyboard hidden; a click on the edit box shows it again
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                    showCustomKeyboard(v);

                hideCustomKeyboard();
            }
        });

        edittext.setOnClickListener(new View.OnClickListener()
        {
            // NOTE By setting the on click listener, we can show the custom keyboard again, by tapping on an edit box that already had focus (but that had the keyboard hidden).
            @Override
            public void onClick(View v)
            {
                showCustomKeyboard(v);
            }
        });
        // Brings the edit box to the front of its parent, so it is drawn above overlapping
        // siblings.
        edittext.bringToFront();
    }

    /**
     * With a null view the keyboard is shown, but the listener is not notified and the system
     * keyboard is not hidden.
     */
    public void showCustomKeyboard(View v)
    {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);

        if (v != null)
        {
            mStateListener.OnDisplay(v, mKeyboardView);
            // hide system keyboard

            ((InputMethodManager) parent.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Interface for keyboard enable/disable state change event
     */
    public interface OnKeyboardStateChangedListener
    {
        public void OnDisplay(View view, KeyboardView mKeyboardView); // indicate the keyboard is being displayed

        public void OnHide(KeyboardView mKeyboardView); // indicate the keyboard is being hidden
    }

    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener()
    {
        @Override
        public void onKey(int primaryCode, int[] keyCodes)
        {
            // Keys act on whichever view holds focus at that moment, not on a registered EditText.
            // A focused view that is not an EditText fails the cast, and the key is ignored.
            View focusCurrent = parent.getWindow().getCurrentFocus();

            EditText edittext = null;
            try
            {
                edittext = (EditText) focusCurrent;
            } catch (Exception e)
            {
                e.printStackTrace();

                edittext = null;
            }

            if (edittext == null)
                return;

            Editable editable = edittext.getText();

            selectionStart = edittext.getSelectionStart();

            if (primaryCode == CodeCancel)
            {
                hideCustomKeyboard();
            } else if (primaryCode == CodeDelete)
            {
                // Deletes the single character before the cursor; for example, with the cursor at
                // 3 it removes index 2, and at position 0 nothing happens.
                if (editable != null && selectionStart > 0)
                {
                    editable.delete(selectionStart - 1, selectionStart);
                }
            } else if (primaryCode == CodeClear)
            {
                if (editable != null)
                {
                    // Clears the whole text, whatever the cursor position.
                    editable.clear();
                }
            } else if (primaryCode == CodeHide)
            {
                hideCustomKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT)
            {
                capsOn = !capsOn;
                capsOn = false;
                mKeyboardView.setShifted(capsOn);
                mKeyboardView.invalidateAllKeys();
            } else if (primaryCode == CodeNextKeyBrd)
            {
                // CodeNextKeyBrd and CodeEngKeyBrd show the second layout, and CodePrevKeyBrd and
                // CodeIndicKeyBrd show the first. Each switch turns previews off again and
                // re-attaches the same listener.
                mKeyboardView.setKeyboard(mKeyboard2);
                mKeyboardView.setPreviewEnabled(false);
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            } else if (primaryCode == CodePrevKeyBrd)
            {
                mKeyboardView.setKeyboard(mKeyboard1);
                mKeyboardView.setPreviewEnabled(false);
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            } else if (primaryCode == CodeIndicKeyBrd)
            {
                mKeyboardView.setKeyboard(mKeyboard1);
                mKeyboardView.setPreviewEnabled(false);
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            } else if (primaryCode == CodeEngKeyBrd)
            {
                mKeyboardView.setKeyboard(mKeyboard2);

                mKeyboardView.setPreviewEnabled(false);
                // The English switch also resets the shift state and redraws the keys, so no key
                // stays drawn as shifted.
                capsOn = false;
                mKeyboardView.setShifted(capsOn);
                mKeyboardView.invalidateAllKeys();

                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            } else if (selectionStart >= 0)
            {
                if (capsOn)
                    editable.insert(selectionStart, Character.toString((char) primaryCode).toUpperCase());
                else
                    editable.insert(selectionStart, Character.toString((char) primaryCode));

                for (codeIndex = 1; keyCodes[codeIndex] != -1; codeIndex++)
                {
                    if (capsOn)
                        editable.insert(selectionStart + codeIndex, Character.toString((char) keyCodes[codeIndex]).toUpperCase());
                    else
                        editable.insert(selectionStart + codeIndex, Character.toString((char) keyCodes[codeIndex]));
                }
            }
        }

        // The remaining callbacks are required by the listener interface and do nothing.
        @Override
        public void onPress(int arg0)
        {
        }

        @Override
        public void onRelease(int primaryCode)
        {
        }

        @Override
        public void onText(CharSequence text)
        {
        }

        @Override
        public void swipeDown()
        {
        }

        @Override
        public void swipeLeft()
        {
        }

        @Override
        public void swipeRight()
        {
        }

        @Override
        public void swipeUp()
        {
        }
    };
}
