/*
 * Shows the favorites list, hosting a tablet or a phone fragment chosen by the tablet flag inside
 * a container under a toolbar. Unlike the other screens here, it does not lock orientation and
 * uses the same container layout on both kinds of device. The fragment is added once under the tag
 * "Container" and reused after recreation. Key presses go to the fragment first when it implements
 * the callback, and Up closes the activity.
 */
package com.calralix.myhome.rent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.FragmentKeyDownCallback;
import com.calralix.myhome.rent.fragment.PhoneFavoriteFragment;
import com.calralix.myhome.rent.fragment.TabletFavoriteFragment;

/**
 * お気に入りList<br>
 */
public class FavoriteActivity extends AppCompatActivity {

    private static final String TAG = "FavoriteActivity";
    private boolean mIsTablet;
    // このActivityに含まれるFragment
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 端末の大きさによってFragmentを切り替える
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        setContentView(R.layout.activity_container);

        // ツールバーを貼り付け
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setTitle is called after the toolbar becomes the support action bar, so the new title is
        // shown in the toolbar.
        setTitle("お気に入り");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // When the activity is recreated, such as after rotation (which is allowed here), the
        // fragment manager restores the fragment under this tag, so only a first start creates
        // one.
        mFragment = getSupportFragmentManager().findFragmentByTag("Container");
        if (mFragment == null) {
            if (mIsTablet) {
                // タブレット用Fragment
                mFragment = Fragment.instantiate(this, TabletFavoriteFragment.class.getName(), null);
            } else {
                // スマートフォン用Fragment
                mFragment = Fragment.instantiate(this, PhoneFavoriteFragment.class.getName(), null);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment, "Container")
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 戻るキーイベントをFragmentに通知
        if (mFragment != null) {
            // A fragment that handles the key, such as stepping back inside its own view, returns
            // true, and the activity's default Back handling is skipped.
            if (mFragment instanceof FragmentKeyDownCallback
                    && ((FragmentKeyDownCallback) mFragment).onKeyDown(keyCode, event)) {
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
}
