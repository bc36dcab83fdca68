/*
 * Background service that keeps a weekly recitation reminder. onStartCommand registers
 * TimeChangedReceiver for the system's once-a-minute time tick; on each tick, if reminders are on
 * ("Imagenotify") and today's weekday key is set, notifialert finds the next enabled weekday and
 * builds an ongoing notification showing that day and the reminder time. At the exact reminder
 * minute it instead either posts a "time" notification or launches DashboardActivity, depending on
 * "notifiorlanch". All settings live in the "pref_settings" preferences, and every notification
 * uses one id, so each post replaces the last; same-process clients can bind through LocalBinder.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyService extends Service {

    NotificationManager mNotificationManager;
    private SharedPreferences textPreferences;
    private SharedPreferences.Editor prefEditor;
    private Notification mNotification;
    private PendingIntent mContentIntent;
    private CharSequence mContentTitle;
    TimeChangedReceiver timeChangedReceiver;

    /**
     * Last computed reminder day name; it keeps its previous value, initially empty, when no
     * weekday is enabled.
     */
    String nextday = "";
    /**
     * Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday), shared by the receiver and notifialert;
     * notifialert may raise it to 8.
     */
    int day = 1;

    private final IBinder mBinder = new LocalBinder();
    /**
     * One id for every notify call, so the ongoing and the reminder notifications overwrite each
     * other.
     */
    private int NOTIFICATION_ID = 1;
    private static final int NOTE_ID = 100;


    public class TimeChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Calendar cal = Calendar.getInstance();
            int currentHour = cal.get(Calendar.HOUR_OF_DAY);
            int currentMinutes = cal.get(Calendar.MINUTE);
            // Weekday keys in the preferences are these DAY_OF_WEEK numbers as strings, so Monday
            // is read from key "2".
            day = cal.get(Calendar.DAY_OF_WEEK);

            if (textPreferences.getInt("Imagenotify", 0) == 1) {
                if (textPreferences.getInt("" + day, 0) == 1) {
                    // callfrom 0 marks a call from the tick; notifialert only reposts for callfrom
                    // 1 in launch mode.
                    notifialert(0);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Preferences are loaded here, before the receiver is registered, so the receiver never
        // reads them while they are still null.
        textPreferences = getSharedPreferences("pref_settings", MODE_PRIVATE);
        prefEditor = textPreferences.edit();
        // Unregistering any earlier receiver keeps repeated start commands from stacking
        // registrations that would each fire on every tick.
        if (timeChangedReceiver != null) unregisterReceiver(timeChangedReceiver);
        timeChangedReceiver = new TimeChangedReceiver();
        // ACTION_TIME_TICK is sent once a minute and is only delivered to receivers registered in
        // code, as here.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);

        registerReceiver(timeChangedReceiver, filter);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Stops the per-minute callbacks once the service is destroyed.
        if (timeChangedReceiver != null) unregisterReceiver(timeChangedReceiver);
        super.onDestroy();
    }


    public Object notifialert(int callfrom) {

        textPreferences = getSharedPreferences("pref_settings", MODE_PRIVATE);
        prefEditor = textPreferences.edit();

        textPreferences = getSharedPreferences("pref_settings", MODE_PRIVATE);
        int aa;
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinutes = cal.get(Calendar.MINUTE);
        day = cal.get(Calendar.DAY_OF_WEEK);

        // Today's reminder time has already passed, so start searching from tomorrow
        if (textPreferences.getInt("hour", 0) < currentHour
                || (textPreferences.getInt("hour", 0) == currentHour && textPreferences.getInt("min", 0) <= currentMinutes)) {
            // Example: reminder at 09:00 and the time is 09:00 or later, so the search starts at
            // tomorrow's number; Saturday (7) becomes 8.
            day = day + 1;
        }

        // Find the next weekday that is enabled in the settings
        if (day == 1) day = 8; // the loop's Sunday is aa % 8 == 0
        // Up to eight iterations starting at day; for aa % 8 from 2 to 7 the key and name run
        // Monday to Saturday, and aa % 8 == 0 reads key "1" and names Sunday. Example: Saturday
        // after the reminder gives day 8, so the first check is Sunday's key "1", and if it is set
        // nextday becomes "Sunday".
        for (aa = day; aa < day + 8; aa++) {
            if (textPreferences.getInt("" + ((aa % 8) >= 2 ? aa % 8 : (aa + 1) % 8), 0) == 1) {
                if ((aa + 1) % 8 == 1) {
                    nextday = "Sunday";
                    break;
                } else if (aa % 8 == 2) {
                    nextday = "Monday";
                    break;
                } else if (aa % 8 == 3) {
                    nextday = "Tuesday";
                    break;
                } else if (aa % 8 == 4) {
                    nextday = "Wednesday";
                    break;
                } else if (aa % 8 == 5) {
                    nextday = "Thursday";
                    break;
                } else if (aa % 8 == 6) {
                    nextday = "Friday";
                    break;
                } else if (aa % 8 == 7) {
                    nextday = "Saturday";
                    break;
                }
            }
        }

        // The extra tells DashboardActivity to open SurahActivity immediately; NEW_TASK is
        // required because the activity is started from the service's context, not from an
        // activity.
        Intent launchIntent = new Intent(getApplicationContext(), DashboardActivity.class);
        launchIntent.putExtra("commingfrom", "service");
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = R.drawable.surah;
        long when = System.currentTimeMillis();
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        mContentIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_ONE_SHOT);

        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");

        // Example: hour 19 and min 5 give "19:5", which lenient parsing reads as 19:05 and the
        // 12-hour format shows as 07:05 PM in an English locale.
        String dtime = textPreferences.getInt("hour", 0) + ":" + textPreferences.getInt("min", 0);

        Date _24HourDt = null;
        try {
            _24HourDt = _24HourSDF.parse(dtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        // Both branches use Notification.Builder; below ICE_CREAM_SANDWICH the notification gets a
        // ticker and an explicit timestamp but no sound.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                mNotification = new android.app.Notification.Builder(getApplicationContext())
                        .setContentTitle(Html.fromHtml("<b>Next Tilawat Time</b>"))
                        .setContentText(nextday + "       " + _12HourSDF.format(_24HourDt)).setSmallIcon(icon)
                        .setContentIntent(mContentIntent).setSound(soundUri).build();
            } catch (Exception ee) {
            }
        } else {
            mNotification = new Notification.Builder(getApplicationContext()).setSmallIcon(icon).setTicker("Surah yaseen")
                    .setWhen(when).setContentTitle("Next Tilawat Time Is")
                    .setContentText(" " + nextday + "       " + _12HourSDF.format(_24HourDt)).setContentIntent(mContentIntent).build();
        }


        // NO_CLEAR and ONGOING_EVENT keep the next-time notification from being swiped away or
        // removed by clear-all.
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;


        // Matches only the tick for the exact reminder hour and minute.
        if (textPreferences.getInt("hour", 0) == currentHour && textPreferences.getInt("min", 0) == currentMinutes) {

            // Notification mode: replace the ongoing notification with a dismissible one that
            // plays the notification sound and opens the dashboard when tapped.
            if (textPreferences.getInt("notifiorlanch", 0) == 0) {

                prefEditor.putInt("comefirstsplash", 1);
                prefEditor.commit();
                mNotification = new Notification.Builder(getApplicationContext()).setSmallIcon(icon).setSound(soundUri)
                        .setContentTitle(Html.fromHtml("<b>Its Tilawat Time</b>")).setContentText("").setContentIntent(mContentIntent).build();
                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

                mNotificationManager.notify(NOTIFICATION_ID, mNotification);
            }

            // Launch mode: open the dashboard directly and refresh the ongoing next-time
            // notification, returning before the check below.
            if (textPreferences.getInt("notifiorlanch", 0) == 1) {

                startActivity(launchIntent);
                mNotificationManager.notify(NOTIFICATION_ID, mNotification);

                return null;
            }
        }
        // Here the ongoing notification is posted for callfrom 1 in launch mode, or while
        // "comefirstsplash" is still 0; setting it to 1 then stops later ticks from reposting
        // here.
        if ((textPreferences.getInt("notifiorlanch", 0) == 1 && callfrom == 1) || textPreferences.getInt("comefirstsplash", 0) == 0) {

            prefEditor.putInt("comefirstsplash", 1);
            prefEditor.commit();
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
        return null;

    }


    /**
     * Returned by onBind so a client in the same process can get this service instance through
     * getServicenotify.
     */
    public class LocalBinder extends Binder {
        MyService getServicenotify() {
            return MyService.this;
        }
    }
    public IBinder onBind(Intent intent) {

        return mBinder;
    }
}
