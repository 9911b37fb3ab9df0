/*
 * Shows a four-page tutorial in a ViewPager with a page indicator and next and back buttons. The
 * adapter builds all four TutorialFragment pages up front in its constructor from drawable and
 * string resources. Each page change, whether from a swipe or a button click, updates the
 * indicator and calls setButtonsVisible, which hides back on the first page and next on the last.
 * One analytics page name is sent per onCreate.
 */
package com.calralix.myhome.rent.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.TutorialFragment;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.view.ViewPagerIndicator;

import java.util.ArrayList;

/**
 * チュートリアルを表示するActivity
 *
 */
public class WelcomeActivity extends FragmentActivity {

	private boolean mIsTablet;

	/**
	 * Package-private view fields, assigned in onCreate and read later by the listeners and
	 * setButtonsVisible.
	 */
	ViewPager mViewPager;
	ViewPagerIndicator mViewPagerIndicator;

	Button mNextButton;
	Button mBackButton;

	private TrackingUtil mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTracker = TrackingUtil.getDefaultTracker(getApplicationContext());

		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		if(mIsTablet){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (mIsTablet) {
			setContentView(R.layout.activity_welcome_tab);
		} else {
			setContentView(R.layout.activity_welcome);
		}

		CustomPagerAdapter mAdapter = new CustomPagerAdapter(this, getSupportFragmentManager());
		mViewPager = (ViewPager)findViewById(R.id.pager);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);

		mViewPagerIndicator = (ViewPagerIndicator)findViewById(R.id.indicator);
		// The count comes from the adapter, so the indicator shows the same number of positions as
		// there are pages.
		mViewPagerIndicator.setCount(mAdapter.getCount());

		mNextButton = (Button)findViewById(R.id.buttonNextPager);
		mBackButton = (Button)findViewById(R.id.buttonBackPager);

		// This fires both for swipes and for the setCurrentItem calls from the buttons, so the
		// indicator and buttons stay in step either way.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				mViewPagerIndicator.setCurrentPosition(position);

				setButtonsVisible();
			}

		});

		mNextButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// ViewPager clamps the target to the valid range, and the next button is hidden
				// and unclickable on the last page anyway.
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
			}

		});

		mBackButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() -1);
			}

		});

		mTracker.sendGAPageName("チュートリアル（CV後用）");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageSelected is not called for the initial page, so without this the back button would
		// show on page 0.
		setButtonsVisible();
	}

	private void setButtonsVisible(){
		int currentPage = mViewPager.getCurrentItem();
		mBackButton.setVisibility(currentPage == 0 ? View.INVISIBLE : View.VISIBLE);
		mBackButton.setClickable(currentPage != 0);
		// 3 is the last index of the four pages the adapter builds, so it must change if pages are
		// added or removed; for example, on page 3 next is hidden, and on page 0 back is hidden.
		mNextButton.setVisibility(currentPage == 3 ? View.INVISIBLE : View.VISIBLE);
		mNextButton.setClickable(currentPage != 3);
	}

	/**
	 * Holds a fixed list of fragments created once, so getItem returns the same instances instead
	 * of creating new ones.
	 */
	static class CustomPagerAdapter extends FragmentPagerAdapter {
		Context mContext;
		private ArrayList<Fragment> fragmentList = new ArrayList<>();

		public CustomPagerAdapter(Context context, FragmentManager fm){
			super(fm);
			mContext = context;

			// Each page decodes its full bitmap here, so all four images are loaded when the
			// activity is created.
			fragmentList.add(TutorialFragment.createInstance(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tutorial_image_01), mContext.getString(R.string.title_tutorial_01), mContext.getString(R.string.detail_tutorial_01)));
			fragmentList.add(TutorialFragment.createInstance(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tutorial_image_02), mContext.getString(R.string.title_tutorial_02), mContext.getString(R.string.detail_tutorial_02)));
			fragmentList.add(TutorialFragment.createInstance(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tutorial_image_03), mContext.getString(R.string.title_tutorial_03), mContext.getString(R.string.detail_tutorial_03)));
			fragmentList.add(TutorialFragment.createInstance(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tutorial_image_04), mContext.getString(R.string.title_tutorial_04), mContext.getString(R.string.detail_tutorial_04)));
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public Fragment getItem(int num) {
			// The list covers indices 0 to 3 only, and ViewPager asks only for positions below
			// getCount.
			Fragment ret = fragmentList.get(num);
			return ret;
		}

	}
}
