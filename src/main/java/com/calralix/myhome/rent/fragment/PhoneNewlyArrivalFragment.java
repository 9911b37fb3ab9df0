/*
 * Hosts a NewlyArrivalListFragment as the single child, under the tag "Container", and passes work
 * down to it. A change to the child back stack resets the action bar title from the child and
 * gives the depth to MainActivity. Key presses and all activity results go down to the child. The
 * sort menu item opens SortActivity, and a home reported through onShowHome always opens
 * HomeDetailActivity.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.ui.HomeDetailActivity;
import com.calralix.myhome.rent.ui.SearchOptionsActivity;
import com.calralix.myhome.rent.ui.SortActivity;
import com.calralix.myhome.rent.util.DebugLog;

public class PhoneNewlyArrivalFragment extends BaseFragment implements
		FragmentKeyDownCallback, ShowHomeCallback,
		FragmentManager.OnBackStackChangedListener {

	private static final String TAG = "PhoneNewlyArrivalFragment";

	private FragmentManager fm;
	private Fragment mFragment;

	public PhoneNewlyArrivalFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		fm = getChildFragmentManager();
		// Registered once in onCreate, so that each child back-stack change calls
		// onBackStackChanged.
		fm.addOnBackStackChangedListener(this);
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
		// A restored child is reused instead of adding another. A new child's menu visibility
		// matches this fragment's, so a hidden page does not show the child's items.
		mFragment = fm.findFragmentByTag("Container");
		if (mFragment == null) {
			mFragment = new NewlyArrivalListFragment();
			mFragment.setMenuVisibility(isMenuVisible());
			fm.beginTransaction().add(R.id.container, mFragment, "Container")
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		int id = item.getItemId();
		// Only the sort item is handled here, and it is always reported as consumed. Every other
		// item goes to the superclass.
		switch (id) {
		case R.id.sort:
			DebugLog.d(TAG, "検索結果並べ替えボタンが押されました");

			navigateSortActivity();

			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}

	private void navigateSearchOptionsFragment() {
		Intent intent = new Intent(getActivity(), SearchOptionsActivity.class);
		startActivityForResult(intent, 114);
	}

	private void navigateSortActivity() {
		Intent intent = new Intent(getActivity(), SortActivity.class);
		// 呼び出し元のクラス名を渡す。
		intent.putExtra("className", getClass().getSimpleName());
		// The activity is started from this fragment, so its result with code 112 arrives in
		// onActivityResult below and is passed on to the list.
		startActivityForResult(intent, 112);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true only when the child consumed the key. Otherwise false lets the caller
		// handle it.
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
	public CharSequence getTitle(Context context) {
		Fragment fragment = getChildFragmentManager().findFragmentByTag(
				"Container");
		// Without a child, the fixed title is used. With a child, the child must extend
		// BaseFragment and provides the title.
		if (fragment == null) {
			return context.getResources()
					.getString(R.string.action_newly_arrival);
		} else {
			BaseFragment basefragment = (BaseFragment) fragment;
			return basefragment.getTitle(getActivity());
		}
	}

	@Override
	public void onBackStackChanged() {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		// The activity must be an AppCompatActivity with a support action bar, because both the
		// cast and the setTitle call rely on it.
		activity.getSupportActionBar().setTitle(getTitle(getActivity()));
		if (activity instanceof MainActivity) {
			((MainActivity) activity)
					.changeActionBar(getChildFragmentManager()
							.getBackStackEntryCount());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager fm = getChildFragmentManager();
		Fragment fragment = fm.findFragmentByTag("Container");
		// Any request code, including 112 from sort and 113 from the detail screen, is forwarded.
		// Nothing happens before the child exists.
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onShowHome(HomeInfo homeInfo, String names, boolean isDeeplink) {
		// Every home opens HomeDetailActivity with newly-arrival tracking info. Neither names nor
		// isDeeplink changes the route.
		HomeDetailTrackingInfo trackInfo = HomeDetailTrackingInfo
				.createNewlyArrivalDetaiInfo();
		// 物件詳細画面へ遷移
		Intent intent = HomeDetailActivity.createActivityIntent(getActivity(),
				homeInfo, PhoneNewlyArrivalFragment.class.getSimpleName(),
				trackInfo);
		startActivityForResult(intent, 113);
	}

	@Override
	public void onShowHome(HomeInfo homeInfo, String names) {
		// The two-argument form forwards the call with isDeeplink set to false.
		onShowHome(homeInfo, names, false);
	}

}
