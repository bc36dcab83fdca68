/*
 * Full-screen splash that plays bismilah.ogg from assets and moves to DashboardActivity when
 * playback completes. While the preference comefirstsplash reads 0, it first writes default
 * reminder settings into pref_settings and starts MyService.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashActivity extends Activity implements MediaPlayer.OnCompletionListener{

	private MediaPlayer mp;
	private SharedPreferences textPreferences;
	private SharedPreferences.Editor prefEditor;
	private PendingIntent mContentIntent;
	private NotificationManager mNotificationManager;
	private int NOTIFICATION_ID = 1;
	private CharSequence mContentTitle;
	private Notification mNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		textPreferences = getSharedPreferences("pref_settings", MODE_PRIVATE);
		prefEditor = textPreferences.edit();

		// Default settings on first launch
		if (textPreferences.getInt("comefirstsplash", 0) == 0) {
			prefEditor.putInt("hour", 8);
			prefEditor.putInt("min", 0);
			// Keys "1" to "7" are each set to 1, alongside the default time of hour 8, min 0.
			for (int i = 1; i <= 7; i++) {
				prefEditor.putInt(i + "", 1);
			}

			prefEditor.putInt("notifiorlanch", 1);
			prefEditor.putInt("Imagenotify", 1);
			prefEditor.commit();
			Intent i = new Intent(getApplicationContext(), MyService.class);
			startService(i);

		}
		mp = new MediaPlayer();

		// Any failure to open, prepare or start the clip is swallowed; the completion listener is
		// set only after prepare succeeds, and onCompletion is the only place here that opens the
		// dashboard.
		try {
			AssetFileDescriptor descriptor = getAssets().openFd("bismilah.ogg");
			mp.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mp.prepare();
			mp.setOnCompletionListener(this);
			mp.start();

		} catch (Exception e) {
		}

		setContentView(R.layout.activity_splash);

	}

	@Override
	protected void onDestroy() {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Intent dashboard = new Intent(SplashActivity.this,
				DashboardActivity.class);
		// finish takes effect after this callback returns, so the dashboard still starts, carrying
		// commingfrom set to splash.
		SplashActivity.this.finish();
		dashboard.putExtra("commingfrom", "splash");
		startActivity(dashboard);

	}

}
