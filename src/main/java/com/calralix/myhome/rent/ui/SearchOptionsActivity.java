/*
 * Hosts PhoneAndTabletSearchOptionFragment for editing property search conditions, with layout and
 * orientation chosen by the is_tablet resource. Key presses go to that fragment first. Starting a
 * search returns RESULT_OK to the caller and closes the screen, adding a history flag to the
 * result when setHistory(true) was called. As a SearchStationMapFragment layout listener, it
 * resizes the container: full screen, a 400dp column on tablets, or full width with content height
 * on phones.
 */
package com.calralix.myhome.rent.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.FragmentKeyDownCallback;
import com.calralix.myhome.rent.fragment.PhoneAndTabletSearchOptionFragment;
import com.calralix.myhome.rent.fragment.SearchStationMapFragment;
import com.calralix.myhome.rent.callback.StartSearchCallback;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 物件検索条件設定画面 Activity
 */
public class SearchOptionsActivity extends AppCompatActivity implements StartSearchCallback, SearchStationMapFragment.OnLayoutChangeListener {
    private static final String TAG = "SearchOptionsActivity";

    private boolean mIsTablet;
    /**
     * False unless setHistory(true) is called. onStartHomeSearch reads it to decide whether to
     * return the launch intent as result data.
     */
    private boolean mIsHistory;

    private Fragment mFragment;
    private TrackingUtil mTracker;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        if (mIsTablet) {  // タブレットは横向きに
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //タブレットとスマートフォン表示でfragmentを切り替え
        if (mIsTablet) {
            setContentView(R.layout.activity_main_tab);
        } else {
            setContentView(R.layout.activity_main);
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // mFragment is created on first creation. After recreation the restored fragment is looked
        // up by its tag.
        if (savedInstanceState == null) {
            PhoneAndTabletSearchOptionFragment fragment= new PhoneAndTabletSearchOptionFragment();
            mFragment = fragment;
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "Container").commit();
        } else {
            mFragment = getSupportFragmentManager().findFragmentByTag("Container");
        }

        getSupportActionBar().setTitle(R.string.action_search);

        // GAの送信先設定
        mTracker = TrackingUtil.getDefaultTracker(getApplicationContext());
        // The page name is sent each time onCreate runs, including after recreation.
        mTracker.sendGAPageName("検索条件");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true return from the fragment ends the handling here; otherwise the default handling
        // runs.
        if (mFragment != null && mFragment instanceof FragmentKeyDownCallback) {
            if (((FragmentKeyDownCallback)mFragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onStartHomeSearch(HomeSearchOptions params) {
        // The launch intent is returned with one flag set. Unlike the search history screen, no
        // drawer flag is added.
        if (mIsHistory) {
            Intent intent = getIntent();
            //検索オプションActivityからの遷移フラグをtrue
            intent.putExtra("MainActivity.EXTRA_IS_SEARCH_HISTORY_FRAGMENT", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Plain RESULT_OK with no data when the history flag is off.
            setResult(RESULT_OK);
        }
        finish();
    }

    public void setHistory(boolean isHistory) {
        mIsHistory = isHistory;
    }

    @Override
    public void onLayoutChange(boolean shouldBeFillParent) {
        // These are LinearLayout params, so the container's parent must be a LinearLayout in both
        // activity_main and activity_main_tab.
        if (shouldBeFillParent) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout container = (FrameLayout)findViewById(R.id.container);
            container.setLayoutParams(params);
        } else if (mIsTablet) {
            // 400dpをpxに変換した幅
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(400.0f * getResources().getDisplayMetrics().density + 0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
            FrameLayout container = (FrameLayout)findViewById(R.id.container);
            container.setLayoutParams(params);
        } else {
            // On phones the container spans the width but is only as tall as its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout container = (FrameLayout)findViewById(R.id.container);
            container.setLayoutParams(params);
        }
    }
}
