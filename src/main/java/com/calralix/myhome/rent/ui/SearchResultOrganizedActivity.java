/*
 * Shows the organized search results by adding a tablet or phone fragment, chosen by the is_tablet
 * resource, and forwarding the launching intent's extras to it as arguments. Orientation is locked
 * to landscape on tablets and portrait on phones. The toolbar home item, navigate-up and the back
 * key release all call startHistory, which pops the last saved resume entry from a device-specific
 * controller singleton and, on phones, may relaunch a stored earlier intent. onUserLeaveHint sets
 * a flag on the shared HomeButtonClick singleton, and the remaining lifecycle overrides only log.
 */
package com.calralix.myhome.rent.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.PhoneSearchResultOrganizedFragment;
import com.calralix.myhome.rent.fragment.TabletSearchOrganizedFragment;
import com.calralix.myhome.rent.model.HomeButtonClick;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForTablet;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * データを整理結果を表示するActivity
 */
public class SearchResultOrganizedActivity extends AppCompatActivity {

    private static final String TAG = SearchResultOrganizedActivity.class.getSimpleName();

    /**
     * Set in onCreate before anything else reads it; startHistory depends on it to pick the tablet
     * or phone resume controller.
     */
    private boolean mIsTablet;

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        if (mIsTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_main);

        mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran on the
        // line above.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one only on a fresh start keeps a second fragment from stacking in the container.
        if (savedInstanceState == null) {
            setUpFragment(mIsTablet);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume が呼ばれました");
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.d(TAG, "onStart が呼ばれました");
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause が呼ばれました");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStop が呼ばれました");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "onDestroy が呼ばれました");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // finish only marks the activity to close, so startHistory still runs afterwards and
            // can start the previous intent; every other item goes to super.
            case android.R.id.home:
                finish();
                startHistory();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * タブレットかスマートフォンを判別して
     * Fragmentを用意する
     *
     * @param isTablet  trueでタブレット
     */
    private void setUpFragment(boolean isTablet) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Intent intent = getIntent();

        // If an extra is missing, the home info and title come back null and the flag defaults to
        // false, and these values are passed on as they are.
        HomeInfoParent homeInfoParent = intent.getParcelableExtra("key_home_info_parent");
        String title = intent.getStringExtra("key_result_count");
        boolean isSearchActivity = intent.getBooleanExtra("key_search_activity", false);

        // Both branches reuse the intent's keys for the arguments, but only the tablet fragment
        // also receives the result count string.
        if (isTablet) {     // タブレットの場合
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_search_activity", isSearchActivity);
            bundle.putParcelable("key_home_info_parent", homeInfoParent);
            bundle.putString("key_result_count", title);

            TabletSearchOrganizedFragment fragment = TabletSearchOrganizedFragment.createInstance(bundle);
            fragmentTransaction.add(R.id.container, fragment).commit();
        } else {        // スマートフォンの場合
            PhoneSearchResultOrganizedFragment searchFragment = new PhoneSearchResultOrganizedFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("key_search_activity", isSearchActivity);
            bundle.putParcelable("key_home_info_parent", homeInfoParent);
            searchFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.container, searchFragment).commit();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        DebugLog.d(TAG, "onUserLeaveHint が呼ばれました");

        // This method only ever sets the flag to true and never clears it.
        if (HomeButtonClick.getInstance().isHomeClick() == false) {
            HomeButtonClick.getInstance().setHomeClick(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        startHistory();
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Unlike the home and up paths, finish is not called here; startHistory runs on every back
        // release, and super then handles the key as usual.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            startHistory();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 履歴を持っていた場合は１つ前のActivityに戻る
     */
    private void startHistory() {
        // On tablets the entries are only removed through removeLastResumeDataDouble; on phones
        // one entry is removed and the stored intent is restarted only when isIntentBack is true.
        if (mIsTablet) {
            HomeDetailResumeControllerForTablet resumeController = HomeDetailResumeControllerForTablet.getInstance(this);
            resumeController.removeLastResumeDataDouble();
        } else {
            HomeDetailResumeControllerForPhone resumeController = HomeDetailResumeControllerForPhone.getInstance(this);
            resumeController.removeLastResumeData();

            if (resumeController.isIntentBack()) {
                Intent lastIntent = resumeController.getLastIntent();
                // When no earlier intent is stored, nothing is started.
                if (lastIntent != null) {
                    startActivity(lastIntent);
                }
            }
        }
    }

}
