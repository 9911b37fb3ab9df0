/*
 * Shows a property's exterior images in a swipeable pager with a title line and a page indicator.
 * setImageData installs a new pager adapter and a page-change listener that share one image list.
 * The listener keeps the title and indicator in step with the selected page. Only the two-argument
 * constructor, used when the view is inflated from XML, inflates the layout and finds the child
 * views. setImageData therefore needs a view created that way.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.ImageData;
import com.calralix.myhome.rent.util.DebugLog;

import java.util.ArrayList;

/**
 * 外観画像用クラス
 */
public class HomeDetailAppearanceView extends LinearLayout {

    private static final String TAG = HomeDetailAppearanceView.class.getSimpleName();

    private View mContent;
    private Context mContext;
    // ページャ
    private ViewPager mPager;
    private HomeAppearancePagerAdapter mAdapter;
    // ページ遷移リスナ
    private HomeAppearancePageChangeListener mPageChangeListener;
    // インジゲータ
    private ViewPagerIndicator mIndicator;
    private TextView mIndicatorText;
    // 外観画像リスト
    private ArrayList<ImageData> mDataList;
    // タイトル
    private TextView mItemName;


    public HomeDetailAppearanceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeDetailAppearanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children directly under this
        // LinearLayout.
        mContent = inflater.inflate(R.layout.item_home_detail_appearance, this);
        mContext = context;
        setUpView();
    }

    public HomeDetailAppearanceView(Context context) {
        super(context);
    }

    /**
     * 画像リストを設定 外観画像がnullの場合処理を抜ける
     *
     * @param datalist
     */
    public void setImageData(ArrayList<ImageData> datalist, String psid) {
        // A null list leaves any previously set adapter, listener and indicator untouched.
        if (datalist == null) {
            DebugLog.d(TAG, "外観画像データがありません");
            return;
        }

        mDataList = datalist;
        mAdapter = new HomeAppearancePagerAdapter(mContext, false);
        mAdapter.setImageDataList(datalist);
        mPager.setAdapter(mAdapter);
        // ページ遷移時の処理
        if (mPageChangeListener != null) {
            // The old listener is removed first; otherwise each call would add another listener
            // holding a stale list.
            mPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new HomeAppearancePageChangeListener(
                mContext, mItemName, mIndicatorText, mIndicator, mDataList);
        mPager.addOnPageChangeListener(mPageChangeListener);

        // Up to 10 images use the dot indicator. More than 10 switch to a text counter built from
        // a string resource, starting at page 1 of the total, e.g. 1 of 12. An empty list matches
        // neither branch, so indicator visibility stays as it was.
        if (0 < datalist.size() && datalist.size() < 11) {
            // インジゲータをセット
            mIndicator.setVisibility(View.VISIBLE);
            mIndicatorText.setVisibility(View.GONE);
            mIndicator.setCount(datalist.size());
            mIndicator.setCurrentPosition(0);
        } else if (10 < datalist.size()) {
            // 画像が10枚を超える場合 インジゲータを切替える
            mIndicator.setVisibility(View.GONE);
            mIndicatorText.setVisibility(View.VISIBLE);
            mIndicatorText.setText(mContext.getString(R.string.item_home_appearance_page, 1, datalist.size()));
        }

        // The first title is set here because onPageSelected does not fire for the initial page.
        if (!datalist.isEmpty()) {
            mItemName.setText(datalist.get(0).getTitle());
        }
    }


    /**
     * Looks up the pager, the title and both indicator views from the inflated layout;
     * setImageData depends on these being found.
     */
    private void setUpView() {
        // ページャー
        mPager = (ViewPager) mContent.findViewById(R.id.view_pager);
        // タイトル
        mItemName = (TextView) mContent.findViewById(R.id.item_name);
        // ページインジゲータ
        mIndicator = (ViewPagerIndicator) mContent.findViewById(R.id.indicator);
        mIndicatorText = (TextView) mContent.findViewById(R.id.page);
    }

    /**
     * ページ遷移用イベントリスナ
     */
    private static class HomeAppearancePageChangeListener extends
            ViewPager.SimpleOnPageChangeListener {

        // タイトル
        private TextView mTitle;
        // インジケータ
        private ViewPagerIndicator mIndicator;

        private TextView mPage;
        // コンテキスト
        private Context mContext;
        // 外観画像リスト
        private ArrayList<ImageData> mList;

        /**
         * Receives the same list instance given to the pager adapter, so positions map to the same
         * images.
         */
        public HomeAppearancePageChangeListener(Context context, TextView title,
                                                TextView page, ViewPagerIndicator indicator,
                                                ArrayList<ImageData> list) {
            this.mContext = context;
            this.mTitle = title;
            this.mPage = page;
            this.mIndicator = indicator;
            this.mList = list;
        }

        @Override
        public void onPageSelected(int position) {
            mTitle.setText(mList.get(position).getTitle());
            // Follows whichever indicator setImageData made visible. The text counter is 1-based,
            // so position 0 reads as page 1.
            if (mIndicator.getVisibility() != View.GONE) {
                mIndicator.setCurrentPosition(position);
            } else if (mPage.getVisibility() != View.GONE) {
                mPage.setText(mContext.getString(R.string.item_home_appearance_page, position + 1, mList.size()));
            }
        }

    }

}
