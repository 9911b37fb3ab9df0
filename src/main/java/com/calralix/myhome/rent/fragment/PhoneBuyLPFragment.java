/*
 * Wraps a BuyLPWebViewFragment as the only child under the tag "Container", sends key presses to
 * it first, and gives a fixed action bar title.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 
 * Phone/Tablet の 購入LP画面(WebView)を扱うFragment。
 *
 */
public class PhoneBuyLPFragment extends BaseFragment  implements FragmentKeyDownCallback {

    private static final String TAG = PhoneBuyLPFragment.class.getSimpleName();

    private Fragment mFragment;
    private TrackingUtil mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // A child restored after recreation is reused instead of adding a second one into the
        // container.
        mFragment = fm.findFragmentByTag("Container");

        if (mFragment == null) {
            mFragment = new BuyLPWebViewFragment();
            mFragment.setMenuVisibility(isMenuVisible());
            fm.beginTransaction().add(R.id.container, mFragment, "Container").commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the child decides; false lets the host handle the key, such as back, when the child
        // does not consume it.
        if (mFragment != null && mFragment instanceof FragmentKeyDownCallback) {
            boolean ret = ((FragmentKeyDownCallback)mFragment).onKeyDown(keyCode, event);
            if (ret) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public CharSequence getTitle(Context context) {
        // The title is fixed and does not depend on the child's page.
        return context.getResources().getString(R.string.title_buy_lp_result);
    }
}
