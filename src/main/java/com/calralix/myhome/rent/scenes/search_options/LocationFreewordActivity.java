/*
 * Hosts a LocationFreewordFragment on a container screen with a toolbar and reports back to its
 * caller through the activity result. The result is RESULT_SELECTED when the fragment calls
 * finishFragment and RESULT_CANCELED when the toolbar home button is pressed. Tablets are locked
 * to landscape and use the tab layout; phones are locked to portrait and use the plain container
 * layout.
 */
package com.calralix.myhome.rent.scenes.search_options;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint(AppCompatActivity.class)
public class LocationFreewordActivity extends Hilt_LocationFreewordActivity
		implements LocationFreewordFragment.Callback {

	/**
	 * Returned by finishFragment; its value 1 is the same as Activity.RESULT_FIRST_USER.
	 */
	public static final int RESULT_SELECTED = 1;

	public static final int RESULT_CITY_SELECTED = 2;

	public static final int REQUEST_SEARCH = 1;

	private boolean mIsTablet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Timber.d("onCreate が呼ばれました");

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
		// Toolbar.setElevation exists only from API 21, so the toolbar is flattened only on those
		// versions.
		if (Build.VERSION_CODES.LOLLIPOP <= version) {
			toolbar.setElevation(0);
		}

		// Added only on a fresh start, because after recreation the fragment manager restores the
		// fragment tagged "Container" and a second add would stack a duplicate.
		if (savedInstanceState == null) {
			FragmentManager manager = getSupportFragmentManager();

			manager.beginTransaction()
					.add(R.id.container, new LocationFreewordFragment(), "Container")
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

	/**
	 * The hosted fragment calls this once a choice is made, and finishing here delivers
	 * RESULT_SELECTED to the activity that started this one for a result.
	 */
	@Override
	public void finishFragment() {
		setResult(RESULT_SELECTED);
		finish();
	}
}
