/*
 * Shows the search screen, choosing TabletSearchFragment or PhoneSearchFragment by the is_tablet
 * resource, and can open an about screen over it on the back stack. Leaving by the back key, the
 * Up button or the home menu item also calls startHistory. That drops the last saved detail entry
 * from a resume controller and, on phones, may start the last saved intent. When the hosted
 * fragment reports a built search URL and no newly-search ID is stored in preferences, the URL is
 * sent as Treasure Data events. onPause uploads buffered events, and onDestroy clears the stored
 * ID.
 */
package com.calralix.myhome.rent.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.FragmentKeyDownCallback;
import com.calralix.myhome.rent.fragment.PhoneAboutFragment;
import com.calralix.myhome.rent.fragment.PhoneSearchFragment;
import com.calralix.myhome.rent.fragment.SearchUrlCreatedCallback;
import com.calralix.myhome.rent.fragment.TabletAboutFragment;
import com.calralix.myhome.rent.fragment.TabletSearchFragment;
import com.calralix.myhome.rent.model.HomeButtonClick;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForTablet;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

public class SearchActivity extends AppCompatActivity implements SearchUrlCreatedCallback {
    public static final String EXTRA_START_SEARCH_ACTIVITY = "SearchActivity.EXTRA_START_SEARCH_ACTIVITY";
    private static final String TAG = "SearchActivity";

    private TrackingUtil mTracker;
    private TreasureDataUtil mTreasure;
    private Fragment mFragment;
    private boolean mIsTablet;
    //物件詳細のリクエストコード
    public static final int REQUEST_CODE_HOME_DETAIL = 212;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");

        // Read once and reused by addFragment and startHistory, so they take the same phone or
        // tablet path as the search fragment chosen below.
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        if (mIsTablet) {  // タブレットは横向きに
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        setContentView(R.layout.activity_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager has already restored the fragment tagged
        // "Container". It is reused here so a second copy is not added into the same container.
        mFragment = getSupportFragmentManager().findFragmentByTag("Container");
        if (mFragment == null) {
            if (mIsTablet) {
                mFragment = Fragment.instantiate(this, TabletSearchFragment.class.getName(), null);
            } else {
                mFragment = Fragment.instantiate(this,  PhoneSearchFragment.class.getName(), null);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment, "Container").commit();
        }

        //GAの送信先設定
        mTracker = TrackingUtil.getDefaultTracker(getApplicationContext());
        // The page name is sent each time onCreate runs, including after recreation.
        mTracker.sendGAPageName("新着お知らせ物件一覧");

        // TreasureDataSender
        mTreasure = TreasureDataUtil.getTreasureData(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // startHistory runs only for a back key the fragment does not consume, and always
        // before the default handling.
        if (mFragment != null && mFragment instanceof FragmentKeyDownCallback) {
            // A true return means the fragment consumed the key, so neither startHistory nor the
            // default handling runs.
            if (((FragmentKeyDownCallback) mFragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the fragment's answer is checked before this point, so startHistory runs for an
            // unconsumed back key even while the about screen is on the back stack.
            startHistory();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        FragmentManager fm = getSupportFragmentManager();
        // With the about screen on the back stack, Up returns to the search fragment. Only with an
        // empty back stack does it close the activity and call startHistory.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
            // finish() does not end this method, so startHistory still runs and may start another
            // activity as this one closes.
            startHistory();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.about:
                navigateAboutList();
                return true;
            case android.R.id.home:
                // Follows the same rule as onSupportNavigateUp: pop the about screen if present.
                // Otherwise report RESULT_CANCELED to any caller waiting for a result, close, and
                // run startHistory.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                    return true;
                }
                setResult(RESULT_CANCELED);
                finish();//現在のactivityを終了の際別activityを起動させる
                startHistory();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void navigateAboutList() {
        // Passes both class names; addFragment picks one by mIsTablet and reuses a fragment
        // already tagged "About".
        addFragment(TabletAboutFragment.class.getName(), PhoneAboutFragment.class.getName(), "About");
    }


    /**
     * メイン領域を置き換える
     */
    private void addFragment(String tabletClassName, String handsetClassName, String tag) {

        // 指定したTagのFragmentが存在すれば利用する
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A new instance is made only when no fragment with this tag exists in the manager.
        if (fragment == null) {
            if (mIsTablet) {
                fragment = Fragment.instantiate(this, tabletClassName, null);
            } else {
                fragment = Fragment.instantiate(this, handsetClassName, null);
            }
        }
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // The hide and the replace are recorded in one back-stack entry. Popping it from Up or the
        // home item reverses both and brings the search fragment back.
        tx.hide(getSupportFragmentManager().findFragmentById(R.id.container));
        tx.replace(R.id.container, fragment, tag);
        tx.addToBackStack(null);
        tx.commit();
    }

    @Override
    public void onSearchUrlCreated(String url) {
        // Events are sent only while the stored newly-search ID is empty. onDestroy resets it to
        // an empty string for the next visit.
        if (PreferenceUtil.getNewlySearchID(this).length() == 0) {

            if (mTreasure == null) {
                DebugLog.d(TAG, "mTreasure がnullになっています");
                // Fetched again if the field is null before the calls below use it.
                mTreasure = TreasureDataUtil.getTreasureData(this);
            }

            mTreasure.setSearchNewlyId(url);

            String param = null;
            // The query after the first '?' becomes the event location, and the split limit of 2
            // keeps any later '?' inside it. For example, "a/b?x=1&y=2" gives "x=1&y=2"; without a
            // '?' the location stays null.
            if (url.contains("?")) {
                param = url.split("\\?", 2)[1];
                DebugLog.d(TAG, param);
            }

            // TD用新着お知らせ集計関数
            String category = "action";
            String action = "新着お知らせ操作", description = "条件選択", location = param, screen_type = "新着お知らせ画面",
                    area = null, price = null, layout = null;
            // area, price and layout are sent as null for this event. Only action, description,
            // location and screen type carry values.
            mTreasure.sendTDEvent(category, action, description, location, screen_type, area, price, layout);

            mTreasure.sendTDSearch(url);
        }
    }

    // TD用関数
    @Override
    public void onPause() {
        super.onPause();
        // Buffered Treasure Data events are uploaded each time the screen goes to the background.
        mTreasure.uploadBufferedEvents();
    }

    @Override
    protected void onDestroy() {
        // Clearing the ID lets onSearchUrlCreated send events again the next time this screen is
        // used.
        PreferenceUtil.setNewlySearchID(this, "");
        super.onDestroy();
    }


    @Override
    protected void onUserLeaveHint() {
        DebugLog.d(TAG, "onUserLeaveHintが呼ばれました");
        // Sets the shared home-click flag when the user leaves for another app or the home screen.
        // This method only ever sets it to true.
        if (!HomeButtonClick.getInstance().isHomeClick()) {
            HomeButtonClick.getInstance().setHomeClick(true);
        }
    }


    private void startHistory() {
        // Tablet and phone each use their own resume controller, and only the phone path can start
        // another activity.
        if (mIsTablet) { //タブレットの時
            HomeDetailResumeControllerForTablet controller = HomeDetailResumeControllerForTablet.getInstance(this);
            controller.removeLastResumeDataDouble();
        } else { //スマートフォンの時
            HomeDetailResumeControllerForPhone controller = HomeDetailResumeControllerForPhone.getInstance(this);
            controller.removeLastResumeData();
            // The saved intent is started only when the controller reports isIntentBack and
            // returns a non-null last intent.
            if (controller.isIntentBack()) {
                Intent intent = controller.getLastIntent();
                if (intent != null) {
                    //ホーム画面に遷移
                    startActivity(intent);
                }
            }
        }
    }
}
