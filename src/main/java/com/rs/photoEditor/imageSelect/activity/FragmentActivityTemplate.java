/*
 * A base activity that locks its screen to portrait and, each time it starts, sets the app
 * Resources configuration to a locale chosen from a language tag kept in shared preferences. The
 * tag is read once into the static languageTag, resolveLocale maps it to a Locale, and the result
 * is cached in the static cachedLocale. Because both fields are static, every subclass in the
 * process shares them, and later starts reuse the cached locale without reading preferences again.
 * The back key finishes the activity directly.
 */
package com.rs.photoEditor.imageSelect.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import java.util.Locale;

import think.outside.the.box.ui.BaseActivity;

public class FragmentActivityTemplate extends BaseActivity {

    /**
     * The same string serves both as the preferences file name and as the key read from that file.
     */
    public static String PREFERENCES_NAME = "localvalue";
    public static String ENGLISH_TAG = "en";
    public static String CHINESE_CHINA_TAG = "zhCN";
    public static String CHINESE_TAIWAN_TAG = "zhTW";
    public static String SPANISH_SPAIN_TAG = "esES";
    public static String PORTUGUESE_BRAZIL_TAG = "ptBR";
    public static String FRENCH_FRANCE_TAG = "frFR";
    public static String GERMAN_GERMANY_TAG = "deDE";
    public static String ITALIAN_ITALY_TAG = "itIT";
    public static String ARABIC_ISRAEL_TAG = "arIL";
    public static String KOREAN_KOREA_TAG = "koKR";
    public static String JAPANESE_JAPAN_TAG = "jaJP";
    public static String INDONESIAN_TAG = "inID";
    public static String TURKISH_TURKEY_TAG = "trTR";
    public static String RUSSIAN_RUSSIA_TAG = "ruRU";

    /**
     * Holds null until the first resolveLocale call and is not reread after that.
     */
    public static String languageTag;
    /**
     * Returned by readSavedLanguage when no tag is stored. It matches none of the tags, so
     * resolveLocale falls through to the current configuration locale.
     */
    public static String DEFAULT_LANGUAGE_VALUE = "defaultvalue";
    public static Locale cachedLocale;

    /**
     * 根据保存的语言标记返回Locale。
     */
    public static Locale resolveLocale(Context base) {
        if (languageTag == null) {
            languageTag = FragmentActivityTemplate.readSavedLanguage(base);
        }
        // Tags are compared exactly: "zhCN" gives Locale.CHINA, while "zh_CN" or "zh" match
        // nothing and take the fallback branch.
        if (languageTag.equals(ENGLISH_TAG)) {
            return Locale.ENGLISH;
        } else if (languageTag.equals(CHINESE_CHINA_TAG)) {
            return Locale.CHINA;
        } else if (languageTag.equals(CHINESE_TAIWAN_TAG)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if (languageTag.equals(SPANISH_SPAIN_TAG)) {
            return new Locale("es", "ES");
        } else if (languageTag.equals(PORTUGUESE_BRAZIL_TAG)) {
            return new Locale("pt", "BR");
        } else if (languageTag.equals(FRENCH_FRANCE_TAG)) {
            return new Locale("fr", "FR");
        } else if (languageTag.equals(GERMAN_GERMANY_TAG)) {
            return new Locale("de", "DE");
        } else if (languageTag.equals(JAPANESE_JAPAN_TAG)) {
            return new Locale("ja", "JP");
        } else if (languageTag.equals(ITALIAN_ITALY_TAG)) {
            return new Locale("it", "IT");
        } else if (languageTag.equals(ARABIC_ISRAEL_TAG)) {
            return new Locale("ar", "IL");
        } else if (languageTag.equals(KOREAN_KOREA_TAG)) {
            return new Locale("ko", "KR");
        } else if (languageTag.equals(INDONESIAN_TAG)) {
            return new Locale("in", "ID");
        } else if (languageTag.equals(TURKISH_TURKEY_TAG)) {
            return new Locale("tr", "TR");
        } else if (languageTag.equals(RUSSIAN_RUSSIA_TAG)) {
            return new Locale("ru", "RU");
        } else {
            // The fallback reads the live Resources configuration, which applyLocale rewrites, so
            // this may not be the device's own locale.
            return base.getResources().getConfiguration().locale;
        }
    }

    /**
     * 将语言应用到Configuration。
     */
    private static void applyLocale(Context base) {
        // The locale is resolved only while cachedLocale is null. A changed languageTag therefore
        // has no effect until cachedLocale is cleared as well.
        if (cachedLocale == null) {
            cachedLocale = resolveLocale(base);
        }
        Resources resources = base.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // This changes the configuration object returned by getResources, then pushes it back
        // through updateConfiguration so later resource lookups use the chosen locale.
        configuration.locale = cachedLocale;
        resources.updateConfiguration(configuration, metrics);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, including a return from another activity, and reapplies the
        // cached locale each time.
        applyLocale(this);
    }

    public static String readSavedLanguage(Context base) {
        return base.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(PREFERENCES_NAME, DEFAULT_LANGUAGE_VALUE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, and false is returned for every key, including back
        // after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
