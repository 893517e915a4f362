package a_plugin;

import android.os.LocaleList;
import android.widget.TextView;

/**
 * Static helpers for the locale list APIs of {@link TextView}.
 */
public abstract class TextLocaleUtils {

    /**
     * Takes a comma-separated list of language tags, for example "en-US,de".
     */
    public static LocaleList parseLocaleList(String locales) {
        return LocaleList.forLanguageTags(locales);
    }

    /**
     * Replaces the text locales of the view with the whole given list.
     */
    public static void applyTextLocales(TextView textView, LocaleList textLocales) {
        textView.setTextLocales(textLocales);
    }
}
