/*
 * Shows a four-page swipeable tutorial with a page indicator and back/next buttons. onCreate picks
 * the orientation and layout from the is_tablet resource, builds the adapter and wires the pager,
 * indicator and buttons. The page-change callback and onResume both go through setButtonsVisible,
 * which hides and disables back on the first page and next on the last. The adapter decodes every
 * tutorial image and builds one fragment per page up front, and createFragment copies its
 * arguments from those prebuilt fragments.
 */
package com.calralix.myhome.rent.scenes.welcome;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.ViewPagerIndicator;

import java.util.ArrayList;

public class WelcomeActivity extends FragmentActivity {
    /**
     * Read once in onCreate from a resource boolean; it decides both the requested orientation and
     * the layout.
     */
    private boolean mIsTablet;
    ViewPager2 mViewPager;
    ViewPagerIndicator mViewPagerIndicator;
    Button mNextButton, mBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsTablet = getResources().getBoolean(R.bool.is_tablet);

        // Set view layout
        try {
            if (mIsTablet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {
            // Orientation could not be requested; keep the current one
        }

        // Both layouts must contain the pager, indicator and both button ids, since the lookups
        // below use the results without null checks.
        if (mIsTablet) {
            setContentView(R.layout.activity_welcome_tab);
        } else {
            setContentView(R.layout.activity_welcome);
        }

        // Create view pager
        CustomPagerAdapter adapter = new CustomPagerAdapter(getApplicationContext(), this);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Create pager indicator
        mViewPagerIndicator = findViewById(R.id.indicator);
        // The count comes from the adapter, so a page added to the adapter's list also grows the
        // indicator.
        mViewPagerIndicator.setCount(adapter.getItemCount());

        // Add step buttons
        mNextButton = findViewById(R.id.buttonNextPager);
        mBackButton = findViewById(R.id.buttonBackPager);

        // Fires for user swipes and for the button-driven setCurrentItem calls alike, keeping the
        // indicator and buttons in step with the shown page.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mViewPagerIndicator.setCurrentPosition(position);
                setButtonsVisible();
            }
        });

        // No bounds check here: at either end the matching button is hidden and unclickable, so
        // the index stays within 0..3.
        mNextButton.setOnClickListener(view -> mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1));
        mBackButton.setOnClickListener(view -> mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sets the buttons on first display and on return to the activity, not only after a page
        // change.
        setButtonsVisible();
    }

    private void setButtonsVisible() {
        var currentItem = mViewPager.getCurrentItem();

        mBackButton.setVisibility((currentItem == 0) ? View.INVISIBLE : View.VISIBLE);
        mBackButton.setClickable(currentItem != 0);

        // 3 is the last index of the adapter's four pages and must move with the page count.
        mNextButton.setVisibility((currentItem == 3) ? View.INVISIBLE : View.VISIBLE);
        mNextButton.setClickable(currentItem != 3);
    }

    /**
     * Holds four TutorialFragment instances built at construction, so all images are decoded then
     * rather than when a page is first shown.
     */
    static class CustomPagerAdapter extends FragmentStateAdapter {
        Context mContext;
        private final ArrayList<Fragment> fragmentList = new ArrayList<>();

        public CustomPagerAdapter(Context context, FragmentActivity fragmentActivity) {
            super(fragmentActivity);

            mContext = context;
            fragmentList.add(TutorialFragment.createInstance(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tutorial_image_01), mContext.getString(R.string.title_tutorial_01), mContext.getString(R.string.detail_tutorial_01)));
            fragmentList.add(TutorialFragment.createInstance(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tutorial_image_02), mContext.getString(R.string.title_tutorial_02), mContext.getString(R.string.detail_tutorial_02)));
            fragmentList.add(TutorialFragment.createInstance(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tutorial_image_03), mContext.getString(R.string.title_tutorial_03), mContext.getString(R.string.detail_tutorial_03)));
            fragmentList.add(TutorialFragment.createInstance(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tutorial_image_04), mContext.getString(R.string.title_tutorial_04), mContext.getString(R.string.detail_tutorial_04)));
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // A new page each time, with the arguments of the one built for this position.
            TutorialFragment fragment = new TutorialFragment();
            // Only the arguments are reused; the prebuilt fragment is never handed to the pager.
            // Position must be within 0..size-1.
            fragment.setArguments(fragmentList.get(position).getArguments());
            return fragment;
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }
}
