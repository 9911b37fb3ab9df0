/*
 * Shows the list of user notices in a container screen, holding TabletInformationFragment or
 * PhoneInformationFragment depending on device type. The page name is sent to TrackingUtil on each
 * creation. Key presses go to the fragment first when it implements FragmentKeyDownCallback. Up
 * and the home item both close the screen, and the home item also sets RESULT_CANCELED.
 */
package com.calralix.myhome.rent.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.FragmentKeyDownCallback;
import com.calralix.myhome.rent.fragment.PhoneInformationFragment;
import com.calralix.myhome.rent.fragment.TabletInformationFragment;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * ユーザー通知を表示するActivity.
 */
public class InformationActivity extends AppCompatActivity {

	private static final String TAG = "InformationActivity";

	private boolean mIsTablet;
	private Fragment mFragment;

	private TrackingUtil mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.d(TAG, "onCreate が呼ばれました");

		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		if (mIsTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_container);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.action_infomation));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Looks the fragment up by tag instead of checking savedInstanceState, so after recreation
		// mFragment points at the restored instance and key forwarding keeps working.
		mFragment = getSupportFragmentManager().findFragmentByTag("Container");
		if (mFragment == null) {
			if (mIsTablet) {
				mFragment = Fragment.instantiate(this, TabletInformationFragment.class.getName(),
						null);
			} else {
				mFragment = Fragment.instantiate(this, PhoneInformationFragment.class.getName(),
						null);
			}
			getSupportFragmentManager().beginTransaction().
					add(R.id.container, mFragment, "Container").
					commit();
		}

		mTracker = TrackingUtil.getDefaultTracker(getApplicationContext());
		// Sent on every onCreate, so a recreated activity reports the page again.
		mTracker.sendGAPageName("お知らせ一覧");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the fragment returns true the key is consumed; otherwise, or when the fragment lacks
		// the callback, default key handling runs.
		if ((mFragment != null)
				&& (mFragment instanceof FragmentKeyDownCallback)
				&& ((FragmentKeyDownCallback) mFragment).onKeyDown(keyCode, event)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// AppCompat calls onSupportNavigateUp for the home button only when this method
			// returns false, so this branch, with its RESULT_CANCELED, is the one that runs.
			case android.R.id.home:
				setResult(Activity.RESULT_CANCELED);
				finish();

				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
