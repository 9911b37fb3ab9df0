/*
 * Shows a WebView screen on a phone by placing one HikkoshiLPWebViewFragment in its child fragment
 * manager under the tag "Container" and passing key presses down to it. The title comes from a
 * fixed string resource rather than from the child.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 引っ越しLPのWebViewを表示する画面を提供します。
 */
public class PhoneHikkoshiLPFragment extends BaseFragment implements
		FragmentKeyDownCallback {

	private static final String TAG = PhoneHikkoshiLPFragment.class
			.getSimpleName();

	private Fragment mFragment;

	// Google Analytics用
	private TrackingUtil mTracker;

	public PhoneHikkoshiLPFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		mTracker = TrackingUtil.getDefaultTracker(getActivity()
				.getApplicationContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_container, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		FragmentManager fm = getChildFragmentManager();
		// Reusing a child that was restored by tag after recreation avoids adding a second WebView
		// fragment on top of it. The child also starts with this fragment's menu visibility.
		mFragment = fm.findFragmentByTag("Container");
		if (mFragment == null) {
			mFragment = new HikkoshiLPWebViewFragment();
			mFragment.setMenuVisibility(isMenuVisible());
			fm.beginTransaction().add(R.id.container, mFragment, "Container")
					.commit();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		// The child's answer is returned as it is, so a key the child does not consume yields
		// false and is left to the caller.
		if (mFragment != null && mFragment instanceof FragmentKeyDownCallback) {
			ret = ((FragmentKeyDownCallback) mFragment).onKeyDown(keyCode,
					event);
			if (ret) {
				return ret;
			}
		}

		return ret;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.title_hikkoshi_lp_result);
	}

}
