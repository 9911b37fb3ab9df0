/*
 * Shows app information in one fragment under a toolbar whose title comes from the "title" extra
 * of the starting intent. Orientation and layout are chosen by the tablet flag: landscape with the
 * tablet container on tablets, portrait with the phone container otherwise. The fragment is
 * created and added only when none is found under the tag "Container". Up closes the activity, and
 * opening the screen sends one tracking page name.
 */
package com.calralix.myhome.rent.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.AppInfoFragment;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 本アプリについて<br>
 */
public class AppInfoActivity extends AppCompatActivity {

	private static final String TAG = "AppInfoActivity";
	private TrackingUtil mTracker;
	private boolean mIsTablet;
	private String pageTitle;
	// このActivityに含まれるFragment
	private Fragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 端末の大きさによって画面の向きを変える
		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		if (mIsTablet) {
			// タブレット用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// スマートフォン用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (mIsTablet) {
			setContentView(R.layout.activity_container_tab);
		} else {
			setContentView(R.layout.activity_container);
		}

		Intent intent = getIntent();
		// getStringExtra returns null when the caller did not put a "title" extra.
		pageTitle = intent.getStringExtra("title");

		// ツールバーを貼り付け
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The title is set on the toolbar before it becomes the support action bar, so the toolbar
		// already carries the caller's title.
		toolbar.setTitle(pageTitle);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The fragment is looked up by tag and only created and added when it is not already present.
		mFragment = getSupportFragmentManager().findFragmentByTag("Container");
		if (mFragment == null) {
			// A single fragment is used here; unlike the about screen, tablet and phone do not get
			// different fragment classes.
			mFragment = Fragment.instantiate(this, AppInfoFragment.class.getName(), null);
			getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment, "Container")
					.commit();
		}

		// Tracker
		mTracker = TrackingUtil.getDefaultTracker(this.getApplicationContext());
		mTracker.sendGAPageName("このアプリについて");
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Finishing brings back whatever screen is below this one on the back stack.
		finish();
		return true;
	}
}
