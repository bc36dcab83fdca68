/*
 * Shared compile-time constants: the name of the settings file, the keys for each text kind's
 * color and size, color strings, store link prefixes and app package ids. There are no methods and
 * no state, and every field is static final. String and int literals declared this way are inlined
 * into the classes that use them, so a change here only takes effect once those classes are
 * recompiled.
 */
package com.solvira.yaseen.Recitation.urdu.util;

public class MyConstants {


    public static final int AD_ON_FINISH = 1000;
    public static final int GAME_EXIT = 500;
    public static final int CHANGE_COLOR = 600;

    /**
     * Saved settings live under this name, so renaming it leaves the values saved earlier
     * unreachable.
     */
    public static final String PREF_NAME = "pref_settings";

    public static final String APP_NAME = "Surah Rehman";
    public static final String APP_PACKAGE_NAME = "com.solvira.Rehman.Recitation.urdu";

    public static final String Imagebook = "Imagebook";
    public static final String Imagereciter = "Imagereciter";
    public static final String Imageaudio = "Imageaudio";
    public static final String Imagenotify = "Imagenotify";
    public static final String Imagetranslation = "Imagetranslation";
    public static final String Imagetrancolor = "Imagetrancolor";
    public static final String Imagetranssize = "Imagetranssize";
    public static final String Imagelanguage = "Imagelanguage";
    public static final String Imagetransliter = "Imagetransliter";
    public static final String Imagetheme = "Imagetheme";

    // Language settings ( sharedpreferences )
    public static final String KEY_PREF_VSBL_LANGUAGE = "language";
    // Urdu trans
    public static final String KEY_PREF_CLR_URDU = "clr_urdu";
    public static final String KEY_PREF_SIZ_URDU = "siz_urdu";
    // Language trans
    public static final String KEY_PREF_CLR_LANGUAGE = "clr_english";
    /**
     * Stored values are found by these exact strings, so keep them as they are even where they
     * break the clr_/siz_ pattern; changing one loses the saved value.
     */
    public static final String KEY_PREF_SIZ_LANGUAGE = "translationsize";
    // Maly trans
    public static final String KEY_PREF_CLR_MALY = "clr_maly";
    public static final String KEY_PREF_SIZ_MALY = "siz_maly";
    // Indo trans
    public static final String KEY_PREF_CLR_INDO = "clr_Indo";
    public static final String KEY_PREF_SIZE_INDO = "siz_Indo";
    // Arabic settings
    public static final String KEY_PREF_CLR_ARABIC = "clr_arabic";
    public static final String KEY_PREF_SIZ_ARABIC = "siz_arabic";

    /**
     * Colors in #RRGGBB form. Indo uses the same black as Arabic, and the language red matches the
     * Malay red, written in lowercase.
     */
    public static final String COLOR_ARABIC = "#000000";
    public static final String COLOR_MALY = "#FF0000";
    public static final String COLOR_Indo = "#000000";
    public static final String COLOR_URDU = "#000099";
    public static final String COLOR_LANGUAGE = "#ff0000";

    /**
     * Also #RRGGBB, a light green.
     */
    public static final String COLOR_CURRENT_AYAH = "#91ffa6";


    //SOCIAL
    public static final String APP_PREFIX = "https://play.google.com/store/apps/details?id=";
    /**
     * Each prefix ends in "id=" or "p=", so a package id is appended directly; for example,
     * APP_PREFIX + AD_PKG_1 gives a complete store page link.
     */
    public static final String AMAZON_APP_PREFIX = "http://www.amazon.com/gp/mas/dl/android?p=";

    //AD's
    public static final String AD_PKG_1 = "com.solvira.muhammad.recitation.urdu";
    public static final String AD_PKG_2 = "com.solvira.yusuf.Recitation.Urdu";
    public static final String AD_PKG_3 = "com.solvira.mariyam.recitation.urdu";
    public static final String AD_PKG_4 = "com.solvira.hajj.recitation.urdu";
    public static final String AD_PKG_5 = "com.prayertime.DuaAzkar.Recitation";

    public static final String OPEN_SURAH_1 = "com.sixkalimas.DuaAzkar.niceRecitation";
    public static final String OPEN_SURAH_2 = "com.ayatulkursi.Recitation.urdu";
    public static final String OPEN_SURAH_3 = "com.solvira.Mulk.Recitation.urdu";
    public static final String OPEN_SURAH_4 = "com.FourQul.DuaAzkar.niceRecitation";

    public static final String GOOGLE_APP_PREFIX_MART = "market://details?id=";

    /**
     * The publisher name is quoted with escaped \" characters inside the literal.
     */
    public static final String GOOGLE_STORE = "market://search?q=pub:\"SamplePublisher\"";
    public static final String GOOGLE_APP_PREFIX = "https://play.google.com/store/apps/details?id=";
    public static final String AMAZON_STORE = "http://www.amazon.com/gp/mas/dl/android?p=\"SamplePublisher\"&showAll=1";
    public static final String APP_STORE = "market://search?q=pub:\"SamplePublisher\"";

}
