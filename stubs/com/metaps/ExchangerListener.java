// Stand-in for the Metaps ad exchanger's listener interface: nothing calls it here.
package com.metaps;

import android.app.Activity;

public interface ExchangerListener {

    void onDismiss(Activity activity, int reason);

    void onShow(Activity activity);

    boolean onShowNotPossible(Activity activity, int reason);

    void onStartWaiting(Activity activity);
}
