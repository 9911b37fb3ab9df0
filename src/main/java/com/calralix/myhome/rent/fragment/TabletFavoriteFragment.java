/*
 * Runs the tablet favorites screen, with FavoriteListFragment in the master pane. A selected
 * property arrives through onShowHome, which opens either a web detail view or a native detail
 * fragment in the detail pane. The sort menu item starts SortActivity for a result, and that
 * result is handed to the master fragment. Key events are also relayed to the master fragment when
 * it implements FragmentKeyDownCallback. getCurrentDetailHomeInfo reads the property back from
 * whichever detail fragment is showing, using the argument key that kind of fragment stores.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.ui.SortActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TreasureDataUtil;

/**
 * Tablet対応版お気に入り画面用Fragment
 *
 */
public class TabletFavoriteFragment extends MasterDetailFragment implements
        ShowHomeCallback, FragmentKeyDownCallback {

    private static final String TAG = "TabletFavoriteFragment";

    /** マスター領域のFragment Tag名が入る */
    private static final String TAG_FAVORITE_MASTER = "FavoriteMasterFragment";

    /** 詳細領域のFragment Tag名が入る */
    private static final String TAG_FAVORITE_DETAIL = "FavoriteMasterFragment";

    //TreasureData
    private TreasureDataUtil mTreasure;

    /**
     * コンストラクタ
     */
    public TabletFavoriteFragment() {
        setArguments(createParameters(TAG_FAVORITE_MASTER,
                FavoriteListFragment.class, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // オプションメニューを有効にする
        setHasOptionsMenu(true);

        //TreasureData
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.action_favorite);
    }

    /*
     * アクションバー上のメニューが押下されたときの処理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only R.id.sort is handled here; every other item id goes to super, which decides whether
        // the item is consumed.
        boolean isConsumed = false;
        switch (item.getItemId()) {
            case R.id.sort:
                // 並べ替え
                DebugLog.d(TAG, "検索結果並べ替えボタンが押されました");
                // SortActivity is started before the TreasureData action event is sent, so the
                // event goes out whether or not the user goes on to change the order.
                navigateSortActivity();
                // TD送信
                mTreasure.sendTDEvent(
                        "action",
                        "お気に入り操作",
                        "並び替え設定",
                        "",
                        "お気に入り画面",
                        null, null, null);
                // Returning true marks the item as consumed, so the framework stops dispatching
                // it.
                isConsumed = true;
                break;
            default:
                isConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return isConsumed;
    }

    /**
     * SortActivity receives this class's simple name under the "className" extra. Request code 112
     * comes back in onActivityResult, which passes it to the master fragment.
     */
    private void navigateSortActivity() {
        Intent i = new Intent(getActivity(), SortActivity.class);
        i.putExtra("className", getClass().getSimpleName());
        startActivityForResult(i, 112);
    }

    @Override
    public void onShowHome(HomeInfo homeInfo, String titlename,
                           boolean isActivityLaunched) {
        // One tracking object is built for each selection and shared by both branches below.
        HomeDetailTrackingInfo trackingInfo = HomeDetailTrackingInfo
                .createFavoriteDetaiInfo();

        // 物件詳細WebViewFragmentを開く
        if (!checkHomeDetailWebView(homeInfo, 2)) {

            // A false result from checkHomeDetailWebView selects the native path. Any dialog
            // tagged "PROGRESS" is dismissed first, and showNativeDetailFragment then shows a
            // loading dialog of its own.
            dismissDialog();
            // ネイティブ物件詳細Fragmentを開く
            showNativeDetailFragment(homeInfo, trackingInfo);

        } else {

            // Web-view arguments carry the tablet URL, the property, this class's simple name as
            // the caller, and the tracking info.
            Bundle args = HomeDetailWebViewFragment.createArguments(
                    homeInfo.getTabletURL(), null, homeInfo,
                    TabletFavoriteFragment.class.getSimpleName(),trackingInfo);
            setDetailPane(TAG_FAVORITE_MASTER,
                    HomeDetailWebViewFragment.class, args);
        }
    }

    @Override
    public void onShowHome(HomeInfo homeInfo, String titlename) {
        // Delegates with isActivityLaunched set to false; the three-argument form never reads that
        // flag.
        onShowHome(homeInfo, titlename, false);
    }

    /**
     * ネイティブ物件詳細Fragmentを開く
     *
     * @param homeInfo 物件情報
     * @param trackingInfo Tracking情報
     */
    private void showNativeDetailFragment(HomeInfo homeInfo, HomeDetailTrackingInfo trackingInfo) {
        // The property, the tracking info and this class's simple name are passed, and the first
        // two arguments are left null.
        Bundle args = HomeDetailNativeFragment.createArguments(
                null,
                null,
                homeInfo,
                trackingInfo,
                TabletFavoriteFragment.class.getSimpleName());
        setDetailPane(TAG_FAVORITE_DETAIL,
                HomeDetailNativeFragment.class, args);

        // The loading dialog is requested after setDetailPane, once the native fragment has been
        // asked for.
        HomeDetailNativeFragment.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not filtered by request code, so every result reaching this fragment is
        // handed to the master fragment. When no master fragment exists, the result is dropped.
        super.onActivityResult(requestCode, resultCode, data);

        // ソートの時はMaster側のみFragmentでActivityResult処理を行う。
        Fragment fragment = getMasterFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 右ペインのHomeInfoを返す
     *
     * @return 右ペインの物件情報。右ペインが無い場合はnull
     */
    public HomeInfo getCurrentDetailHomeInfo() {
        // Returns null when no detail fragment is present, and also when the expected key is
        // missing from its arguments.
        Fragment fragment = getDetailFragment();
        HomeInfo detailInfo = null;
        if (fragment == null) {
            return null;
        } else {
            // Native detail fragments store the property under "key_home_info". Any other detail
            // fragment is read under "home_info" and cast to HomeInfo.
            if (fragment instanceof HomeDetailNativeFragment) {
                HomeDetailNativeFragment nativeDetailFragment = (HomeDetailNativeFragment) fragment;
                Bundle args = nativeDetailFragment.getArguments();
                detailInfo =  args.getParcelable("key_home_info");
            } else {
                detailInfo =  (HomeInfo) fragment.getArguments().getParcelable("home_info");
            }

            return detailInfo;
        }
    }

    /**
     * Returns true only when the master fragment implements FragmentKeyDownCallback and reports
     * the key as consumed. Otherwise it returns false, so the caller may handle the key itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ListFragmentまでkeyEventが到達できないので、
        // 中間に挟まったFragmentでListFragmentまで通知を渡す。
        if(getMasterFragment()!=null && getMasterFragment() instanceof FragmentKeyDownCallback){
            boolean ret = ((FragmentKeyDownCallback)getMasterFragment()).onKeyDown(keyCode, event);
            if(ret){
                // キー操作は消費。
                return true;
            }
        }
        return false;
    }


    /**
     * ProgressDailogを消す。
     */
    private void dismissDialog() {
        // The lookup uses the activity's support FragmentManager, not this fragment's child
        // manager. Whatever fragment is found under "PROGRESS" must be a DialogFragment for the
        // cast below to succeed.
        Fragment progressFragment = getActivity()
                .getSupportFragmentManager().findFragmentByTag(
                        "PROGRESS");
        if (progressFragment != null) {
            DebugLog.d(TAG,"ProgressDialog を消去します");
            ((DialogFragment) progressFragment).dismiss();
        }
    }
}
