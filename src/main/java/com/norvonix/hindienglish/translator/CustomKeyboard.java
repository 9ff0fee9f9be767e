package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Replaces the system soft keyboard with a KeyboardView that has two Devanagari layouts. Every key
 * acts on whichever view holds window focus, not on a fixed field.
 */
public class CustomKeyboard {

    private Keyboard mKeyboard1,mKeyboard2;
    private KeyboardView mKeyboardView;
    private Activity parent;
    private boolean capsOn = false;
    int selectionStart = 0;
    int charIndex = 0;

    /**
     * The host's layout must contain R.id.hindi_keyboard_view. The keyboard starts on the first
     * layout with key previews off. stateListener must not be null, because hiding always calls
     * it.
     */
    public CustomKeyboard(Activity host, OnKeyboardStateChangedListener stateListener) {

        parent = host;

        mStateListener = stateListener;

        mKeyboard1 = new Keyboard(parent, R.xml.devanagarikeyboard1);
        mKeyboard2 = new Keyboard(parent, R.xml.devanagarikeyboard2);

        mKeyboardView = parent.findViewById(R.id.hindi_keyboard_view);
        mKeyboardView.setKeyboard(mKeyboard1);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    public boolean isCustomKeyboardVisible() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * The view is disabled as well as gone, then the listener is told. This runs on every focus
     * loss of a registered field and on the cancel and hide keys.
     */
    public void hideCustomKeyboard()
    {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);

        mStateListener.OnHide(mKeyboardView);
    }

    /**
     * With a null v the keyboard shows, but neither the listener nor the input method manager is
     * called. Otherwise the system keyboard is dismissed for v's window so only this one stays up.
     */
    public void showCustomKeyboard(View v)
    {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        if( v!= null)
        {
            mStateListener.OnDisplay(v, mKeyboardView);

            ((InputMethodManager)parent.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * This interface acts as a bridge between {@link com.norvonix.hindienglish.translator.CustomKeyboard} and its instantiating class.
     * This interface provides listener methods {@link #OnDisplay(View, KeyboardView)} and {@link #OnHide(KeyboardView)} which should be defined
     * in the instantiating class.
     */
    public interface OnKeyboardStateChangedListener
    {
        /**
         * Specifies what to do with the views ( {@code EditText} and {@code KeyboardView} ) when the keyboard gets displayed
         * @param v the focused {@code EditText} field. Call {@code v.getId()} to get its ID, when implementing this method
         * @param mKeyboardView the KeyboardView displayed on the screen
         */
        void OnDisplay(View v, KeyboardView mKeyboardView);

        /**
         * Specifies what to do with the views ( {@code EditText} and {@code KeyboardView} ) when the keyboard gets hidden
         * @param mKeyboardView the KeyboardView displayed on the screen
         */
        void OnHide(KeyboardView mKeyboardView);
    }

    private OnKeyboardStateChangedListener mStateListener;

    /**
     * Focus shows or hides the keyboard. The click listener re-shows it when the field already has
     * focus, since no focus change fires then. This fails at once if resid does not name an
     * EditText in the host's current layout.
     */
    public void registerEditText(int resid)
    {
        // Find the EditText 'resid'
        EditText edittext = parent.findViewById(resid);
        // Make the custom keyboard appear
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // NOTE By setting the on focus listener, we can show the custom keyboard
            // when the edit box gets focus, but also hide it when the edit box loses focus
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) showCustomKeyboard(v);
                else hideCustomKeyboard();
            }
        });
        edittext.setOnClickListener(new View.OnClickListener() {
            // NOTE By setting the on click listener, we can show the custom keyboard again,
            // by tapping on an edit box that already had focus (but that had the keyboard hidden).
            @Override
            public void onClick(View v) {
                showCustomKeyboard(v);
            }
        });

        edittext.bringToFront();
    }


    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        // The focused view is cast to EditText. Any exception, including a null or non-EditText
        // focus, is printed and that key press is dropped.
        @Override public void onKey(int primaryCode, int[] keyCodes)
        {
            try
            {
                //Declare Variables
                View focusCurrent = parent.getWindow().getCurrentFocus();

                EditText edittext = (EditText) focusCurrent;
                Editable editable = edittext.getText();
                selectionStart = edittext.getSelectionStart();

                switch (primaryCode){
                    case Keyboard.KEYCODE_CANCEL:
                        hideCustomKeyboard();
                        break;
                    case Keyboard.KEYCODE_DELETE :
                        // Removes the one char before the selection start. At offset 0 nothing
                        // happens.
                        if( editable!=null && selectionStart>0)
                        {
                            editable.delete(selectionStart - 1, selectionStart);
                        }
                        break;
                    case TextTransCustomKeyboard.CodeClear:
                        if(editable!=null)
                        {
                            editable.clear();
                        }
                        break;
                    case TextTransCustomKeyboard.CodeHide:
                        hideCustomKeyboard();
                        break;
                    case Keyboard.KEYCODE_SHIFT:
                        capsOn = false;
                        mKeyboardView.setShifted(capsOn);
                        mKeyboardView.invalidateAllKeys();
                        break;
                    // After each setKeyboard the previews are turned off again and the same
                    // listener is reattached.
                    case TextTransCustomKeyboard.CodeNextKeyBrd: // Keyboard Mode 2
                        mKeyboardView.setKeyboard(mKeyboard2);
                        mKeyboardView.setPreviewEnabled(false);
                        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                        break;
                    case TextTransCustomKeyboard.CodePrevKeyBrd: // Keyboard Mode 1
                        mKeyboardView.setKeyboard(mKeyboard1);
                        mKeyboardView.setPreviewEnabled(false);
                        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                        break;
                    case TextTransCustomKeyboard.CodeIndicKeyBrd: // Keyboard Mode 1
                        mKeyboardView.setKeyboard(mKeyboard1);
                        mKeyboardView.setPreviewEnabled(false);
                        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                        break;
                    // Like CodeNextKeyBrd, but it also clears the shift state and redraws the keys
                    // so no shifted labels remain.
                    case TextTransCustomKeyboard.CodeEngKeyBrd: // Keyboard Mode 2, caps off
                        mKeyboardView.setKeyboard(mKeyboard2);
                        mKeyboardView.setPreviewEnabled(false);
                        capsOn = false;
                        mKeyboardView.setShifted(capsOn);
                        mKeyboardView.invalidateAllKeys();
                        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                        break;
                    // Any other code is inserted as a char at the selection start, upper-cased
                    // while capsOn is set. Further codes follow from keyCodes index 1 until a -1
                    // entry. For example, at cursor 3 the primary code goes to 3, keyCodes[1] to 4
                    // and keyCodes[2] to 5.
                    default:
                        if(selectionStart>=0)
                        {
                            if(capsOn)
                                editable.insert(selectionStart, Character.toString((char) primaryCode).toUpperCase());
                            else
                                editable.insert(selectionStart, Character.toString((char) primaryCode));

                            charIndex = 1;

                            while(keyCodes[charIndex]!=-1)
                            {
                                if(capsOn)
                                    editable.insert(selectionStart+charIndex, Character.toString((char) keyCodes[charIndex]).toUpperCase());
                                else
                                    editable.insert(selectionStart+charIndex, Character.toString((char) keyCodes[charIndex]));

                                charIndex ++;
                            }

                        }
                }
            }

            catch(Exception e)
            {
                e.printStackTrace();
            }

        }

        @Override public void onPress(int arg0) {
        }

        @Override public void onRelease(int primaryCode) {
        }

        @Override public void onText(CharSequence text) {
        }

        @Override public void swipeDown() {
        }

        @Override public void swipeLeft() {
        }

        @Override public void swipeRight() {
        }

        @Override public void swipeUp() {
        }
    };
}
