/*
 * Static helpers: one replaces a null calendar system with the default, one gets locale date
 * symbols with a constructor fallback, and one puts a parsed value into a map, skipping values
 * that fail to parse.
 */
package a_plugin;

import java.text.DateFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DateFormatUtils {

    public static final AtomicReference CACHE = new AtomicReference<>();

    public static final CalendarSystem withDefault(CalendarSystem calendarSystem) {
        return calendarSystem == null ? CalendarSystems.getDefault() : calendarSystem;
    }

    public static final DateFormatSymbols getDateFormatSymbols(Locale locale) {
        try {
            // getInstance is looked up reflectively; any failure (missing method, invocation
            // error) falls back to building symbols for the locale directly.
            Object invoke = DateFormatSymbols.class.getMethod("getInstance", Locale.class).invoke(null, locale);
            return (DateFormatSymbols) invoke;
        } catch (Exception unused) {
            return new DateFormatSymbols(locale);
        }
    }

    public static void putParsed(LinkedHashMap linkedHashMap, String str, String str2) {
        try {
            // A RuntimeException from parsing leaves the map untouched for that key, so any
            // earlier value stays in place.
            linkedHashMap.put(str, DataKey.parse(str2));
        } catch (RuntimeException unused) {
        }
    }
}
