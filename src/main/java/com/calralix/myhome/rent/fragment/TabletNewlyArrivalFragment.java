/*
 * Runs the tablet newly-arrived listings screen, with NewlyArrivalListFragment in the master pane.
 * The sort menu item starts SortActivity for a result, and onActivityResult passes every result on
 * to the master fragment. Key events are relayed to the master fragment when it implements
 * FragmentKeyDownCallback. getCurrentDetailHomeInfo reads the property from the detail fragment's
 * "home_info" argument.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.ui.SortActivity;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * Tablet対応版新着物件画面用Fragment
 *
 */
public class TabletNewlyArrivalFragment extends MasterDetailFragment implements
        ShowHomeCallback, FragmentKeyDownCallback {

    private static final String TAG = "TabletNewlyArrivalFragment";

    /** マスター領域のFragment Tag名が入る */
    private static final String TAG_NEWLY_ARRIVAL_MASTER = "NewlyArrivalMasterFragment";

    /** 詳細領域のFragment Tag名が入る */
    private static final String TAG_NEWLY_ARRIVAL_DETAIL = "NewlyArrivalDetailFragment";

    /**
     * コンストラクタ
     */
    public TabletNewlyArrivalFragment() {
        // Arguments are set at construction so the master tag and class survive recreation.
        setArguments(createParameters(TAG_NEWLY_ARRIVAL_MASTER, NewlyArrivalListFragment.class, null));
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // オプションメニューを有効にする
        setHasOptionsMenu(true);

	}

    @Override
    public CharSequence getTitle(Context context) {
        return context.getResources().getString(
                R.string.action_newly_arrival);
    }

    /*
     * アクションバー上のメニューが押下されたときの処理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // R.id.sort is consumed here. Any other item id is left to super, whose result is
        // returned.
        boolean isConsumed = false;
        switch (item.getItemId()) {
            case R.id.sort:
                DebugLog.d(TAG, "検索結果並べ替えボタンが押されました");
                navigateSortActivity();
                isConsumed = true;
                break;
            default:
                isConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return isConsumed;
    }

    /**
     * This class's simple name is sent under "className". Request code 112 returns through
     * onActivityResult to the master fragment.
     */
    private void navigateSortActivity() {
        Intent i = new Intent(getActivity(), SortActivity.class);
        i.putExtra("className", getClass().getSimpleName());
        startActivityForResult(i, 112);
    }

    @Override
    public void onShowHome(HomeInfo homeInfo, String titlename,
                           boolean isActivityLaunched) {
    }

    @Override
    public void onShowHome(HomeInfo homeInfo, String titlename) {
        // The two-argument callback delegates with isActivityLaunched set to false.
        onShowHome(homeInfo, titlename, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. The master fragment then receives every result, whatever its request
        // code, and a result is dropped when no master fragment exists.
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
        // Returns null when no detail fragment exists. Otherwise the value is read under
        // "home_info", which is also null when that key is absent.
        Fragment fragment = getDetailFragment();
        if (fragment == null) {
            return null;
        } else {
            return  (HomeInfo) fragment.getArguments().getParcelable("home_info");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ListFragmentまでkeyEventが到達できないので、
        // 中間に挟まったFragmentでListFragmentまで通知を渡す。
        if(getMasterFragment()!=null && getMasterFragment() instanceof FragmentKeyDownCallback){
            // The key counts as consumed only when the master fragment reports true. Any other
            // outcome falls through to false, so the caller can handle the key.
            boolean ret = ((FragmentKeyDownCallback)getMasterFragment()).onKeyDown(keyCode, event);
            if(ret){
                // キー操作は消費。
                return true;
            }
        }
        return false;
    }
}
