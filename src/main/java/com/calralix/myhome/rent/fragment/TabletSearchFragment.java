/*
 * Tablet host that keeps the search result list (SearchResultFragment, set up by the constructor)
 * in the master pane and a property's detail in the detail pane. Each onShow callback builds
 * tracking info from the caller's class name and deep-link flag, then calls
 * checkHomeDetailWebView(..., 2) to choose the screen. When it returns false, the native detail is
 * shown: the "PROGRESS" dialog is dismissed, the back stack is cleared, the detail pane is set and
 * a loading dialog opens. When it returns true, a web view detail is shown instead. The sort menu
 * item starts SortActivity with request code 111, and an OK result reruns the search.
 */
package com.calralix.myhome.rent.fragment;

import com.calralix.myhome.rent.callback.StartSearchCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.OnShowHomeDetailResume;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.HomeWebResume;
import com.calralix.myhome.rent.ui.SearchActivity;
import com.calralix.myhome.rent.ui.SortActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

/**
 * タブレット画面でのSearchActivity、MainActivityの画面に配置するFragment。
 *
 */
public class TabletSearchFragment extends MasterDetailFragment implements StartSearchCallback, ShowHomeCallback,
		FragmentKeyDownCallback, FragmentManager.OnBackStackChangedListener, ShowHomeOrganizedCallback, OnShowHomeDetailResume,
		ShowHomeChildCallback, ShowHomeChildDetailCallback {
	/**
	 * Log tag passed to DebugLog.
	 */
	private static final String TAG                  = "TabletSearchFragment";
	/**
	 * Tag of the master pane; getTitle looks the child fragment up by this tag.
	 */
	private static final String TAG_SEARCH_MASTER    = "SearchMasterFragment";

	/**
	 * One tag shared by every detail screen this class opens, native or web view.
	 */
	private static final String TAG_SEARCH_DETAIL    = "SearchDetailFragment";

    /**
     * Child fragment manager, assigned in onCreate; this fragment registers itself on it as a
     * back-stack listener.
     */
    private FragmentManager fm;

    /**
     * SearchActivityから呼び出されたか判定するフラグ
     */
    private boolean mIsSearchActivity;

    /**
     * TreasureData連携モジュール
     */
	private TreasureDataUtil mTreasure;

	/**
	 * Stores master-pane parameters in the arguments so that MasterDetailFragment can create
	 * SearchResultFragment under TAG_SEARCH_MASTER, with null extra arguments.
	 */
	public TabletSearchFragment() {
		Bundle arg = MasterDetailFragment.createParameters(TAG_SEARCH_MASTER,SearchResultFragment.class , null);
		setArguments(arg);
	}

    /**
     * Re-evaluated on every attach, so the flag follows whichever activity currently hosts the
     * fragment; navigateSortActivity forwards it to SortActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //アタッチされたActivityにより、フラグを設定ずる
        if (activity instanceof SearchActivity) {
            mIsSearchActivity = true;
        } else {
            mIsSearchActivity = false;
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fm = getChildFragmentManager();
		fm.addOnBackStackChangedListener(this);
		// Needed so that onOptionsItemSelected receives the sort item.
		setHasOptionsMenu(true);
		// TreasureDataLogger
		// インスタンスの作成
		mTreasure = TreasureDataUtil.getTreasureData(getActivity());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// The sort item opens SortActivity, logs a tracking event and returns true to mark the
		// item consumed; any other id goes to the superclass.
		case R.id.sort:
			DebugLog.d(TAG, "検索結果並べ替えボタンが押されました");
			navigateSortActivity();
			mTreasure.sendTDEventWithID("action", "追加条件", "メニュー操作", "並び替え", "検索結果画面", null, null);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onStartHomeSearch(HomeSearchOptions options) {
		// When this fragment is not added and the master fragment accepts the callback, the
		// options go to that fragment. Otherwise a new SearchResultFragment with an empty Bundle
		// replaces the master pane through setMasterPaneNoStack, and the options are not passed
		// along on that path.
		if(!isAdded() && (getMasterFragment() instanceof StartSearchCallback)){
            ((StartSearchCallback)getMasterFragment()).onStartHomeSearch(options);
		}else{
			setMasterPaneNoStack(TAG_SEARCH_MASTER, SearchResultFragment.class, new Bundle());
		}
	}

	@Override
	public void onShowHome(HomeInfo homeInfo, String className, boolean isDeeplink) {
		//Check WebView URL of TOKOSET 物件詳細トークセット画面
		HomeDetailTrackingInfo trackInfo = getHomeDetailTrackingInfo(className, isDeeplink);
		// A false result from the check with mode 2 leads to the native detail; a true result
		// opens the web view on the home's tablet URL.
		if (!checkHomeDetailWebView(homeInfo, 2)) {
			dismissDialog();
			showNativeDetailFragment(homeInfo, trackInfo);
			// 物件詳細画面への遷移
		} else {
			setDetailPane(TAG_SEARCH_DETAIL, HomeDetailWebViewFragment.class, HomeDetailWebViewFragment
					.createArguments(homeInfo.getTabletURL(), null, homeInfo,
					        TabletSearchFragment.class.getSimpleName(), trackInfo));
		}
	}

    @Override
    public void onShowHome(HomeInfo homeInfo, String className) {
        // The two-argument form is treated as a non-deep-link call.
        onShowHome(homeInfo,className,false);
    }

    //物件詳細ネイティブ画面への遷移
    private void showNativeDetailFragment(HomeInfo homeInfo,HomeDetailTrackingInfo trackInfo, int count) {
        // Variant used for child homes: count is the 1-based child position that onShowHomeChild
        // passes in, and it is forwarded to the native fragment's arguments.
        clearFragmentBackStack();
        //Native HomeDetail
        Bundle bnd = HomeDetailNativeFragment.createArguments(null, null, homeInfo, trackInfo ,
                TabletSearchFragment.class.getSimpleName(), count);

        setDetailPane(TAG_SEARCH_DETAIL, HomeDetailNativeFragment.class,
                bnd);
        // The loading dialog is opened only after the detail pane has been set.
        HomeDetailNativeFragment.showLoadingProgressDialog(getActivity());
    }

	//物件詳細ネイティブ画面への遷移
	private void showNativeDetailFragment(HomeInfo homeInfo,HomeDetailTrackingInfo trackInfo) {
		// Same steps as the count variant, but the native arguments carry no count.
		clearFragmentBackStack();
		//Native HomeDetail
		Bundle bnd = HomeDetailNativeFragment.createArguments(null, null, homeInfo , trackInfo ,
		        TabletSearchFragment.class.getSimpleName());
		setDetailPane(TAG_SEARCH_DETAIL, HomeDetailNativeFragment.class,
				bnd);
		HomeDetailNativeFragment.showLoadingProgressDialog(getActivity());
	}

	//画面に表示している物件情報を返すメソッド
	public HomeInfo getCurrentDetailHomeInfo(){
		// Reads the "home_info" parcelable from the detail fragment's arguments. It returns null
		// when there is no detail fragment or when the stored value is not a HomeInfo.
		HomeInfo homeInfo = null;
		Fragment fragment = getDetailFragment();
		if (fragment != null) {
			if (fragment.getArguments().getParcelable("home_info") instanceof HomeInfo) {
				homeInfo = (HomeInfo) fragment.getArguments().getParcelable("home_info");
			}
		}
		return homeInfo;
	}

    //画面に表示している物件情報を返すメソッド
    public HomeInfoParent getCurrentDetailHomeInfoParent(){
        // Reads the same "home_info" key as getCurrentDetailHomeInfo, which holds a HomeInfo or a
        // HomeInfoParent depending on how the detail was opened; anything else yields null.
        HomeInfoParent homeInfo = null;
        Fragment fragment = getDetailFragment();
        if (fragment != null) {
            if (fragment.getArguments().getParcelable("home_info") instanceof HomeInfoParent) {
                homeInfo = (HomeInfoParent) fragment.getArguments().getParcelable("home_info");
            }
        }
        return homeInfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 表示されているDetail画面に処理を委譲する
        Fragment f = getDetailFragment();
        // The detail fragment gets the key first, and a true result from it ends handling.
        if (f != null && f instanceof FragmentKeyDownCallback) {
            boolean ret = ((FragmentKeyDownCallback) f).onKeyDown(keyCode, event);
            if (ret) {
                return true;
            }
        }
        // Otherwise the child back stack is popped at once; false means nothing was popped, so the
        // host can handle the key itself.
        return getChildFragmentManager().popBackStackImmediate();
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackStackChanged() {
	}

	private void navigateSearchOptionsFragment() {
		setMasterPane(TAG_SEARCH_MASTER, SearchOptionsFragment.class, null);
	}

	/**
	 * Request code 111 matches the case handled in onActivityResult.
	 */
	private void navigateSortActivity() {
		Intent intent = new Intent(getActivity(), SortActivity.class);
		// className lets SortActivity know which screen asked for sorting.
		intent.putExtra("className", getClass().getSimpleName());
        //SortActivityにフラグをとして、SearchActivityによるものか、MainActivityによるものかを判断してもらう
        intent.putExtra("SearchActivity.EXTRA_START_SEARCH_ACTIVITY", mIsSearchActivity);
		startActivityForResult(intent, 111);
	}

	@Override
	public CharSequence getTitle(Context context) {
        // With a master child present, its own title is used; before one exists, the generic
        // search title is returned.
        BaseFragment child = (BaseFragment) getChildFragmentManager().findFragmentByTag(TAG_SEARCH_MASTER);
        if(child == null){
            return context.getResources().getString(R.string.action_search);
        }else{
            return child.getTitle(getActivity());
        }

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.d("TabletSearchFragment", "onActivityResult() が呼ばれました");
		switch (requestCode) {
		// 並べ替え画面からの結果
		case 111:
			// 並べ替えが変更された場合のみ
			if (resultCode == Activity.RESULT_OK) {
				// Passing null options takes the else branch of onStartHomeSearch, which rebuilds
				// the result list after a sort change.
				onStartHomeSearch(null);
			}
			break;
		}
	}

	/** 整理済ﾏﾝｼｮﾝ画面表示 */
	@Override
	public void onShowHomeOrganized(HomeInfoParent homeInfo, String className) {
        // The non-deep-link form of onShowHomeOrganized.
        onShowHomeOrganized(homeInfo,className,false);
	}

    /** 整理済ﾏﾝｼｮﾝ画面表示（Deeplink用） */
    @Override
    public void onShowHomeOrganized(HomeInfoParent homeInfo, String className, boolean isDeeplink) {
        //Check WebView URL of TOKOSET 物件詳細トークセット画面
        HomeDetailTrackingInfo trackingInfo = getHomeDetailTrackingInfo(className, isDeeplink);
        // The check uses the parent's inner HomeInfo. The web path uses the parent's tablet URL,
        // the result count from getHomeInfoCount, and 0 for its last argument.
        if (!checkHomeDetailWebView(homeInfo.getHomeInfo(), 2)) {
            dismissDialog();
            showNativeDetailOrganizedFragment(homeInfo, trackingInfo ,isDeeplink);
        } else {
            //WebView(物件詳細 - Tokoset画面)へ遷移
            setDetailPane(TAG_SEARCH_DETAIL, HomeDetailWebViewFragment.class,
                    HomeDetailWebViewFragment.createArgumentsOfOrganized(homeInfo.getTabletUrl(), null, homeInfo,
                            TabletSearchFragment.class.getSimpleName(), trackingInfo ,
                            getHomeInfoCount() , 0));
        }
    }


    /** 整理済ﾏﾝｼｮﾝ画面表示（Native） */
    private void showNativeDetailOrganizedFragment(HomeInfoParent homeInfo,HomeDetailTrackingInfo trackInfo , boolean isDeeplink) {
        // Only the non-deep-link arguments add a trailing 0; the deep-link arguments omit it.
        clearFragmentBackStack();
        Bundle bnd;
        if(!isDeeplink) {
            bnd = HomeDetailNativeFragment.createArguments(null, null,
                    homeInfo, trackInfo, getHomeInfoCount(), TabletSearchFragment.class.getSimpleName() , 0);
        }else{
            bnd = HomeDetailNativeFragment.createArguments(null, null,
                    homeInfo, trackInfo, getHomeInfoCount(), TabletSearchFragment.class.getSimpleName());
        }
        setDetailPane(TAG_SEARCH_DETAIL, HomeDetailNativeFragment.class, bnd);
        HomeDetailNativeFragment.showLoadingProgressDialog(getActivity());
    }

    /**
     * The new-arrival class name takes priority, so it gets new-arrival tracking even when
     * isDeeplink is true; after that comes deep-link tracking, then plain detail tracking.
     */
    private HomeDetailTrackingInfo getHomeDetailTrackingInfo(String className, boolean isDeeplink) {
        HomeDetailTrackingInfo trackInfo;
        //New Info
        if(className.equals("新着お知らせ")){
            trackInfo = HomeDetailTrackingInfo.createNewlyArrivalDetaiInfo();
            //DeepLink
        }else if(isDeeplink){
            trackInfo  = HomeDetailTrackingInfo.createHouseDetaiDeeplinkInfo();
        }else{
            trackInfo  = HomeDetailTrackingInfo.createHouseDetaiInfo();
        }
        return trackInfo;
    }

    /**
     * Takes the count text from the master SearchResultFragment. It returns null when that text is
     * missing, contains "-", or equals the default result title, and otherwise returns the text
     * unchanged.
     */
    private String getHomeInfoCount(){
        CharSequence count = null;
        //ページ遷移にCount使うのを判断する
        SearchResultFragment frag = (SearchResultFragment) getMasterFragment();
        if(frag!=null){
            count = frag.getHomeInfoCount();
        }

        if(count==null || count.toString().contains("-") || getString(R.string.title_search_result).equals(count)){
            return null;
        }
        return count.toString();
    }


    /**物件詳細Resume画面の更新*/
    @Override
    public void onShowHomeDetailResume(HomeWebResume resume) {
        // The stored organized state decides whether the resume refers to a parent home or a plain
        // home.
        Bundle arg;
        // resume画面が整理済みマンションの場合
        if (PreferenceUtil.getOrganizedState(getActivity())) {
            // resume画面がNative画面の場合
            HomeInfoParent parentHomeInfo = resume.getHomeInfoParent();
            // A present home that fails the web view check is reshown natively, and the early
            // return skips the web view setup below.
            if (parentHomeInfo != null && !checkHomeDetailWebView(parentHomeInfo.getHomeInfo(), 2)) {
                dismissDialog();
                showNativeDetailOrganizedFragment(parentHomeInfo, resume.getTrackingInfo(), false);
                return;
                // resume画面がWebView画面の場合
            } else {
                // The web view is rebuilt from the saved URL, class name, tracking info and count,
                // with the saved state bundle placed under "outstate".
                arg = HomeDetailWebViewFragment.createArgumentsOfOrganized(resume.getUrl(), null, resume.getHomeInfoParent(),
                        resume.getClassName(), resume.getTrackingInfo() , resume.getCount());
                arg.putBundle("outstate", resume.getBundle());
            }
        // resume画面が通常マンションの場合
        } else {
            HomeInfo homeInfo = resume.getHomeInfo();
            // resume画面がNative画面の場合
            if (homeInfo != null && !checkHomeDetailWebView(homeInfo, 2)) {
                dismissDialog();
                showNativeDetailFragment(homeInfo, resume.getTrackingInfo());
                return;
                // resume画面がWebView画面の場合
            } else {
                arg = HomeDetailWebViewFragment.createArguments(resume.getUrl(), null, resume.getHomeInfo(),
                        resume.getClassName(), resume.getTrackingInfo());
                arg.putBundle("outstate", resume.getBundle());
            }
        }
        // This line is reached only on the web view paths of either branch.
        setDetailPane(TAG_SEARCH_DETAIL, HomeDetailWebViewFragment.class, arg);
    }

    private void dismissDialog() {
        // The dialog is looked up in the activity's fragment manager, not this fragment's child
        // manager.
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("PROGRESS");
        if (prev != null) {
            DebugLog.d(TAG, "ProgressDialog を消去します");
            DialogFragment dialogFragment = (DialogFragment) prev;
            dialogFragment.dismiss();
        }
    }

    @Override
    public void onShowHomeChild(HomeInfoParent homeInfo, String className, int childPosition) {
        //Check WebView URL of TOKOSET 物件詳細トークセット画面
        HomeDetailTrackingInfo trackInfo = getHomeDetailTrackingInfo(className, false);
        // The child entry is picked by childPosition. Tracking is always non-deep-link, and the
        // count sent is childPosition + 1, so position 0 becomes 1.
        if (!checkHomeDetailWebView((HomeInfo) homeInfo.getChildHomeInfo().get(childPosition), 2)) {
            dismissDialog();
            showNativeDetailFragment((HomeInfo) homeInfo.getChildHomeInfo().get(childPosition), trackInfo ,childPosition + 1);
            // 物件詳細画面への遷移
        } else {
            setDetailPane(TAG_SEARCH_DETAIL, HomeDetailWebViewFragment.class, HomeDetailWebViewFragment
                    .createArguments(((HomeInfo) homeInfo.getChildHomeInfo().get(childPosition)).getTabletURL(), null, (HomeInfo) homeInfo.getChildHomeInfo().get(childPosition),
                            TabletSearchFragment.class.getSimpleName(), trackInfo ,childPosition + 1));
        }
    }

    /**整理済物件詳細→子物件詳細への遷移*/
    @Override
    public void onShowChildDetailHome(HomeInfo homeInfo, String className, int count) {
        // Acts only when the check is true. It opens the web view with null tracking info and
        // count + 1, so a count of 2 becomes 3.
        if (checkHomeDetailWebView(homeInfo, 2)) {
            setDetailPane(TAG_SEARCH_DETAIL, HomeDetailWebViewFragment.class,
                    HomeDetailWebViewFragment.createArguments(homeInfo.getTabletURL(), null, homeInfo,
                            TabletSearchFragment.class.getSimpleName(), null , count + 1));
        }
    }

    /**整理済物件詳細→子物件詳細への遷移((Deeplink用)*/
    @Override
    public void onShowChildDetailHome(HomeInfo homeInfo, String className, boolean isDeeplink, int count) {
        //Check WebView URL of TOKOSET 物件詳細トークセット画面
        if (checkHomeDetailWebView(homeInfo, 2)) {
            // Same result as the three-argument overload: a web view with null tracking info and
            // count + 1.
            setDetailPane(TAG_SEARCH_DETAIL, HomeDetailWebViewFragment.class,
                    HomeDetailWebViewFragment.createArguments(homeInfo.getTabletURL(), null, homeInfo,
                            TabletSearchFragment.class.getSimpleName(), null, count + 1));
        }
    }
}
