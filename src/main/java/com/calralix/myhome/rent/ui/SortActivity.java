/*
 * Shows the sort screen by hosting a PhoneSortFragment on both tablets and phones; only the layout
 * and the locked orientation differ. The caller's simple class name arrives in the "className"
 * extra, is passed on as the fragment's argument, and chooses which analytics page name is sent.
 * Key-down events go to the fragment first when it implements FragmentKeyDownCallback, and
 * navigate-up just finishes.
 */
package com.calralix.myhome.rent.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.FragmentKeyDownCallback;
import com.calralix.myhome.rent.fragment.PhoneFavoriteFragment;
import com.calralix.myhome.rent.fragment.PhoneSearchFragment;
import com.calralix.myhome.rent.fragment.PhoneSortFragment;
import com.calralix.myhome.rent.fragment.TabletFavoriteFragment;
import com.calralix.myhome.rent.fragment.TabletSearchFragment;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 並び替え画面を表示するActivity
 */
public class SortActivity extends AppCompatActivity {

    private static final String TAG = "SortActivity";
    private boolean mIsTablet;

    private Fragment mFragment;

    private TrackingUtil mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty so the equals checks below have a value to compare when a restored fragment
        // is reused and the extra is never read.
        String callSource = "";

        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        if (mIsTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mIsTablet) {
            setContentView(R.layout.activity_container_tab);
        } else {
            setContentView(R.layout.activity_container);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.action_sort);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Looking up by the "Container" tag reuses a fragment restored after recreation instead of
        // adding another; in that case callSource stays empty and no page name is sent.
        mFragment = getSupportFragmentManager().findFragmentByTag("Container");
        if (mFragment == null) {
            mFragment = Fragment.instantiate(this, PhoneSortFragment.class.getName(), null);

            callSource = getIntent().getStringExtra("className");
            Bundle bundle = new Bundle();
            bundle.putString("className", callSource);

            mFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment, "Container").commit();
        }

        mTracker = TrackingUtil.getDefaultTracker(getApplicationContext());

        // Only search and favorite callers send a page name; any other source, including an empty
        // one, sends nothing.
        if (callSource.equals(PhoneSearchFragment.class.getSimpleName())
                || callSource.equals(TabletSearchFragment.class.getSimpleName())) {
            mTracker.sendGAPageName("並び替え（物件一覧）");
        } else if (callSource.equals(PhoneFavoriteFragment.class.getSimpleName())
                || callSource.equals(TabletFavoriteFragment.class.getSimpleName())) {
            mTracker.sendGAPageName("並び替え（ブックマーク）");
        }
    }

    /**
     * The event counts as consumed only when the fragment reports it handled; otherwise the
     * default key handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragment != null) {
            if (mFragment instanceof FragmentKeyDownCallback) {
                if (((FragmentKeyDownCallback) mFragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
