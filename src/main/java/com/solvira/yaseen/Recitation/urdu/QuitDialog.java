/*
 * Screen with a rate button, an exit button and a rotating promotional image. A Handler runnable
 * advances the shared index i and swaps the image, and a click on the image opens the store page
 * for packages[i], so packages and imageArray are paired by position and must keep the same length
 * and order. The exit button returns RESULT_OK to the caller and closes. onDestroy clears the
 * handler, which stops the rotation.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class QuitDialog extends Activity implements View.OnClickListener {
	Context mCtx;
	
	Uri uri;
	private String[] packages ={"com.solvira.muhammad.recitation.urdu","com.solvira.yusuf.Recitation.Urdu","com.solvira.mariyam.recitation.urdu","com.solvira.hajj.recitation.urdu","com.prayertime.DuaAzkar.Recitation"};
	/**
	 * Index of the icon now shown, shared with onClick; it starts at 0 and the first rotation
	 * moves it to 1.
	 */
	private int i=0;
	private final Handler handler = new Handler();
	
	int[] imageArray = {R.drawable.ad_icon1, R.drawable.ad_icon2, R.drawable.ad_icon3, R.drawable.ad_icon4, R.drawable.ad_icon5};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_quit);
		
		Button rateit =(Button) findViewById(R.id.btn_ratenow);
		Button alreadyRated =(Button) findViewById(R.id.picktimeclick);
		final ImageView dialog_img_change = (ImageView) findViewById(R.id.dialog_image);
		

		rateit.setOnClickListener(this);
		alreadyRated.setOnClickListener(this);
		dialog_img_change.setOnClickListener(this);
		
		// Cycles through the promoted app icons every two seconds
		final Runnable runnable = new Runnable() {
		@Override
		public void run() {
		i++;
		// Wraps around: with five icons, index 4 is followed by 0.
		if(i > imageArray.length - 1){
		i = 0;
		}
		dialog_img_change.setImageResource(imageArray[i]);
		// Reposts itself, so the rotation keeps running until onDestroy clears the handler.
		handler.postDelayed(this, 2000);
		}
		};
		// First change after one second, later ones every two seconds.
		handler.postDelayed(runnable, 1000);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ratenow) {
			
			uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			// If no app can open the store URL, the exception is caught and the click has no
			// effect.
			try {
			startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
			}
			
		}else if (v.getId() == R.id.picktimeclick) {
			setResult(RESULT_OK);
			finish();
		}
		else if (v.getId() == R.id.dialog_image) {
			
			uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packages[i]);
			Intent goToMarket1= new Intent(Intent.ACTION_VIEW, uri);
			try {
			startActivity(goToMarket1);
			} catch (ActivityNotFoundException e) {
			}
			
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	}
