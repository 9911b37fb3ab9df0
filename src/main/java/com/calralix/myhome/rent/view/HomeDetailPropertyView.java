/*
 * Shows a property's title, selling point, rent with management cost, layout with floor area,
 * deposit and key money, building age, storeys and provider logo in a LinearLayout. The
 * two-argument constructor inflates the layout and binds the value views through setUpView.
 * setInfoValue then fills those views from the HouseData of a HomeDetailInfo and starts the logo
 * download through the shared Volley ImageLoader. The rent and layout rows follow the same display
 * rules as the map detail view in this package.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeDetailInfo;
import com.calralix.myhome.rent.model.HouseData;
import com.calralix.myhome.rent.model.MYHText;
import com.calralix.myhome.rent.util.ImageLoaderUtil;
import com.calralix.myhome.rent.util.StringUtil;

public class HomeDetailPropertyView extends LinearLayout {
    private static final String TAG = HomeDetailPropertyView.class.getSimpleName();

    private static final float BIG_TEXT = 22f;
    private static final float MIDIUM_TEXT = 18f;
    private static final float SMALL_TEXT = 14f;

    /**
     * Kept for building the MYHText values in setInfoValue.
     */
    private Context mContext;
    private View mContent;

    private HomeDetailTextView mHomeTitle;
    private HomeDetailTextView mHomePoint;
    private HomeDetailTextView mRent;
    private HomeDetailTextView mLayout;
    private HomeDetailTextView mDepositKeyValue;
    private HomeDetailTextView mBuildingAgeValue;
    private HomeDetailTextView mBuildingStorey;
    private BmpSafelyImageView mLogoImage;
    /**
     * Handle of the logo request in flight, cancelled when setInfoValue runs again.
     */
    private ImageLoader.ImageContainer mLogoContainer;
    private ImageLoader mImageLoader;

    public HomeDetailPropertyView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        // Inflating with this view as root attaches the rows to this view and returns it, so
        // mContent is this layout.
        mContent = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_home_detail_property, this);
        mImageLoader = ImageLoaderUtil.getSharedImageLoader(context);

        setUpView();
    }

    public HomeDetailPropertyView(Context context) {
        super(context);
    }

    public HomeDetailPropertyView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * homeDetailData, its HouseData, and the management cost and house plan strings must all be
     * non-null, since their methods are called without checks. Each call overwrites every row
     * except the layout row, which changes only when a plan is present.
     */
    public void setInfoValue(HomeDetailInfo homeDetailData, String logoUrl) {
        HouseData houseData = homeDetailData.getHouseData();

        //物件のタイトル
        mHomeTitle.setValue(new MYHText(mContext, MIDIUM_TEXT, true, houseData.getPropertyTitle()));
        //物件のポイント
        mHomePoint.setValue(new MYHText(mContext, SMALL_TEXT, true, houseData.getPoint()));

        //敷金・礼金
        mDepositKeyValue.setValue(new MYHText(mContext, SMALL_TEXT, true,
                getResources().getString(R.string.item_home_property_deposit_key_value,
                        houseData.getDepositMoney(), houseData.getKeyMoney())));

        //築年月
        mBuildingAgeValue.setValue(new MYHText(mContext, SMALL_TEXT, true, houseData.getBuildingAge()));

        //階建
        mBuildingStorey.setValue(new MYHText(mContext, SMALL_TEXT, true, houseData.getBuildingStorey()));

        //プロバイダーロゴ
        if (mLogoContainer != null) {
            // Stops the previous logo request so its late result cannot replace the new logo.
            mLogoContainer.cancelRequest();
        }

        // Blanks the image while the new URL loads. The listener made with 0, 0 shows no
        // placeholder or error drawable.
        mLogoImage.setImageBitmap(null);
        mLogoImage.setImageUrlIfBmpRecycled(logoUrl);
        mLogoContainer = mImageLoader.get(logoUrl, ImageLoader.getImageListener(mLogoImage, 0, 0));

        //家賃・管理費
        if (!StringUtil.isCurrency(houseData.getManagementCost())) {
            // This branch handles a cost that isCurrency rejects. A cost containing "－" or an
            // empty one shows only the rent; other text is appended after " + 管理費など" unchanged.
            if (houseData.getManagementCost().contains("－") || houseData.getManagementCost().isEmpty()) {
                mRent.setValue(new MYHText(mContext, BIG_TEXT, true, houseData.getRent()));
            } else {
                MYHText beforeText = new MYHText(mContext, BIG_TEXT, true, houseData.getRent());
                MYHText afterText = new MYHText(mContext, SMALL_TEXT, false, " + 管理費など" + houseData.getManagementCost());
                mRent.setValue(beforeText, afterText);
            }
        } else { //管理費が数値の場合は"円"を付ける
            // An accepted cost also gets "円" appended. The rent itself is always shown as given.
            MYHText beforeText = new MYHText(mContext, BIG_TEXT, true, houseData.getRent());
            MYHText afterText = new MYHText(mContext, SMALL_TEXT, false, " + 管理費など" + houseData.getManagementCost() + "円");
            mRent.setValue(beforeText, afterText);
        }

        //間取り・専有面積
        if (!houseData.getHousePlan().isEmpty()) {
            // This runs only for a non-empty plan. With an empty plan the layout row keeps its
            // previous content.
            MYHText beforeText = new MYHText(mContext, BIG_TEXT, true, houseData.getHousePlan());
            MYHText afterText = new MYHText(mContext, SMALL_TEXT, false, " (専有面積：" + houseData.getExclusiveArea() + ")");
            mLayout.setValue(beforeText, afterText);
        }
    }

    /**
     * Sets each row's item_title label once and keeps its item_value view. The title and point
     * views sit directly in the layout rather than inside a row.
     */
    private void setUpView() {
        View rentView = mContent.findViewById(R.id.rent);
        View layoutView = mContent.findViewById(R.id.layout_area);
        View depositKeyMoney = mContent.findViewById(R.id.deposit_key_money);
        View buildingAge = mContent.findViewById(R.id.building_age);
        View buildingStorey = mContent.findViewById(R.id.building_storey);

        ((TextView) rentView.findViewById(R.id.item_title)).setText(getResources().getString(R.string.item_home_property_title_rent));
        ((TextView) layoutView.findViewById(R.id.item_title)).setText(getResources().getString(R.string.item_home_property_title_layout));
        ((TextView) depositKeyMoney.findViewById(R.id.item_title)).setText(R.string.item_home_property_title_deposit_key);
        ((TextView) buildingAge.findViewById(R.id.item_title)).setText(R.string.item_home_property_title_building_age);
        ((TextView) buildingStorey.findViewById(R.id.item_title)).setText(R.string.item_home_property_title_building_storey);

        mHomeTitle = (HomeDetailTextView) mContent.findViewById(R.id.home_title);
        mHomePoint = (HomeDetailTextView) mContent.findViewById(R.id.point);
        mRent = (HomeDetailTextView) rentView.findViewById(R.id.item_value);
        mLayout = (HomeDetailTextView) layoutView.findViewById(R.id.item_value);
        mDepositKeyValue = (HomeDetailTextView) depositKeyMoney.findViewById(R.id.item_value);
        mBuildingAgeValue = (HomeDetailTextView) buildingAge.findViewById(R.id.item_value);
        mBuildingStorey = (HomeDetailTextView) buildingStorey.findViewById(R.id.item_value);

        mLogoImage = (BmpSafelyImageView) mContent.findViewById(R.id.provider_image);
    }
}
