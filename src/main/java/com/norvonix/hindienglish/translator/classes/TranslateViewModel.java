/*
 * Turns each new sourceText value into an asynchronous ML Kit translation whose outcome lands in
 * translatedText. The constructor wires a MediatorLiveData to sourceText, so every posted text
 * calls translate. translate reads the current sourceLang and targetLang, builds a client for that
 * pair and, when the task completes, publishes a ResultOrError unless sourceText has moved on.
 * Both languages must be set before a text is posted, or that text is skipped.
 */
package com.norvonix.hindienglish.translator.classes;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

/**
 * Translates each new source text from the source to the target language through ML Kit and
 * publishes the result, or the translator's error, in translatedText. A change of language alone
 * translates nothing; the next source text uses the languages set at that time.
 */
public class TranslateViewModel extends ViewModel {

    public final MutableLiveData<Language> sourceLang = new MutableLiveData<>();
    public final MutableLiveData<Language> targetLang = new MutableLiveData<>();
    public final MutableLiveData<String> sourceText = new MutableLiveData<>();
    /**
     * Exposed only as LiveData, so outside code can read results but not set them; only
     * translate's completion callback writes the mediator behind it.
     */
    public final LiveData<ResultOrError> translatedText;

    public TranslateViewModel() {
        final MediatorLiveData<ResultOrError> translated = new MediatorLiveData<>();
        // A MediatorLiveData observes its sources only while it has an active observer itself, so
        // texts posted while nothing observes translatedText are not translated then.
        translated.addSource(sourceText, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                translate(text, translated);
            }
        });
        translatedText = translated;
    }

    private void translate(final String text, final MediatorLiveData<ResultOrError> translated) {
        Language source = sourceLang.getValue();
        Language target = targetLang.getValue();
        // A missing text or language returns without publishing anything, so translatedText keeps
        // its previous value instead of showing an error.
        if (text == null || source == null || target == null) {
            return;
        }
        Translator translator = Translation.getClient(new TranslatorOptions.Builder()
                .setSourceLanguage(source.code)
                .setTargetLanguage(target.code)
                .build());
        // Tasks may finish out of order. Example: "a" is posted, then "ab"; if "a" finishes last,
        // sourceText already holds "ab", so the "a" result is ignored. The same text posted twice
        // passes the check both times.
        translator.translate(text).addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A result for a text that has since been replaced is dropped.
                if (!text.equals(sourceText.getValue())) {
                    return;
                }
                if (task.isSuccessful()) {
                    // On success result is set and error is left null; on failure it is the
                    // reverse.
                    translated.setValue(new ResultOrError(task.getResult(), null));
                } else {
                    translated.setValue(new ResultOrError(null, task.getException()));
                }
            }
        });
    }

    /**
     * Carries only the code handed to TranslatorOptions; nothing here checks it.
     */
    public static class Language {
        public final String code;

        public Language(String code) {
            this.code = code;
        }
    }

    /**
     * Readers tell the two outcomes apart by which field is non-null.
     */
    public static class ResultOrError {
        public final String result;
        public final Exception error;

        public ResultOrError(String result, Exception error) {
            this.result = result;
            this.error = error;
        }
    }
}
