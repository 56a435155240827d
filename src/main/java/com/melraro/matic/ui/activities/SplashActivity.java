/*
 * Shows a splash layout, then opens the home screen if the tutorial was already shown, otherwise
 * the introduction, and finishes itself.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.util.UserSession;

public class SplashActivity extends BaseActivity {
	/**
	 * Becomes false after onPause, so a later onResume navigates at once and the timer leaves it
	 * to that onResume.
	 */
	boolean neverPaused=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		// Created in onCreate on the main thread, so this Handler posts run back to the UI thread
		// 1500 ms later.
		new Handler().postDelayed(new Runnable() {
	    	@Override
			public void run() {
				if (neverPaused) navigateNext();
			}
	    }, 1500);
	}

	@Override
	protected void onPause() {
		super.onPause();
		neverPaused=false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (!neverPaused) navigateNext();
	}
	
	final void navigateNext() {
		Intent homeIntent=null;
		// isTutorialShown picks the target: true leads to HomeActivity, false to
		// IntroductionActivity; finish then keeps back navigation from returning to the splash.
		if (UserSession.isTutorialShown(this)) {
			homeIntent=new Intent(this,HomeActivity.class);
		} else {
			homeIntent= new Intent(this, IntroductionActivity.class);
		}
		startActivity(homeIntent);
		finish();
	}
}
