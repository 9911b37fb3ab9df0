/*
 * Shows a five-page tutorial in a ViewPager with a dot indicator and next and back buttons. The
 * adapter builds every page fragment in its constructor. Swipes and button taps both change the
 * current item, and the page listener then moves the indicator and recomputes which buttons are
 * shown. Button visibility is checked against the fixed tutorialCount, not the adapter size, so
 * the two must stay equal when pages are added or removed.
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
 * 新着お知らせのチュートリアルを表示するアクティビティ<br>
 */
public class AboutNewlyArrivalActivity extends FragmentActivity {

	ViewPagerIndicator mViewPagerIndicator;
	ViewPager mViewPager;
	Button mNextButton;
	Button mBackButton;
	private boolean mIsTablet;
	private TrackingUtil mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Tracker
		mTracker = TrackingUtil.getDefaultTracker(this.getApplicationContext());

		// 端末の大きさによって画面の向きを変える
		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		if (mIsTablet) {
			// タブレット用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// スマートフォン用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// タブレットとスマホでレイアウト切り替え
		if (mIsTablet) {
			// Tablets and phones get separate layouts, but both must contain the pager, indicator
			// and the two buttons looked up below.
			setContentView(R.layout.activity_welcome_tab);
		} else {
			setContentView(R.layout.activity_welcome);
		}

		// Creating the adapter decodes all five tutorial bitmaps right away, on the main thread,
		// during onCreate.
		CustomPagerAdapter adapter = new CustomPagerAdapter(this, getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(adapter);
		// Turns off the edge glow when the user drags past the first or last page.
		mViewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);

		mViewPagerIndicator = (ViewPagerIndicator) findViewById(R.id.indicator);
		// The indicator gets its dot count from the adapter, so it shows five dots for the five
		// pages built there.
		mViewPagerIndicator.setCount(adapter.getCount());

		mNextButton = (Button) findViewById(R.id.buttonNextPager);
		mBackButton = (Button) findViewById(R.id.buttonBackPager);

		// onPageSelected fires both for swipes and for setCurrentItem calls from the buttons, so
		// this one listener keeps the indicator and the buttons in step.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				mViewPagerIndicator.setCurrentPosition(position);
				setButtonsVisible();
			}
		});

		mNextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is hidden and made unclickable on the last page, so this step does
				// not run past the final index.
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
			}
		});

		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is hidden and made unclickable on page 0, so this step does not go
				// below the first index.
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
			}
		});
		// Tracker
		mTracker.sendGAPageName("チュートリアル(新着お知らせ）");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener does not fire for the page shown at start, so the buttons are first set
		// here. On a return to the screen they are set again from the pager's current item.
		setButtonsVisible();
	}

	/**
	 * With tutorialCount 5: on page 0 only Next shows, on page 4 only Back shows, and on pages 1
	 * to 3 both show. INVISIBLE keeps each button's space, so the layout does not shift.
	 */
	private void setButtonsVisible() {
		final int currentPage = mViewPager.getCurrentItem();
		mBackButton.setVisibility(currentPage == 0 ? View.INVISIBLE : View.VISIBLE);
		mBackButton.setClickable(!(currentPage == 0));
		mNextButton.setVisibility(currentPage == (tutorialCount - 1) ? View.INVISIBLE : View.VISIBLE);
		mNextButton.setClickable(!(currentPage == (tutorialCount - 1)));
	}

	/**
	 * Must match the number of pages built in the adapter. With 5, the last index is 4.
	 */
	private static final int tutorialCount = 5;

	/**
	 * Keeps one fragment per tutorial page in a list whose order is the page order.
	 */
	static class CustomPagerAdapter extends FragmentPagerAdapter {

		Context mContext;
		private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

		public CustomPagerAdapter(Context context, FragmentManager fm) {
			super(fm);
			mContext = context;
			// Each page is made from an image, a title and a detail string, all numbered 01 to 05
			// in the resources.
			fragmentList.add(TutorialFragment.createInstance(
					BitmapFactory.decodeResource(mContext.getResources(),
							R.drawable.tutorial_newly_arrival_image_01),
					mContext.getString(R.string.title_tutorial_newly_arrival_01),
					mContext.getString(R.string.detail_tutorial_newly_arrival_01)));
			fragmentList.add(TutorialFragment.createInstance(
					BitmapFactory.decodeResource(mContext.getResources(),
							R.drawable.tutorial_newly_arrival_image_02),
					mContext.getString(R.string.title_tutorial_newly_arrival_02),
					mContext.getString(R.string.detail_tutorial_newly_arrival_02)));
			fragmentList.add(TutorialFragment.createInstance(
					BitmapFactory.decodeResource(mContext.getResources(),
							R.drawable.tutorial_newly_arrival_image_03),
					mContext.getString(R.string.title_tutorial_newly_arrival_03),
					mContext.getString(R.string.detail_tutorial_newly_arrival_03)));
			fragmentList.add(TutorialFragment.createInstance(
					BitmapFactory.decodeResource(mContext.getResources(),
							R.drawable.tutorial_newly_arrival_image_04),
					mContext.getString(R.string.title_tutorial_newly_arrival_04),
					mContext.getString(R.string.detail_tutorial_newly_arrival_04)));
			fragmentList.add(TutorialFragment.createInstance(
					BitmapFactory.decodeResource(mContext.getResources(),
							R.drawable.tutorial_newly_arrival_image_05),
					mContext.getString(R.string.title_tutorial_newly_arrival_05),
					mContext.getString(R.string.detail_tutorial_newly_arrival_05)));
		}

		@Override
		public int getCount() {
			// Five once the constructor has run, since every page is added there.
			return fragmentList.size();
		}

		@Override
		public Fragment getItem(int itemNum) {
			// Returns the prebuilt instance for the position. FragmentPagerAdapter asks for an
			// item only when no fragment exists yet for that position.
			final Fragment fragment = fragmentList.get(itemNum);
			return fragment;
		}
	}

}
