/*
 * Hosts the information list on a phone. One InformationListFragment lives in the child fragment
 * manager under the tag "Container", and key presses are passed down to it. When an item is
 * chosen, onShowWeb opens its URL in OtherWebViewActivity and records a page view.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.ui.OtherWebViewActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;

public class PhoneInformationFragment extends BaseFragment implements
		FragmentKeyDownCallback, ShowWebCallback {

	private static final String TAG = "PhoneInformationFragment";

	private Fragment mFragment;

	private TrackingUtil mTracker;

	public PhoneInformationFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DebugLog.d(TAG, "onCreate が呼ばれました");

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
		// The existing child is looked up first, so recreation does not add a duplicate list. A
		// new child starts with this fragment's menu visibility.
		mFragment = fm.findFragmentByTag("Container");
		if (mFragment == null) {
			mFragment = new InformationListFragment();
			mFragment.setMenuVisibility(isMenuVisible());
			fm.beginTransaction().add(R.id.container, mFragment, "Container")
					.commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true only when the child consumed the key. False lets the caller handle it.
		if (mFragment != null && mFragment instanceof FragmentKeyDownCallback) {
			boolean ret = ((FragmentKeyDownCallback) mFragment).onKeyDown(
					keyCode, event);
			if (ret) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void onShowWeb(String url, String activityName) {
		Activity activity = getActivity();
		// The WebView screen gets the same string resource as its title that getTitle returns for
		// this page.
		String title = activity.getResources().getString(
				R.string.action_infomation);

		// 選択したお知らせの情報をWebViewで表示させる。
		Intent intent = OtherWebViewActivity.createActivityIntent(
				getActivity(), url, title, activityName);

		// Started from the activity, not from this fragment, and not for a result, so nothing
		// comes back to this fragment.
		activity.startActivity(intent);

		// A page view is sent after the launch call, once for each item opened.
		mTracker.sendGAPageName("お知らせ詳細");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.action_infomation);
	}
}
