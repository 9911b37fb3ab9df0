/*
 * Web view fragment that adds analytics to the base class's "open in browser" and "copy URL" menu
 * actions. It sends those events only when it was opened from TabletInformationFragment or
 * InformationListFragment. createInstance stores the caller's class name in the arguments, and
 * each menu handler compares that name before sending.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.calralix.myhome.rent.util.TrackingUtil;

public class OtherWebViewFragment extends WebViewFragmentBase {
    private TrackingUtil mTracker;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set when the fragment attaches, so the menu handlers below depend on the fragment being
        // attached first.
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
    }
    @Override
    //ブラウザで開くボタン
    public boolean menuItemOpenBrowser_onMenuItemClick(MenuItem item){
        // The base action runs before tracking. Its return value is ignored, and this method
        // always returns false.
        super.menuItemOpenBrowser_onMenuItemClick(item);
        // When the key is absent, getString returns null, both equals checks fail, and no event is
        // sent.
        String classname = getArguments().getString("CLASS_NAME");
        if (TabletInformationFragment.class.getSimpleName().equals(classname)
                || InformationListFragment.class.getSimpleName().equals(classname)){
            mTracker.sendGAEvent("ActionSheat", "SafariTo", "お知らせ詳細", null);
        }
        return false;
    }

    @Override
    public boolean menuItemCopyUrl_onMenuItemClick(MenuItem item){
        String classname = getArguments().getString("CLASS_NAME");
        if (TabletInformationFragment.class.getSimpleName().equals(classname)
                || InformationListFragment.class.getSimpleName().equals(classname)){
            mTracker.sendGAEvent("ActionSheat", "URLcopy", "お知らせ詳細", null);
        }
        // Here the event is sent before the base action, and the base class's result is returned
        // as is.
        return super.menuItemCopyUrl_onMenuItemClick(item);
    }

    public static OtherWebViewFragment createInstance(String url, String title, String classname) {
        OtherWebViewFragment frag = new OtherWebViewFragment();
        // The base class builds the url and title arguments, and CLASS_NAME is added to the same
        // Bundle for the menu handlers to read.
        Bundle args = WebViewFragmentBase.createArguments(url, title);
        args.putString("CLASS_NAME", classname);

        //Fragmentに渡したいパラメータをセットする
        frag.setArguments(args);
        return frag;
    }

}
