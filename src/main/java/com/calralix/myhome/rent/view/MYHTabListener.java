/*
 * Keeps a ViewPager in step with a TabHost. On each tab change it moves the pager to the tab's
 * index, fetches that page's fragment from the pager adapter and shows the option menus of its
 * child fragments. The helper methods reach a tab fragment's children in two ways, depending on
 * R.bool.is_tablet. On tablets the tab fragment is cast to MasterDetailFragment and its master and
 * detail fragments are the targets. On phones every fragment in its child FragmentManager is a
 * target. Tab indexes must match page indexes.
 */
package com.calralix.myhome.rent.view;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.MasterDetailFragment;
import com.calralix.myhome.rent.fragment.TabSelectedCallback;
import com.calralix.myhome.rent.ui.MYHFragmentStatePagerAdapter;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * タブ変更を担うクラス。
 * TabHost.OnTabChangeListenerを実装し、ViewPagerを追従させる。
 */
public class MYHTabListener implements TabHost.OnTabChangeListener {
    private final String TAG = MYHTabListener.class.getSimpleName();

    /** 追従させるViewPager */
    private ViewPager mViewPager;
    /** タブホスト */
    private TabHost mTabHost;
    /**
     * Read once in the constructor, this flag chooses the tablet or phone branch in both helpers.
     */
    private boolean mIsTablet;

    public MYHTabListener(Activity activity, ViewPager viewPager, TabHost tabHost) {
        mViewPager = viewPager;
        mTabHost = tabHost;
        mIsTablet =activity.getResources().getBoolean(R.bool.is_tablet);
    }
    
    /**
     * タブの選択が外れたことを通知する<br>
     * @param currentFragment タブにあるFragment。このFragmentの子FragmentのうちTabSelectedCallbackを実装するものに通知する
     */
    public void onTabUnselectedChildFragment(Fragment currentFragment){
        if(mIsTablet){
            DebugLog.d(TAG, "tabFragment onTabUnselectedChildFragment ");
            // Throws ClassCastException if a tablet tab holds a fragment that is not a
            // MasterDetailFragment.
            MasterDetailFragment tabFragment = (MasterDetailFragment)currentFragment;
            // tabFragmentからmasterFragmentを取り出す
            Fragment master = tabFragment.getMasterFragment();
            // instanceof is false for null, so a missing master or detail fragment is skipped
            // without a separate null check.
            if ( master instanceof TabSelectedCallback){
                ((TabSelectedCallback)master).onTabUnSelected();
            }
            
            // tabFragmentからdetailFragmentを取り出す
            Fragment detail = tabFragment.getDetailFragment();
            if ( detail instanceof TabSelectedCallback){
                ((TabSelectedCallback)detail).onTabUnSelected();
            }
        }else{
            DebugLog.d(TAG, "phone onTabUnselectedChildFragment ");
            // 子Fragmentに通知する
            if(currentFragment.getChildFragmentManager().getFragments() != null){
                for (Fragment target : currentFragment.getChildFragmentManager().getFragments()){
                    if (target != null && target instanceof TabSelectedCallback){
                        ((TabSelectedCallback)target).onTabUnSelected();
                    }
                }
            }
            
        }
    }
    
    /**
     * タブにあるFragmentの子Fragmentのメニュー表示を切り替える
     */
    public void setMenuVisibleChildFragment(Fragment currentFragment, boolean isVisible) {
        if(mIsTablet){
            DebugLog.d(TAG, "tabFragment setMenuVisibleChildFragment ");
            MasterDetailFragment tabFragment = (MasterDetailFragment)currentFragment;
            // tabFragmentからmasterFragmentを取り出す
            Fragment master = tabFragment.getMasterFragment();
            // Master and detail fragments get the menu change only when present; here there is no
            // TabSelectedCallback requirement, unlike in onTabUnselectedChildFragment.
            if ( master != null ){
                master.setMenuVisibility(isVisible);
            }
            
            // tabFragmentからdetailFragmentを取り出す
            Fragment detail = tabFragment.getDetailFragment();
            if ( detail != null){
                detail.setMenuVisibility(isVisible);
            }
        }else{
            DebugLog.d(TAG, "phone setMenuVisibleChildFragment ");
            if(currentFragment.getChildFragmentManager().getFragments() != null){
                for (Fragment target : currentFragment.getChildFragmentManager().getFragments()){
                    if (target != null ){
                        target.setMenuVisibility(isVisible);
                    }
                }
            }
            
        }
    }

    /**
     * TabHost.OnTabChangeListener#onTabChanged()のoverride<br>
     * ViewPagerを選択されたタブに合わせ、そのFragmentの子Fragmentのメニューを表示する
     */
    @Override
    public void onTabChanged(String tabId) {
        DebugLog.d(TAG, "onTabSelected. tabId:%s", tabId);
        // Uses the tab index directly as the page index, which relies on tabs and pages being
        // added in the same order.
        mViewPager.setCurrentItem(mTabHost.getCurrentTab());
        MYHFragmentStatePagerAdapter adapter = ((MYHFragmentStatePagerAdapter) mViewPager.getAdapter());
        // 今表示されている画面のFragmentを取得
        final Fragment f = (Fragment) adapter.instantiateItem(mViewPager, mTabHost.getCurrentTab());
        DebugLog.d(TAG, "onTabSelected f = " + f);
        // Only a fragment that is already added has its children's menus shown, so a fragment
        // created by the call above is skipped here.
        if (f != null && f.isAdded()) {
            setMenuVisibleChildFragment(f, true);
        }
    }

}
