/*
 * Supplies MainActivity's three tabs to a ViewPager: search, favorites and newly arrived. Whether
 * the phone or tablet fragment classes are used is decided once from R.bool.is_tablet. As a
 * FragmentPagerAdapter it creates a page only when the pager asks for it and keeps the created
 * fragments in the FragmentManager. findFragmentByPosition and destroyItem both go through
 * instantiateItem to reach the fragment attached for a position.
 */
package com.calralix.myhome.rent.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.BaseFragment;
import com.calralix.myhome.rent.fragment.MasterDetailFragment;
import com.calralix.myhome.rent.fragment.PhoneFavoriteFragment;
import com.calralix.myhome.rent.fragment.PhoneNewlyArrivalFragment;
import com.calralix.myhome.rent.fragment.PhoneSearchFragment;
import com.calralix.myhome.rent.fragment.TabletFavoriteFragment;
import com.calralix.myhome.rent.fragment.TabletNewlyArrivalFragment;
import com.calralix.myhome.rent.fragment.TabletSearchFragment;

/**
 * ViewPagerの選択に従ってページを変化させるPagerAdapter.
 */
public class MYHFragmentStatePagerAdapter extends FragmentPagerAdapter {

	private MainActivity mActivity;

	private boolean mIsTablet;
	/**
	 * コンストラクタ.
	 *
	 */
	public MYHFragmentStatePagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		mActivity = activity;
		// Read once here, so the choice between tablet and phone pages is fixed for the life of
		// the adapter.
		mIsTablet = activity.getResources().getBoolean(R.bool.is_tablet);
	}

	/**
	 * ページ番号ごとに動的にFragmentを作成して返します.
	 */
	@Override
	public Fragment getItem(int itemNum) {
		return (mIsTablet) ? getItemTablet(itemNum) : getItemPhone(itemNum);
	}

	public Fragment getItemPhone(int itemNum) {
		BaseFragment fragment;
		switch (itemNum){
			case 0:
				fragment = new PhoneSearchFragment();
				break;

			case 1:
				fragment = new PhoneFavoriteFragment();
				break;

			case 2:
				fragment = new PhoneNewlyArrivalFragment();
				break;

			// Any position outside 0 to 2 falls back to the search page, matching getCount's three
			// pages.
			default:
				fragment = new PhoneSearchFragment();
				break;
		}

		return fragment;
	}

	public Fragment getItemTablet(int itemNum) {
		MasterDetailFragment fragment;

		switch (itemNum){
			case 0:
				fragment = new TabletSearchFragment();
				break;

			case 1:
				fragment = new TabletFavoriteFragment();
				break;

			case 2:
				fragment = new TabletNewlyArrivalFragment();
				break;

			default:
				fragment = new TabletSearchFragment();
				break;
		}

		return fragment;
	}

	/**
	 * ページ数を返します.
	 */
	@Override
	public int getCount() {
		// Must match the three cases handled in getItemPhone and getItemTablet.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// position is not used: the title comes from whatever fragment MainActivity reports as its
		// current tab.
		BaseFragment fragment = (BaseFragment) mActivity.getCurrentTabFragment();
		return fragment.getTitle(mActivity);
	}

	/**
	 * 指定位置のFragmentを返します.
	 * @param viewPager
	 * @param position
	 * @return
	 */
	public Fragment findFragmentByPosition(ViewPager viewPager, int position) {
		// instantiateItem returns the fragment the FragmentManager already holds for this position
		// and calls getItem only when none exists.
		return (Fragment)instantiateItem(viewPager, position);
	}

	/**
	 * Pagerのアイテムを削除.
	 * @param pager
	 * @param page
	 */
	public void destroyItem( ViewPager pager, int page) {
		try {
			// Gets or creates the page's fragment, then removes it through that fragment's own
			// manager in a separate committed transaction.
			Object obj = instantiateItem(pager, page);
			if (obj != null && page <= getCount()) {

				FragmentManager manager = ((Fragment) obj).getFragmentManager();
				FragmentTransaction trans = manager.beginTransaction();
				trans.remove(((Fragment) obj));
				trans.commit();

			}
		} catch (Exception e) {
			// Any failure, such as a ClassCastException or a commit after state was saved, is
			// rethrown as an unchecked exception that carries the page number.
			throw new IllegalStateException("Failed to remove page " + page, e);
		}
	}
}
