/*
 * Hosts the favorites screen on a phone as a shell that keeps one FavoriteListFragment in its
 * child fragment manager under the tag "Container" and passes work down to it. A change to the
 * child back stack resets the action bar title, which the child supplies, and gives the back-stack
 * depth to MainActivity. Key presses and activity results are passed down to the child. When a
 * home is reported through onShowHome, the progress dialog is closed and either a native detail
 * screen or a WebView detail screen is opened.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.calralix.myhome.rent.ui.HomeDetailNativeActivity;
import com.calralix.myhome.rent.ui.SearchOptionsActivity;
import com.calralix.myhome.rent.ui.SortActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

public class PhoneFavoriteFragment extends BaseFragment implements
		FragmentKeyDownCallback, ShowHomeCallback,
		FragmentManager.OnBackStackChangedListener {

	private static final String TAG = "PhoneFavoriteFragment";

	/**
	 * Child fragment manager, kept so that this fragment stays registered as its back-stack
	 * listener.
	 */
	private FragmentManager fm;
	private Fragment mFragment;

	private TrackingUtil mTracker;
	private TreasureDataUtil mTreasure;

	/**
	 * Holds the home most recently passed to onShowHome. moveHomeDetailWebView reads it, so it
	 * must be set before that call.
	 */
	private HomeInfo mInfo;

	public PhoneFavoriteFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		fm = getChildFragmentManager();
		// Registered in onCreate, before the child is added, so that every push or pop in the
		// child back stack reaches onBackStackChanged.
		fm.addOnBackStackChangedListener(this);

		mTracker = TrackingUtil.getDefaultTracker(getActivity()
				.getApplicationContext());
		mTreasure = TreasureDataUtil.getTreasureData(getActivity());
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
		// After recreation the child manager restores the old child. Looking it up by tag first
		// keeps a second list from being added to the same container.
		mFragment = fm.findFragmentByTag("Container");
		if (mFragment == null) {
			mFragment = new FavoriteListFragment();
			// The child starts with this fragment's menu visibility, so its options items stay
			// hidden while this page is not the one shown.
			mFragment.setMenuVisibility(isMenuVisible());
			fm.beginTransaction().add(R.id.container, mFragment, "Container")
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		int id = item.getItemId();
		switch (id) {
		case R.id.sort:
			DebugLog.d(TAG, "検索結果並べ替えボタンが押されました");

			// The sort screen's result comes back through onActivityResult, which hands it to the
			// child list.
			navigateSortActivity();
			mTreasure.sendTDEvent("action", "お気に入り操作",
					"並び替え設定", null, "お気に入り画面", null, null, null);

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
		// Started from this fragment rather than from the activity, so the result is delivered to
		// this fragment's onActivityResult.
		startActivityForResult(intent, 112);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true only when the child consumed the key. Otherwise false lets the caller apply
		// its own handling.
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
		// Until the child is added, the fixed favorites title is used. After that the child
		// supplies the title, and it must extend BaseFragment for the cast below.
		if (fragment == null) {
			return context.getResources().getString(R.string.action_favorite);
		} else {
			BaseFragment basefragment = (BaseFragment) fragment;
			return basefragment.getTitle(getActivity());
		}
	}

	@Override
	public void onBackStackChanged() {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.getSupportActionBar().setTitle(getTitle(getActivity()));
		// Only MainActivity is given the new back-stack depth, such as 0 once the last entry has
		// been popped. Other hosts get only the title.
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
		// Every request code is forwarded to the child. If no child is attached yet, nothing
		// happens.
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onShowHome(HomeInfo homeInfo, String names, boolean isDeeplink) {
		mInfo = homeInfo;

		// Needs a non-null client ID and smartphone URL. A "chintaf" home whose URL lacks
		// "format=json" skips the check below and goes straight to the WebView detail.
		if (mInfo.getClientID().equals("chintaf")
				&& mInfo.getSmartphoneURL().indexOf("format=json") == -1) {
			// chintaf で JSON 形式でない場合は WebView で表示する。
			DebugLog.d(TAG, "chintaf WebView表示(お気に入り)");
		} else {
			// Any other home opens the native detail screen only when checkHomeDetailWebView
			// returns false. When it returns true, control falls through to the WebView path.
			if (!checkHomeDetailWebView(homeInfo, 1)) {
				dismissDialog();
				// ネイティブのレイアウトを表示

				Intent intent = HomeDetailNativeActivity
						.createNativeIntent(getActivity(), mInfo,
								HomeDetailTrackingInfo
										.createFavoriteDetaiInfo(),
								PhoneFavoriteFragment.class.getSimpleName());
				startActivity(intent);
				return;
			}
		}
		// Both WebView routes close the progress dialog before the detail screen starts, as the
		// native route does.
		dismissDialog();
		moveHomeDetailWebView();
	}

	/**
	 * タップした物件情報をActivityへ渡す。
	 * 
	 */
	private void moveHomeDetailWebView() {
		Intent intent = HomeDetailActivity.createActivityIntent(getActivity(),
				mInfo, PhoneFavoriteFragment.class.getSimpleName(),
				HomeDetailTrackingInfo.createFavoriteDetaiInfo());
		// Started for a result, so the detail screen's reply reaches onActivityResult and is
		// passed on to the child.
		startActivityForResult(intent, 113);
	}

	@Override
	public void onShowHome(HomeInfo homeInfo, String names) {
		onShowHome(homeInfo, names, false);
	}

	private void dismissDialog() {
		// The dialog is looked up in the activity's fragment manager, not the child one. If no
		// fragment has that tag, this does nothing.
		Fragment prev = getActivity().getSupportFragmentManager()
				.findFragmentByTag("PROGRESS_DIALOG_TAG");
		if (prev != null) {
			DebugLog.d(TAG, "ProgressDialog を消去します");
			DialogFragment progress = (DialogFragment) prev;
			// ローディングは消去
			progress.dismiss();
		}
	}
}
