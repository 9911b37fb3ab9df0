/*
 * Shows one option page, either notification settings (pageId 1) or living support (pageId 2), in
 * a container that hosts OptionInfoFragment. The caller's "title" extra becomes the toolbar title.
 * "pageId" is sent to TrackingUtil as a page name and also passed to the fragment as an argument.
 */
package com.calralix.myhome.rent.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.OptionInfoFragment;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 通知設定またお住まいサポート.
 */
public class OptionInfoActivity extends AppCompatActivity  {

	private String pageTitle;
	/**
	 * 表示するページの種類(1: 通知設定, 2: 住まいサポート).
	 */
	private int pageId;

	private static final String TAG = "OptionInfoActivity";

	private Fragment mFragment;

	private boolean mIsTablet;

	private TrackingUtil mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		if (mIsTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		if (mIsTablet) {
			setContentView(R.layout.activity_container_tab);
		} else {
			setContentView(R.layout.activity_container);
		}

		Intent intent = getIntent();
		pageTitle = intent.getStringExtra("title");
		// Defaults to 0 when the extra is missing; then no page name is sent, but the fragment
		// still receives 0.
		pageId = intent.getIntExtra("pageId", 0);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(pageTitle);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mTracker = TrackingUtil.getDefaultTracker(getApplicationContext());
		if (pageId == 1) {
			mTracker.sendGAPageName("通知設定");
		} else if (pageId == 2) {
			mTracker.sendGAPageName("住まいサポート");
		}

		// After recreation the saved fragment, with its saved pageId argument, is found again by
		// tag; a new one is created only on a fresh start.
		if (savedInstanceState != null) {
			mFragment = getSupportFragmentManager().findFragmentByTag("Container");
		} else {
			mFragment = Fragment.instantiate(this, OptionInfoFragment.class.getName(), null);
			Bundle bundle = new Bundle();
			bundle.putInt("pageId", pageId);
			mFragment.setArguments(bundle);

			getSupportFragmentManager().beginTransaction().
					add(R.id.container, mFragment, "Container").
					commit();
		}
	}

	/**
	 * Up only finishes, without setting a result, so a caller waiting for a result gets the
	 * default RESULT_CANCELED.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}
}
