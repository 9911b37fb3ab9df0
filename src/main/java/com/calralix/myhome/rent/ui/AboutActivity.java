/*
 * Shows the about screen inside a container under a toolbar, locking orientation to landscape on
 * tablets and portrait on phones. The same tablet flag picks between a tablet and a phone
 * fragment, which is added once under the tag "Container" and found again by that tag when the
 * activity is recreated. Key presses are offered to the fragment first, and the toolbar's Up
 * button closes the activity.
 */
package com.calralix.myhome.rent.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.FragmentKeyDownCallback;
import com.calralix.myhome.rent.fragment.PhoneAboutFragment;
import com.calralix.myhome.rent.fragment.TabletAboutFragment;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * アバウトアクティビティ<br>
 */
public class AboutActivity extends AppCompatActivity {

	private static final String TAG = "AboutActivity";
	private TrackingUtil mTracker;
	private boolean mIsTablet;
	// このActivityに含まれるFragment
	private Fragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 端末の大きさによって画面の向きを変える
		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		// The tablet flag comes from a boolean resource, so the lock follows the resource
		// qualifiers of the device rather than its current orientation.
		if (mIsTablet) {
			// タブレット用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// スマートフォン用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_container);

		// ツールバーを貼り付け
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle(R.string.action_about);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// After recreation the fragment manager restores the earlier fragment under this tag, so
		// reusing it here avoids stacking a second copy in the container.
		mFragment = getSupportFragmentManager().findFragmentByTag("Container");
		if (mFragment == null) {
			if (mIsTablet) {
				// タブレット用Fragment
				mFragment = Fragment.instantiate(this, TabletAboutFragment.class.getName(), null);
			} else {
				// スマートフォン用Fragment
				mFragment = Fragment.instantiate(this, PhoneAboutFragment.class.getName(), null);
			}
			getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment, "Container")
					.commit();
		}

		// Tracker
		mTracker = TrackingUtil.getDefaultTracker(this.getApplicationContext());
		mTracker.sendGAPageName("このアプリについて");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 戻るキーイベントをFragmentに通知
		if (mFragment != null) {
			// The fragment sees the key only if it implements the callback; returning true here
			// stops default handling, such as Back closing the activity.
			if (mFragment instanceof FragmentKeyDownCallback
					&& ((FragmentKeyDownCallback) mFragment).onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up closes the activity rather than navigating to a declared parent, so the previous
		// screen on the back stack reappears.
		finish();
		return true;
	}

}
