// Stand-in for the Chartboost ad SDK: no ad is ever shown; a request for an interstitial is only logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {

    private static final Chartboost INSTANCE = new Chartboost();

    public static Chartboost sharedChartboost() {
        return INSTANCE;
    }

    public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void startSession() {
    }

    public void cacheInterstitial() {
    }

    public void showInterstitial() {
        Log.i("Chartboost", "showInterstitial: no ad to show");
    }
}
