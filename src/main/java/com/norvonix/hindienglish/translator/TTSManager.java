/*
 * Wraps an Android TextToSpeech engine that speaks text in Hindi at a lowered pitch and rate. init
 * releases any earlier engine and creates a new one. Engine startup completes asynchronously in
 * onInitListener, which selects the Hindi locale and sets isLoaded, or opens the system screen for
 * installing voice data when startup fails. initQueue speaks only once isLoaded is true, so text
 * passed before startup completes is logged and dropped.
 */
package com.norvonix.hindienglish.translator;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class TTSManager
{

    /**
     * Null until init runs; stop dereferences it directly, so init must be called first.
     */
    private TextToSpeech mTts = null;
    private boolean isLoaded = false;
    String play_txt;

    Context mContext;

    public void init(Context context, String txt)
    {
        try
        {
            mContext = context;

            play_txt = txt;

            // The engine finishes starting later, in onInitListener; pitch 0.8 and rate 0.7 are
            // set here, both below the normal 1.0. An engine from an earlier init is released
            // first.
            shutdown();
            mTts = new TextToSpeech(context, onInitListener);

            mTts.setPitch(0.8f);// 1 is normal

            mTts.setSpeechRate(0.7f);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void stop()
    {
        mTts.stop();
    }

    /**
     * Releases the engine; the owner calls it when it finishes.
     */
    public void shutdown()
    {
        if (mTts != null)
            mTts.shutdown();
    }

    /**
     * Returns false when init has not run yet.
     */
    public boolean isSpeaking()
    {
        if (mTts != null)
            return mTts.isSpeaking();
        else
            return false;
    }

    private TextToSpeech.OnInitListener onInitListener = new TextToSpeech.OnInitListener()
    {
        @Override
        public void onInit(int status)
        {
            if (status == TextToSpeech.SUCCESS)
            {

                // Set preferred language to Hindi.
                Locale locale = new Locale("hi", "IN");
                //Setting speech Language
                int result = mTts.setLanguage(locale);
                // Set even when the Hindi data is missing or unsupported; in that case only an
                // error is logged, and initQueue will still call speak.
                isLoaded = true;

                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED)
                {
                    Log.e("error", "This Language is not supported");
                }

            } else
            {
                // Startup failed, so this opens the system activity for installing TTS voice data;
                // FLAG_ACTIVITY_NEW_TASK lets it start from a Context that is not an Activity.
                Intent installIntent = new Intent();
                installIntent
                        .setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(installIntent);
            }

        }
    };

    public void initQueue(String txt)
    {
        if (isLoaded)
        {
            // QUEUE_FLUSH drops anything still queued or speaking, so each call replaces the
            // previous utterance. The four-argument speak exists from Lollipop on; older versions
            // use the three-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mTts.speak(txt, TextToSpeech.QUEUE_FLUSH, null, null);
            else
                mTts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
        } else
            Log.e("error", "TTS Not Initialized");

    }
}
