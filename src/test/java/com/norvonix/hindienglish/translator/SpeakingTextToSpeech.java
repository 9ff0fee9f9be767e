package com.norvonix.hindienglish.translator;

import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * A speech engine that is busy from speak() until stop() or shutdown(), as a device's is while it
 * talks. Robolectric's own engine never reports speaking.
 */
@Implements(TextToSpeech.class)
public class SpeakingTextToSpeech extends ShadowTextToSpeech {

    @Implementation
    protected boolean isSpeaking() {
        return getLastSpokenText() != null && !isStopped() && !isShutdown();
    }
}
