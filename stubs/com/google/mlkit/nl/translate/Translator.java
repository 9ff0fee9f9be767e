/*
 * Stand-in for ML Kit on-device translation (not served by a registry; real machine translation
 * would outgrow every caller): English and Hindi are translated word by word, both ways, with a
 * small glossary of its own. Words it does not know stay as they are.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Translator {

    private static final String[][] GLOSSARY = {
            {"hello", "नमस्ते"}, {"how", "कैसे"}, {"are", "हैं"}, {"you", "आप"}, {"i", "मैं"}, {"am", "हूँ"},
            {"is", "है"}, {"good", "अच्छा"}, {"morning", "सुबह"}, {"night", "रात"}, {"day", "दिन"},
            {"thanks", "धन्यवाद"}, {"water", "पानी"}, {"book", "किताब"}, {"friend", "दोस्त"}, {"house", "घर"},
            {"happy", "खुश"}, {"name", "नाम"}, {"my", "मेरा"}, {"your", "आपका"}, {"what", "क्या"},
            {"love", "प्यार"}, {"apple", "सेब"}, {"boy", "लड़का"}, {"girl", "लड़की"}, {"school", "विद्यालय"},
            {"teacher", "शिक्षक"}, {"red", "लाल"}, {"sun", "सूरज"}, {"moon", "चाँद"}, {"tree", "पेड़"},
            {"milk", "दूध"}, {"yes", "हाँ"}, {"no", "नहीं"}, {"and", "और"}, {"come", "आओ"}, {"go", "जाओ"},
            {"today", "आज"}, {"tomorrow", "कल"}, {"mother", "माँ"}, {"father", "पिता"}, {"food", "खाना"}};

    private static final Map<String, String> ENGLISH_TO_HINDI = new HashMap<>();
    private static final Map<String, String> HINDI_TO_ENGLISH = new HashMap<>();
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

    static {
        for (String[] pair : GLOSSARY) {
            ENGLISH_TO_HINDI.put(pair[0], pair[1]);
            HINDI_TO_ENGLISH.put(pair[1], pair[0]);
        }
    }

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    /**
     * Only English to Hindi and Hindi to English are handled; any other pair gives a failed task
     * with IllegalArgumentException, whereas ML Kit translates between many more languages.
     * Punctuation and spacing between words are kept, and each known word is looked up in lower
     * case, so "Hello, you!" becomes "नमस्ते, आप!".
     */
    public Task<String> translate(String text) {
        Map<String, String> words;
        if ("en".equals(options.source_language) && "hi".equals(options.target_language)) {
            words = ENGLISH_TO_HINDI;
        } else if ("hi".equals(options.source_language) && "en".equals(options.target_language)) {
            words = HINDI_TO_ENGLISH;
        } else {
            return Tasks.forException(new IllegalArgumentException("Unsupported language pair: "
                    + options.source_language + " to " + options.target_language));
        }
        Matcher matcher = WORD.matcher(text);
        StringBuffer translated = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group();
            String meaning = words.get(word.toLowerCase(Locale.ROOT));
            matcher.appendReplacement(translated, Matcher.quoteReplacement(meaning != null ? meaning : word));
        }
        matcher.appendTail(translated);
        return Tasks.forResult(translated.toString());
    }
}
