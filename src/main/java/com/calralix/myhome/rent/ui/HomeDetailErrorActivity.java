/*
 * Shows a fixed error layout with an Up button and locks the orientation by device type. When
 * launched with the Modal extra set to true, leaving by Up returns RESULT_OK with a flag telling
 * the caller this was a modal launch; otherwise Up only finishes the screen.
 */
package com.calralix.myhome.rent.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.DebugLog;

public class HomeDetailErrorActivity extends AppCompatActivity {
	private static final String TAG = HomeDetailErrorActivity.class
			.getSimpleName();

	private boolean mIsModal;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error);
		DebugLog.d(TAG, "onCreate が呼ばれました");

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		final boolean isTablet = getResources()
				.getBoolean(R.bool.is_tablet);
		if (isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// A missing extra counts as non-modal, so no result is set on Up.
		mIsModal = getIntent().getBooleanExtra("Modal", false);
	}

	@Override
	public boolean onSupportNavigateUp() {

		if (mIsModal) {
			setLaunchFinish();
		}

		HomeDetailErrorActivity.this.finish();

		return true;
	}

	@Override
	public void onPause() {
		super.onPause();

		DebugLog.d(TAG, "onPause が呼ばれました");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		DebugLog.d(TAG, "onDestroy が呼ばれました");
	}

	/**
	 * The result key is a literal string, so it must match the key the receiving screen reads.
	 */
	private void setLaunchFinish() {
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("MainActivity.EXTRA_IS_LAUNCH_MODAL", true);
		resultIntent.putExtras(bundle);
		setResult(Activity.RESULT_OK, resultIntent);
	}
}
