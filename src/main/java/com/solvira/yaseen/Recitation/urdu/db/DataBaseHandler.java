/*
 * Keeps a few string settings in a private SharedPreferences file, with built-in defaults in
 * settingsArray, and rewrites them when the version passed to the constructor differs from the
 * stored one. getValueForKey falls back to the array default when nothing is stored, and
 * updateValueForKey writes trimmed values. A second preferences file is written only by
 * clearScoreList.
 */
package com.solvira.yaseen.Recitation.urdu.db;

import android.content.Context;
import android.content.SharedPreferences;

public class DataBaseHandler {
    private final String version;
    private final SharedPreferences score_log;
    private final SharedPreferences settings;
    private final String SETTINGS = "MEETING_AAP_SETTINGS";
    private final String SCORE_LOG = "MEETING_AAP_CCALL_LOG";
    /**
     * Each entry is {key, default}; getKeyIndex searches this array, not the stored preferences.
     */
    private final String settingsArray[][] = {{"dataBaseVersion", "0"}, {"access_token", ""}, // key_ , value_
            {"access_expires", "0"}, {"twitter_key", ""}, {"twitter_secret", ""}};

    public DataBaseHandler(Context context, String version) {
        this.version = version;
        score_log = context.getSharedPreferences(SCORE_LOG, Context.MODE_PRIVATE);
        settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);

        // Example: on a first run with version "2", nothing is stored, so getValueForKey yields
        // the array default "0". That differs from "2", so updateRecordStore writes all defaults
        // with dataBaseVersion set to 2.
        if (getKeyIndex("dataBaseVersion") == -1)
            createRecordStore();
        else {
            if (!getValueForKey("dataBaseVersion").equalsIgnoreCase(version))
                updateRecordStore();
        }
    }

    public void createRecordStore() {
        for (int i = 0; i < settingsArray.length; i++) {
            String key_ = settingsArray[i][0];
            String value_ = settingsArray[i][1];

            if (key_.equalsIgnoreCase("dataBaseVersion"))
                value_ = version;
            updateValueForKey(key_, value_);
        }
    }

    public void updateRecordStore() {
        // Overwrites every key, including tokens saved earlier, with its default; only
        // dataBaseVersion takes the new version.
        for (int i = 0; i < settingsArray.length; i++) {
            String key_ = settingsArray[i][0];
            String value_ = settingsArray[i][1];
            if (key_.equalsIgnoreCase("dataBaseVersion"))
                value_ = version;
            updateValueForKey(key_, value_);
        }
    }

    public String getValueForKey(String key_) {
        String value_ = settings.getString(key_, "DEFAULT");
        // A stored value equal to DEFAULT in any letter case counts as unset; an unknown key gets
        // DEFAULT saved and returned.
        if (value_.equalsIgnoreCase("DEFAULT")) {
            if (getKeyIndex(key_) != -1)
                value_ = settingsArray[getKeyIndex(key_)][1];
            else {
                updateValueForKey(key_, "DEFAULT");
                value_ = "DEFAULT";
            }
        }
        return value_.trim();
    }

    public void updateValueForKey(String key_, String value_) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key_, value_.trim());
        // commit saves the change synchronously before returning.
        editor.commit();
    }

    public int getKeyIndex(String key_) {
        int index_ = -1;
        for (int i = 0; i < settingsArray.length; i++) {
            if (key_.equalsIgnoreCase(settingsArray[i][0])) {
                index_ = i;
                break;
            }
        }
        return index_;
    }

    public void clearScoreList() {
        SharedPreferences.Editor editor = score_log.edit();
        editor.putString("MEETING_AAP_CCALL_LOG", "DEFAULT");
        editor.commit();
    }
}
