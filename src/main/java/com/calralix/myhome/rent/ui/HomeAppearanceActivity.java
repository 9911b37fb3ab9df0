/*
 * Shows a property's images full screen in a pager, starting at the position passed in, with an "n
 * / total" counter and left and right arrows. mCurrentPosition is shared between the arrow click
 * handlers and the page listener. Arrow taps move the pager, and swipes update the position so
 * later arrow taps start from the right page. Opening the screen sends one tracking page name, one
 * tracking event and one event that includes the passed "psid".
 */
package com.calralix.myhome.rent.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.ImageData;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.HomeAppearancePagerAdapter;
import com.calralix.myhome.rent.view.HomeAppearanceViewPager;

import java.util.ArrayList;

/**
 * 物件詳細の画像(ネイティブ)を表示するActivity<br>
 *
 */
public class HomeAppearanceActivity extends AppCompatActivity {

	private static final String TAG = HomeAppearanceActivity.class.getSimpleName();

	/** 表示する画像リスト */
	private ArrayList<ImageData> mImageList;
	/** 表示中の位置 */
	private int mCurrentPosition;
	private HomeAppearancePagerAdapter mAdapter;
	private HomeAppearanceViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_appearance);

		DebugLog.d(TAG, "onCreate が呼ばれました");

		// 端末の大きさによって画面の向きを変える
		boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
		if (isTablet) {
			// タブレット用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// スマートフォン用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// GA
		TrackingUtil tracking = TrackingUtil.getDefaultTracker(getApplicationContext());
		tracking.sendGAPageName("物件詳細（ネイティブ）写真");
		tracking.sendGAEvent("Native" ,"ShowNativeImage" ,"詳細（ネイティブ）から画像ページ遷移" ,null);

		// 引数取得
		Intent intent = getIntent();
		// The list must be present and non-empty, since its size is used directly below and by the
		// arrow setup.
		mImageList = intent.getParcelableArrayListExtra("image_data");
		// Defaults to the first image, and the value is not checked against the list size.
		mCurrentPosition = intent.getIntExtra("current_position", 0);
		String psid = intent.getStringExtra("psid");

		// TD
		TreasureDataUtil td = TreasureDataUtil.getTreasureData(getApplicationContext());
		td.sendTDEventWithID("screen", "スクリーン",
				"物件詳細画像画面" ,null , "物件詳細画面_ネイティブ", psid, null);

		// Must run after mImageList and mCurrentPosition are read, because the arrow setup uses
		// both.
		initArrowButton();

		//画像枚数表示
		TextView page = (TextView) findViewById(R.id.page);
		// The counter is one-based. For example, index 2 of five images passes 3 and 5 to the
		// format string.
		page.setText(getString(R.string.item_home_appearance_page, mCurrentPosition + 1, mImageList.size()));

		// 画像スライド
		mPager = (HomeAppearanceViewPager) findViewById(R.id.view_pager);
		mAdapter = new HomeAppearancePagerAdapter(this, true);
		mAdapter.setImageDataList(mImageList);
		mPager.setAdapter(mAdapter);
		// The start page is set before the listener is added, so the arrows for the first page
		// come from initArrowButton rather than from the listener.
		mPager.setCurrentItem(mCurrentPosition);
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the shared position in step with swipes, so the next arrow tap moves from
				// the page actually shown.
				mCurrentPosition = position;
				//画像枚数表示
				TextView page = (TextView) findViewById(R.id.page);
				page.setText(getString(R.string.item_home_appearance_page, position + 1, mImageList.size()));
				// Both arrows are recomputed from the new position. With four images, position 0
				// hides the left arrow, 3 hides the right arrow, and 1 or 2 shows both.
				findViewById(R.id.left_arrow).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
				findViewById(R.id.right_arrow).setVisibility(position == mImageList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
			}
		});
	}

	private void initArrowButton() {
		final ImageView leftArrow = (ImageView) findViewById(R.id.left_arrow);
		final ImageView rightArrow = (ImageView) findViewById(R.id.right_arrow);
		// Computed once, because the list does not change after onCreate.
		final int maxPosition = mImageList.size() - 1;

		// Rotating by 180 degrees lets both arrows use the same image, pointing in opposite
		// directions.
		leftArrow.setRotation(180);

		// SRC_IN keeps the arrow's shape and paints it white.
		leftArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		rightArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

		//一枚しか画像がない場合は、両方非表示にする
		if (mImageList.size() == 1) {
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);
		//複数ある場合で、表示している写真が一番左の時
		} else if (mCurrentPosition == 0) {
			leftArrow.setVisibility(View.INVISIBLE);
			//複数ある場合で、表示している写真が一番右の時
		} else if (mCurrentPosition == maxPosition) {
			rightArrow.setVisibility(View.INVISIBLE);
		}

		// Steps one image left unless already at 0. The right arrow is shown again because the
		// pager is no longer on the last image.
		leftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 左スライド
				if (mCurrentPosition != 0) {
					// For example, with three images and position 1, the position drops to 0, the
					// left arrow hides and the right arrow shows.
					mCurrentPosition--;
					mPager.setCurrentItem(mCurrentPosition);
					if (mCurrentPosition == 0) {
						// 終端に到達
						leftArrow.setVisibility(View.INVISIBLE);
						if (rightArrow.getVisibility() == View.INVISIBLE) {
							// 既に終端の反対側を表示していた場合
							rightArrow.setVisibility(View.VISIBLE);
						}
					} else if (mCurrentPosition < maxPosition) {
						rightArrow.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Steps one image right unless already on the last one. The left arrow is shown again
		// because the pager is no longer on the first image.
		rightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 右スライド
				if (mCurrentPosition != maxPosition) {
					// For example, with three images and position 0, the position rises to 1,
					// which is not the last index 2, so only the left arrow is shown.
					mCurrentPosition++;
					mPager.setCurrentItem(mCurrentPosition);
					if (mCurrentPosition == maxPosition) {
						// 終端に到達
						rightArrow.setVisibility(View.INVISIBLE);
						if (leftArrow.getVisibility() == View.INVISIBLE) {
							// 既に終端の反対側を表示していた場合
							leftArrow.setVisibility(View.VISIBLE);
						}
					} else if (mCurrentPosition > 0) {
						leftArrow.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
}
