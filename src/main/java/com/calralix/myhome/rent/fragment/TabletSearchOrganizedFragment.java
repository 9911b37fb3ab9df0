/*
 * Tablet host for the organized-building screen: SearchResultOrganizedFragment fills the master
 * pane and a property detail fills the detail pane. Every path that shows a detail uses
 * organized-home tracking and calls checkHomeDetailWebView(..., 2) to choose between the native
 * screen and the web view. The native path dismisses the activity's "PROGRESS" dialog, sets the
 * detail pane and shows a loading dialog. getDetailHomeInfo reads the displayed home back from the
 * detail fragment's arguments.
 */
package com.calralix.myhome.rent.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.calralix.myhome.rent.callback.OnShowHomeDetailResume;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeWebResume;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * タブレット画面でのMainActivityの整理済マンション画面に配置するFragment。
 *
 */
public class TabletSearchOrganizedFragment extends MasterDetailFragment implements ShowHomeCallback,
        OnShowHomeDetailResume, ShowHomeChildDetailCallback {
	private static final String TAG 				= TabletSearchOrganizedFragment.class.getSimpleName();
	/**
	 * Tag of the master pane holding the organized result list.
	 */
	private static final String MASTER_TAG 	= "SearchResultOrganizedFragment" ;
	/**
	 * Tag shared by both native and web view details.
	 */
	private static final String DETAIL_TAG 	= "HomeWebViewFragment";

	/**
	 * The caller's bundle is passed through unchanged as the master fragment's arguments.
	 */
	public static TabletSearchOrganizedFragment createInstance(Bundle arg) {
		TabletSearchOrganizedFragment fragment = new TabletSearchOrganizedFragment();
		// 画面リスト
		Bundle bundle = MasterDetailFragment.createParameters(MASTER_TAG,
				SearchResultOrganizedFragment.class, arg);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");
        setHasOptionsMenu(true);
	}

	@Override
	public void onShowHome(HomeInfo homeInfo, String className) {
        // The non-deep-link form of onShowHome.
        onShowHome(homeInfo,className,false);
	}

    /**物件詳細画面表示(Deeplink用)*/
    @Override
    public void onShowHome(HomeInfo homeInfo, String className, boolean isDeeplink) {
        DebugLog.d(TAG, "onShowHome が呼ばれました");
        // This class uses organized-home tracking whatever the deep-link flag, unlike
        // TabletSearchFragment.
        HomeDetailTrackingInfo trackingInfo = HomeDetailTrackingInfo.createOrganizedHomeDetailInfo();
        if (!checkHomeDetailWebView(homeInfo, 2)) {
            dismissDialog();
            showNativeDetailFragment(homeInfo, trackingInfo);
        } else {
            //WebView(物件詳細 - Tokoset画面)へ遷移
            super.setDetailPane(DETAIL_TAG, HomeDetailWebViewFragment.class,
                    HomeDetailWebViewFragment.createArguments(homeInfo.getTabletURL(), null, homeInfo, 
                    		TabletSearchOrganizedFragment.class.getSimpleName(), trackingInfo));
        }
    }

    /**物件詳細ネイティブ画面表示*/
    private void showNativeDetailFragment(HomeInfo homeInfo, HomeDetailTrackingInfo trackInfo) {
        //Native HomeDetail
        Bundle bnd = HomeDetailNativeFragment.createArguments(null, null, homeInfo ,trackInfo ,
        		TabletSearchOrganizedFragment.class.getSimpleName());
        // Unlike TabletSearchFragment, the back stack is not cleared before the pane is set.
        setDetailPane(DETAIL_TAG, HomeDetailNativeFragment.class,
                bnd);
        HomeDetailNativeFragment.showLoadingProgressDialog(getActivity());
    }

    /**物件詳細ネイティブ画面表示(Count使うのを判断する)*/
    private void showNativeDetailFragment(HomeInfo homeInfo, HomeDetailTrackingInfo trackInfo, int count) {
        //Native HomeDetail
        Bundle bnd = HomeDetailNativeFragment.createArguments(null, null, homeInfo ,trackInfo,
                TabletSearchOrganizedFragment.class.getSimpleName(), count);
        // Count variant; the child paths below pass count + 1 here.
        setDetailPane(DETAIL_TAG, HomeDetailNativeFragment.class,
                bnd);
        HomeDetailNativeFragment.showLoadingProgressDialog(getActivity());
    }

	/**表示されているホーム情報を取得する*/
	public HomeInfo getDetailHomeInfo() {
		Fragment fragment = getDetailFragment();
		if (fragment == null) {
			return null;
		}

		HomeInfo info = null;
		// The key depends on the fragment type: the native detail stores the home under
		// "key_home_info", and other detail fragments store it under "home_info".
		if (fragment instanceof HomeDetailNativeFragment) {
			info = (HomeInfo) fragment.getArguments().getParcelable("key_home_info");
		} else {
			info = (HomeInfo) fragment.getArguments().getParcelable("home_info");
		}

		return info;
	}

	/**物件詳細Resume画面の更新*/
    @Override
    public void onShowHomeDetailResume(HomeWebResume resume) {
        Bundle arg;
        HomeInfo homeInfo = resume.getHomeInfo();
        // A present home that fails the web view check is shown natively. Otherwise the web view
        // is rebuilt from the saved URL, class name and tracking info, with the saved state under
        // "outstate".
        if (homeInfo != null && !checkHomeDetailWebView(homeInfo, 2)) {
            dismissDialog();
            showNativeDetailFragment(homeInfo, resume.getTrackingInfo());
            // 物件詳細画面への遷移
        } else {
            arg = HomeDetailWebViewFragment.createArguments(resume.getUrl(), null, homeInfo,
                    resume.getClassName(), resume.getTrackingInfo());
            arg.putBundle("outstate", resume.getBundle());
            setDetailPane(DETAIL_TAG, HomeDetailWebViewFragment.class, arg);
        }
    }

    private void dismissDialog() {
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("PROGRESS");
        if (prev != null) {
            DebugLog.d(TAG, "ProgressDialog を消去します");
            DialogFragment dialogFragment = (DialogFragment) prev;
            dialogFragment.dismiss();
        }
    }
    
    /**整理済物件詳細→子物件詳細への遷移*/
    @Override
    public void onShowChildDetailHome(HomeInfo homeInfo, String className, int count) {
        DebugLog.d(TAG, "onShowChildDetailHome が呼ばれました");
        HomeDetailTrackingInfo trackingInfo = HomeDetailTrackingInfo.createOrganizedHomeDetailInfo();
        // The native path receives count + 1, while the web view receives count unchanged; for
        // count 2, the native screen gets 3 and the web view gets 2.
        if (!checkHomeDetailWebView(homeInfo, 2)) {
            dismissDialog();
            showNativeDetailFragment(homeInfo, trackingInfo, count + 1);
            // 物件詳細画面への遷移
        } else {
            if (checkHomeDetailWebView(homeInfo, 2)) {
                super.setDetailPane(DETAIL_TAG, HomeDetailWebViewFragment.class,
                        HomeDetailWebViewFragment.createArguments(homeInfo.getTabletURL(), null, homeInfo, 
                        		TabletSearchOrganizedFragment.class.getSimpleName(), trackingInfo, count));
            }
        }
    }
    
    /**整理済物件詳細→子物件詳細への遷移(Deeplink用)*/
    @Override
    public void onShowChildDetailHome(HomeInfo homeInfo, String className, boolean isDeeplink, int count) {
        // As in the overload above, the native detail is shown when the check is false.
        DebugLog.d(TAG, "onShowHome が呼ばれました");
        HomeDetailTrackingInfo trackingInfo = HomeDetailTrackingInfo.createOrganizedHomeDetailInfo();
        //Check WebView URL of TOKOSET 物件詳細トークセット画面
        if (checkHomeDetailWebView(homeInfo, 2)) {
            // As in the overload above, the web view gets count as given and the native detail
            // gets count + 1.
            super.setDetailPane(DETAIL_TAG, HomeDetailWebViewFragment.class,
                    HomeDetailWebViewFragment.createArguments(homeInfo.getTabletURL(), null, homeInfo, 
                    		TabletSearchOrganizedFragment.class.getSimpleName(), trackingInfo, count));
        } else {
            dismissDialog();
            showNativeDetailFragment(homeInfo, trackingInfo, count + 1);
        }
    }
}
