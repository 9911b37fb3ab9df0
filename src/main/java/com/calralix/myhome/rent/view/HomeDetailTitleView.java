/*
 * Shows a property's title in the medium text size and its selling point in the small size, both
 * taken from the HouseData of a HomeDetailInfo. Every constructor chains to the three-argument
 * one, which inflates the layout into this view and binds the two value views before setInfoValue
 * can be called.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeDetailInfo;
import com.calralix.myhome.rent.model.HouseData;
import com.calralix.myhome.rent.model.MYHText;

public class HomeDetailTitleView extends LinearLayout {
    private static final float MIDIUM_TEXT = 18f;
    private static final float BIG_TEXT = 22f;
    private static final float SMALL_TEXT = 14f;

    private View mContent;

    private HomeDetailTextView mHomeTitle;
    private HomeDetailTextView mHomePoint;

    public HomeDetailTitleView(Context context) {
        this(context, null);
    }

    public HomeDetailTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContent = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_home_detail_title, this);

        setupView();
    }

    /**
     * detailData and its HouseData must be non-null. Each call replaces both the title and the
     * point.
     */
    public void setInfoValue(HomeDetailInfo detailData) {
        HouseData houseData = detailData.getHouseData();

        //物件のタイトル
        mHomeTitle.setValue(new MYHText(getContext(), MIDIUM_TEXT, true, houseData.getPropertyTitle()));

        //物件のポイント
        mHomePoint.setValue(new MYHText(getContext(), SMALL_TEXT, true, houseData.getPoint()));
    }

    /**
     * Both views are looked up in the inflated layout; setInfoValue relies on them being bound
     * here.
     */
    private void setupView() {
        mHomeTitle = (HomeDetailTextView) mContent.findViewById(R.id.home_title);
        mHomePoint = (HomeDetailTextView) mContent.findViewById(R.id.point);
    }
}
