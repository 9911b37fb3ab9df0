/*
 * Shows SearchResultFragment in the phone main layout and adds the items from R.menu.main to the
 * toolbar. The search item opens SearchActivity, the sort item is accepted with no further action,
 * and Up closes the screen. The two-argument onShowHome forwards to the three-argument form.
 */
package com.calralix.myhome.rent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.SearchResultFragment;
import com.calralix.myhome.rent.fragment.ShowHomeCallback;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * 物件検索結果画面 Activity
 */
public class SearchResultActivity extends AppCompatActivity implements ShowHomeCallback {
    private static final String TAG = "SearchResultActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Added only on first creation. After recreation the fragment manager restores it, and
        // adding again would put a second result list in the container.
        if (savedInstanceState == null) {
            SearchResultFragment fragment= new SearchResultFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "Container").commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returns the superclass result, which lets the inflated items show.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //【条件修正】ボタン
            case R.id.search:
                DebugLog.v(TAG, "物件検索ボタンが押されました");
                navigateSearchOptions();
                return true;
            //【並び替え】ボタン
            case R.id.sort:
                DebugLog.v(TAG, "並び替えボタンが押されました");
                // Returning true marks the item as handled, so it is not passed on to the
                // superclass.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**ホームの詳細画面表示**/
    @Override
    public void onShowHome(HomeInfo home, String tabTag) {
        // Treats the call as not coming from a deep link and forwards to the three-argument form.
        onShowHome(home, tabTag, false);
    }

    @Override
    public void onShowHome(HomeInfo home, String tabTag, boolean isDeeplink) {
    }

    /**検索条件をクリックしたら検索条件画面へ遷移**/
    private void navigateSearchOptions(){
        Intent intent = new Intent(this,SearchActivity.class);
        // Starts SearchActivity on top without finishing this screen.
        startActivity(intent);
    }
    /**お気に入り画面へ遷移**/
    private void navigateFavoriteList() {
        Intent intent = new Intent(this, FavoriteActivity.class);
        startActivity(intent);
    }

    /**お知らせ画面へ遷移**/
    private void navigateInformationList() {
        Intent intent = new Intent(this, InformationActivity.class);
        startActivity(intent);

    }
}
