/*
 * Maps a language code to a Locale and applies it both as the process default and to the context's
 * resource configuration. attachBaseContext falls back to the saved preference when no code is
 * given, then applies it the same way.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Switches the app's display language. The chosen language ("zh" or "en") is kept by the settings
 * screen in the default preferences under {@link #KEY_LANGUAGE}.
 */
public class AppLanguageUtils {

    /**
     * Default-preferences key holding the chosen language.
     */
    private static final String KEY_LANGUAGE = "choose_language_type";

    private AppLanguageUtils() {
    }

    /**
     * Applies the language to the context's resources. An unknown value changes nothing.
     */
    public static void changeAppLanguage(Context context, String language) {
        Locale locale = toLocale(language);
        if (locale == null) {
            return;
        }
        // Changing the default locale also changes DateTimeUtil's formatting, which uses
        // Locale.getDefault().
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy, so the Configuration object held by the resources is not changed before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Applies the language, or the saved one when {@code language} is empty, to the context and
     * returns that context.
     */
    public static Context attachBaseContext(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            // A null language also takes this branch. When nothing is saved, the fallback matches
            // neither code, so nothing changes.
            language = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, "");
        }
        changeAppLanguage(context, language);
        // The same context is returned, not a wrapped one, so the change lands on its existing
        // resources.
        return context;
    }

    private static Locale toLocale(String language) {
        // Matching is exact and case-sensitive: "ZH" or "zh-CN" gives null.
        if ("zh".equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if ("en".equals(language)) {
            return Locale.ENGLISH;
        }
        return null;
    }
}
