/*
 * Hosts a LocationSearchFragment in a screen whose layout and locked orientation depend on whether
 * the device is a tablet. onCreate copies the NUMBER code and the AreaPrefecture from the
 * launching Intent into the fragment's arguments. The Up button cancels the screen, while the
 * fragment closes it through finishFragment(), which turns NUMBER into the result code.
 */
package com.calralix.myhome.rent.scenes.search_options;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaPrefecture;

public class LocationSearchActivity extends AppCompatActivity implements LocationSearchFragment.Callback{

    /**
     * This code is read again from the Intent in every onCreate, so it survives recreation.
     * finishFragment() uses it to pick the result code.
     */
    private int mNumber;
    private AreaPrefecture mPref;

    // True if we are in tablet mode
    private boolean mIsTablet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        try {
            if (mIsTablet) {
                //タブレットの場合
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                //タブレット以外の場合
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {
            // orientation cannot be changed here; keep the current one
        }

        if (mIsTablet) {
            setContentView(R.layout.activity_container_tab);
        } else {
            setContentView(R.layout.activity_container);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar() is used without a null check, so both container layouts must
        // contain the toolbar view.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setElevation(0);

        addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case android.R.id.home:
                        // Up navigation ends the screen as cancelled, unlike finishFragment(),
                        // which always sets a result other than RESULT_CANCELED.
                        setResult(RESULT_CANCELED);
                        finish();
                        return true;
                }
                return false;
            }
        });

        Intent intent = getIntent();
        // A missing NUMBER extra gives 0, which later falls to the RESULT_FIRST_USER branch. A
        // missing key_pref gives null, which is passed on to the fragment as it is.
        mNumber = intent.getIntExtra("NUMBER",0);
        mPref = (AreaPrefecture) intent.getSerializableExtra("key_pref");
        Fragment fragment = new LocationSearchFragment();
        Bundle args = new Bundle();
        args.putInt("NUMBER", mNumber);
        args.putSerializable("key_pref", mPref);
        fragment.setArguments(args);

        // On recreation the fragment manager restores the earlier fragment, so the fragment built
        // above is added only on a first start and is otherwise discarded.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, "Container")
                    .commit();
        }
    }

    @Override
    public void finishFragment() {
        // Codes 101 to 104 are returned unchanged, so NUMBER 103 finishes with result 103. Any
        // other value, including the default 0, finishes with RESULT_FIRST_USER.
        if(mNumber == 101){
            setResult(101);
        } else if(mNumber == 102){
            setResult(102);
        } else if(mNumber == 103){
            setResult(103);
        } else if(mNumber == 104){
            setResult(104);
        } else {
            setResult(RESULT_FIRST_USER);
        }
        this.finish();

    }
}
