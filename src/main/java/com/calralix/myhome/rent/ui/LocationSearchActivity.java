/*
 * Hosts LocationSearchFragment and passes it the caller's "NUMBER" and "key_pref" extras as
 * arguments. The fragment's finishFragment callback becomes an activity result: NUMBER itself when
 * it is 101 to 104, otherwise RESULT_SELECTED. The toolbar home button returns RESULT_CANCELED.
 * Tablets are locked to landscape with the tab layout and phones to portrait.
 */
package com.calralix.myhome.rent.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.LocationSearchFragment;
import com.calralix.myhome.rent.model.AreaPrefecture;

public class LocationSearchActivity extends AppCompatActivity
		implements LocationSearchFragment.Callback {

	public static final int RESULT_SELECTED = 1;

	public static final int REQUEST_SEARCH = 1;

	private boolean mIsTablet;
	private int mNumber;
	private AreaPrefecture mPref;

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

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar ab = getSupportActionBar();
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);

		int version = Build.VERSION.SDK_INT;
		if (Build.VERSION_CODES.LOLLIPOP <= version) {
			toolbar.setElevation(0);
		}

		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, which makes finishFragment fall through to
		// RESULT_SELECTED.
		mNumber = intent.getIntExtra("NUMBER", 0);
		// Null when the extra is missing; it is passed on to the fragment unchanged.
		mPref = (AreaPrefecture) intent.getSerializableExtra("key_pref");

		// Built on every onCreate but added only on a fresh start; after recreation the restored
		// fragment keeps its own saved arguments and this instance is dropped.
		Fragment frag = new LocationSearchFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("NUMBER", mNumber);
		bundle.putSerializable("key_pref", mPref);
		frag.setArguments(bundle);

		if (savedInstanceState == null) {
			FragmentManager manager = getSupportFragmentManager();

			manager.beginTransaction()
					.add(R.id.container, frag, "Container")
					.commit();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				setResult(Activity.RESULT_CANCELED);
				finish();

				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finishFragment() {
		// For example, NUMBER 103 gives result code 103, while NUMBER 0 or 105 gives
		// RESULT_SELECTED, which is 1.
		if (mNumber == 101) {
			setResult(101);

		} else if (mNumber == 102) {
			setResult(102);
		} else if (mNumber == 103) {
			setResult(103);

		} else if (mNumber == 104) {
			setResult(104);

		} else {
			setResult(RESULT_SELECTED);
		}
		finish();
	}
}
