package com.eltalin.bdsh.utils.o2u;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Keeps the UI language the user picked. The choice is an index: 0 follow the system, 1 Chinese,
 * 2 English, 3 Khmer, 4 Lao, 5 Japanese, 6 Malay, 7 Italian, 8 German, 9 Uyghur. It is kept in its
 * own preferences file because it is read in attachBaseContext, before anything else is set up.
 */
public class LocalManageUtil {

    private static final String PREFS = "language_setting";
    private static final String KEY_SELECT = "language_select";
    private static final String KEY_SYSTEM = "system_language";

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Remembers the system language, for the "follow the system" choice. */
    public static void saveSystemCurrentLanguage(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        prefs(context).edit().putString(KEY_SYSTEM, locale.toLanguageTag()).apply();
    }

    private static Locale getSystemLocale(Context context) {
        String tag = prefs(context).getString(KEY_SYSTEM, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    private static int getSelectLanguage(Context context) {
        return prefs(context).getInt(KEY_SELECT, 0);
    }

    /** The locale for the saved choice. */
    private static Locale getSetLanguageLocale(Context context) {
        switch (getSelectLanguage(context)) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return new Locale("km");
            case 4:
                return new Locale("lo");
            case 5:
                return Locale.JAPANESE;
            case 6:
                return new Locale("ms");
            case 7:
                return Locale.ITALIAN;
            case 8:
                return Locale.GERMAN;
            case 9:
                return new Locale("ug");
            default:
                return getSystemLocale(context);
        }
    }

    /** Saves the choice and applies it to the application's resources. */
    public static void saveSelectLanguage(Context context, int select) {
        prefs(context).edit().putInt(KEY_SELECT, select).apply();
        setApplicationLanguage(context);
    }

    /** A context whose resources use the saved language (for attachBaseContext). */
    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /** Re-applies the saved language after a configuration change. */
    public static void onConfigurationChanged(Context context) {
        setApplicationLanguage(context);
    }

    /** Applies the saved language to the application's own resources. */
    public static void setApplicationLanguage(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Resources resources = app.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getSetLanguageLocale(context);
        config.setLocale(locale);
        Locale.setDefault(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
