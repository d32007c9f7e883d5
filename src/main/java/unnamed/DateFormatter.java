/*
 * Reads and writes the stamp date and camera switches in the SharedPreferences that
 * QualityFormatter.prefs returns, and renders the stamp date by scanning a pattern left to right.
 * Fonts are loaded from assets once per name and cached in a map guarded by its own lock. Locked
 * filters live in an insertion-ordered map keyed by the filter's class, also locked on itself.
 * Both maps are static, so their contents outlive any one screen until release clears the locked
 * filters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import upink.camera.com.commonlib.BaseApplication;

/**
 * Store of the camera and stamp settings: the stamp date the user picked (year, month, day),
 * its text for the date patterns, the fonts, the camera switches (shutter sound, front mirror,
 * fixed orientation) and the locked filters the current picture uses.
 *
 * Date patterns use "yyyy" for the year, "mm" for the month and "dd" for the day; anything else
 * is copied as it is ("mm dd 'yyyy" gives "05 12 '2024").
 */
public final class DateFormatter {

    /**
     * The year is stored as a string while month and day are stored as ints, and the getters read
     * each back in that same form.
     */
    public static final String KEY_YEAR = "stamp_year";
    public static final String KEY_MONTH = "stamp_month";
    public static final String KEY_DAY = "stamp_day";
    public static final String KEY_SHUTTER_SOUND = "shutter_sound";
    public static final String KEY_FRONT_MIRROR = "front_mirror";
    public static final String KEY_USER_ORIENTATION_ENABLED = "user_orientation_enabled";
    public static final String KEY_USER_ORIENTATION = "user_orientation";

    /**
     * Asset names that loadFont looks up first under fonts/ and then at the asset root.
     */
    public static final String UI_FONT = "helvetica_normal.ttf";
    public static final String DATE_FONT = "Digital.otf";

    /** Locked filters of the current picture, one per kind of filter, in the order picked. */
    private static final Map<Class<?>, FilterInfo> lockedFilters = new LinkedHashMap<>();
    /**
     * Cache of loaded fonts by asset name; only successful loads are stored, so a font that failed
     * to load is tried again on the next call.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    private DateFormatter() {
    }

    /**
     * Every setting here goes through this one preference file, which is shared with
     * QualityFormatter.
     */
    private static SharedPreferences prefs(Context context) {
        return QualityFormatter.prefs(context);
    }

    // ---- stamp date ----

    public static void setYear(Context context, String year) {
        prefs(context).edit().putString(KEY_YEAR, year).apply();
    }

    public static void setMonth(Context context, int month) {
        prefs(context).edit().putInt(KEY_MONTH, month).apply();
    }

    public static void setDay(Context context, int day) {
        prefs(context).edit().putInt(KEY_DAY, day).apply();
    }

    /** The stored year, or this year while none is stored. */
    public static int getYear(Context context) {
        String year = prefs(context).getString(KEY_YEAR, null);
        if (year != null) {
            try {
                // A stored year that is not a number, such as "20x4", is skipped and the current
                // year is used instead.
                return Integer.parseInt(year.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The stored month, zero-based like the date picker's, or this month. */
    public static int getMonth(Context context) {
        // The default is computed on every call, so a month that was never set follows the
        // calendar.
        return prefs(context).getInt(KEY_MONTH, Calendar.getInstance().get(Calendar.MONTH));
    }

    /** The stored day of the month, or today's. */
    public static int getDay(Context context) {
        return prefs(context).getInt(KEY_DAY, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /** The stamp date in the pattern, with the month as a number ("mm/dd/yyyy" -> "05/12/2024"). */
    public static String format(String pattern) {
        // Uses the application context, so the date comes from the stored values; the month is
        // always printed as a number here.
        return format(BaseApplication.appContext, pattern, null);
    }

    /** The stamp date in the pattern, with the month as its short name in the user's language. */
    public static String formatLocalized(Context context, String pattern) {
        // Takes the first locale of the configuration; a month index outside the returned names
        // falls back to the numeric month in format.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String[] months = new DateFormatSymbols(locale).getShortMonths();
        return format(context, pattern, months);
    }

    private static String format(Context context, String pattern, String[] monthNames) {
        int year, month, day;
        // With no context the stored values can't be read, so today's date is used instead.
        if (context != null) {
            year = getYear(context);
            month = getMonth(context);
            day = getDay(context);
        } else {
            Calendar now = Calendar.getInstance();
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DAY_OF_MONTH);
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        // Tokens are matched at each index in the order yyyy, mm, dd, so "yyyyy" gives the year
        // then a literal y; matching is case-sensitive, so "MM" is copied unchanged.
        while (i < pattern.length()) {
            if (pattern.startsWith("yyyy", i)) {
                // US formatting keeps the digits Western in every locale, and the year is padded
                // to four, so 987 becomes "0987".
                out.append(String.format(Locale.US, "%04d", year));
                i += 4;
            } else if (pattern.startsWith("mm", i)) {
                if (monthNames != null && month >= 0 && month < monthNames.length) out.append(monthNames[month]);
                else out.append(String.format(Locale.US, "%02d", month + 1));
                i += 2;
            } else if (pattern.startsWith("dd", i)) {
                // The day is padded to two digits, so 7 prints as "07".
                out.append(String.format(Locale.US, "%02d", day));
                i += 2;
            } else {
                out.append(pattern.charAt(i++));
            }
        }
        return out.toString();
    }

    // ---- fonts ----

    /** The app's text font for buttons and titles. */
    public static Typeface getTypeface(Context context) {
        return loadFont(context, UI_FONT, Typeface.DEFAULT);
    }

    /** The date stamp's font. */
    public static Typeface getDateTypeface(Context context) {
        return loadFont(context, DATE_FONT, Typeface.MONOSPACE);
    }

    /** A font from the assets ("fonts/NAME" or "NAME"), cached; the fallback if neither exists. */
    public static Typeface loadFont(Context context, String name, Typeface fallback) {
        // The whole lookup runs under the cache lock, so two threads asking for the same font
        // don't both load it.
        synchronized (fonts) {
            Typeface cached = fonts.get(name);
            if (cached != null) return cached;
            // fonts/NAME is tried first, so a file there wins over one of the same name at the
            // asset root; a load that throws moves on to the next path.
            for (String path : new String[]{"fonts/" + name, name}) {
                try {
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), path);
                    if (tf != null) {
                        fonts.put(name, tf);
                        return tf;
                    }
                } catch (RuntimeException ignored) {
                }
            }
            // The fallback is not cached, so the asset lookup repeats on every call while the font
            // is absent.
            return fallback;
        }
    }

    // ---- camera switches ----

    public static boolean isShutterSoundOn(Context context) {
        // Sound is on until the user turns it off, while mirror and fixed orientation stay off
        // until turned on.
        return prefs(context).getBoolean(KEY_SHUTTER_SOUND, true);
    }

    public static boolean isFrontMirror(Context context) {
        return prefs(context).getBoolean(KEY_FRONT_MIRROR, false);
    }

    public static boolean isUserOrientationEnabled(Context context) {
        return prefs(context).getBoolean(KEY_USER_ORIENTATION_ENABLED, false);
    }

    /** The fixed picture rotation in degrees (0, 90, 180, 270); list preferences store text. */
    public static int getUserOrientation(Context context) {
        // Reading through getAll accepts the value whether it was saved as an int or as text, so
        // 90 and "90" both give 90 and anything else gives 0.
        Object value = prefs(context).getAll().get(KEY_USER_ORIENTATION);
        if (value instanceof Integer) return (Integer) value;
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    // ---- locked filters of the current picture ----

    /**
     * Marks the picked filter as locked or not. Each kind of filter (lookup, leak, dust, ...)
     * holds one pick, so a new pick of a kind replaces the old one's lock.
     */
    public static void setLockedFilter(FilterInfo filter, boolean locked) {
        // A null filter is ignored, so it neither adds nor removes a lock.
        if (filter == null) return;
        synchronized (lockedFilters) {
            // Keyed by runtime class, so a second lookup replaces the first while a lookup and a
            // dust entry are both kept; unlocking removes whatever entry of that class is held.
            if (locked) lockedFilters.put(filter.getClass(), filter);
            else lockedFilters.remove(filter.getClass());
        }
    }

    public static boolean hasLockedFilter() {
        synchronized (lockedFilters) {
            return !lockedFilters.isEmpty();
        }
    }

    /** The names of the locked filters, comma separated. */
    public static String getLockedFilterNames() {
        List<String> names = new ArrayList<>();
        synchronized (lockedFilters) {
            // Names are copied under the lock and joined outside it, in the order each kind was
            // first locked; an empty map gives an empty string.
            for (FilterInfo f : lockedFilters.values()) names.add(f.getFilterName());
        }
        return android.text.TextUtils.join(", ", names);
    }

    /** Forgets the locked filters (the editor closes, the camera's None is pressed). */
    public static void release() {
        synchronized (lockedFilters) {
            lockedFilters.clear();
        }
    }
}
