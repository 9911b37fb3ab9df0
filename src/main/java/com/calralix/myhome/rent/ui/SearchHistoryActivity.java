/*
 * Shows the search history list in SearchOptionsHistoryFragment, using the tablet or phone main
 * layout chosen by the is_tablet resource. Key presses go to that fragment first. When the
 * fragment starts a search through onStartHomeSearch, the activity returns RESULT_OK and closes.
 * If setHistory(true) was called first, it also returns its own launch intent with two flags set,
 * so the caller can tell where the search came from.
 */
package com.calralix.myhome.rent.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.FragmentKeyDownCallback;
import com.calralix.myhome.rent.fragment.SearchOptionsHistoryFragment;
import com.calralix.myhome.rent.callback.StartSearchCallback;
import com.calralix.myhome.rent.model.HomeSearchOptions;

/**
 * 検索履歴画面
 */
public class SearchHistoryActivity extends AppCompatActivity implements StartSearchCallback {
    private static final String TAG = "SearchHistoryActivity";

    private boolean mIsTablet;
    /**
     * False until setHistory is called. It decides whether the result carries the launch intent
     * with flags.
     */
    private boolean mIsHistory;

    private Fragment mFragment;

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
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on first creation. After recreation mFragment is taken from
        // the restored fragment so that onKeyDown still reaches it.
        if (savedInstanceState == null) {
            SearchOptionsHistoryFragment fragment = new SearchOptionsHistoryFragment();
            mFragment = fragment;
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "Container").commit();
        } else {
            mFragment = getSupportFragmentManager().findFragmentByTag("Container");
        }

        getSupportActionBar().setTitle(R.string.title_search_history);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment may consume the key by returning true; otherwise the default handling runs.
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
        if (mIsHistory) {
            // getIntent returns this activity's launch intent. The two flags are added to it and
            // it is handed back as the result data with RESULT_OK.
            Intent intent = getIntent();
            //検索履歴からの遷移フラグをtrueに
            intent.putExtra("MainActivity.EXTRA_IS_SEARCH_HISTORY_FRAGMENT", true);
            //ドロワーからの遷移フラグをtrueに
            intent.putExtra("FromDrawerSearchHistory", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Without the history flag, the caller receives RESULT_OK with no data.
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Must be called before onStartHomeSearch for the flagged result to be returned.
     */
    public void setHistory(boolean isHistory) {
        mIsHistory = isHistory;
    }
}
