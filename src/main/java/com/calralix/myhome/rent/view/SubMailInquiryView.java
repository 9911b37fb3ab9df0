/*
 * A LinearLayout that inflates five SubMailInquiryButton children, shows a subset of them
 * according to a position code, and on a tap records conversion tracking and hands an
 * InquiryModel.Single to a ShowInquiryListener. The attribute constructor reads the position and a
 * tablet flag, inflates the layout and wires one click listener per button. The click handler
 * reads mDetail, mProvider, mClassName, mCityID, mTrackingInfo and mListener at click time, so
 * setInfo, setTrackingInfo and setShowInquiryListener must run before the user can tap. The
 * listener is called only when the listing's smartphone information URL is neither empty nor "-".
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.ShowInquiryListener;
import com.calralix.myhome.rent.constant.ProviderEnum;
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * メール問い合わせボタンView
 */

public class SubMailInquiryView extends LinearLayout {
    private static final String TAG = "SubMailInquiryView";

    /**
     * Set only by the one- and two-argument constructors, and used at click time to read the
     * stored recommend search params.
     */
    private Context mContext;
    private SubMailInquiryButton mSubMailInquiryTotalCost;
    private SubMailInquiryButton mSubMailInquiryRoomDate;
    private SubMailInquiryButton mSubMailInquiryRoomEmpty;
    private SubMailInquiryButton mSubMailInquiryCostDown;
    private SubMailInquiryButton mSubMailInquiryDataPdf;
    private TreasureDataUtil mTreasure;
    /**
     * 0, 1 and 2 select the "top", "bottom" and "floating" tracking labels in onClick, and also
     * decide which buttons setButtonPosition shows.
     */
    private int mButtonPosition;
    private boolean mTabletLayout;
    private String mProvider;
    private HomeDetailInfo mDetail;
    private ShowInquiryListener mListener;

    private String mClassName;
    private String mCityID;
    private HomeDetailTrackingInfo mTrackingInfo;

    public SubMailInquiryView(Context context) {
        super(context);
        this.mContext = context;
    }

    public SubMailInquiryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        TypedArray array;
        View view;

        array = context.obtainStyledAttributes(attrs, R.styleable.Native, 0, 0);
        // Attribute index 0 of the Native styleable; when it is absent the default 2 applies,
        // which hides all five buttons.
        mButtonPosition = array.getInt(0, 2); // デフォルトはフローティング
        // Attribute index 4; the flag is not used for layout here and is only forwarded into each
        // InquiryModel.Single.
        mTabletLayout = array.getBoolean(4, false);


        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as root attaches the inflated children to this view, so the returned view
        // is this view and the findViewById calls in setUpView search its children.
        view =
                inflater.inflate(R.layout.sub_main_inquiry_view, this);

        // Both attribute values are already read into fields, so the TypedArray can be recycled
        // before setUpView runs.
        array.recycle();
        mTreasure = TreasureDataUtil.getTreasureData(context.getApplicationContext());
        setUpView(view);
    }

    public SubMailInquiryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setUpView(View view) {
        mSubMailInquiryTotalCost = view.findViewById(R.id.total_cost);
        mSubMailInquiryRoomDate = view.findViewById(R.id.room_date);
        mSubMailInquiryRoomEmpty = view.findViewById(R.id.room_empty);
        mSubMailInquiryCostDown = view.findViewById(R.id.cost_down);
        mSubMailInquiryDataPdf= view.findViewById(R.id.data_pdf);
        // Each button gets its own listener instance, but the listener keeps no state and tells
        // the buttons apart by the clicked view's getButtonType.
        mSubMailInquiryTotalCost.setOnClickListener(new SubMailInquiryClickListener());
        mSubMailInquiryRoomDate.setOnClickListener(new SubMailInquiryClickListener());
        mSubMailInquiryRoomEmpty.setOnClickListener(new SubMailInquiryClickListener());
        mSubMailInquiryCostDown.setOnClickListener(new SubMailInquiryClickListener());
        mSubMailInquiryDataPdf.setOnClickListener(new SubMailInquiryClickListener());

        // Applies the visibility for the position read from attributes; setUpView runs only from
        // the two-argument constructor.
        setButtonPosition(mButtonPosition);
    }

    public void setShowInquiryListener(ShowInquiryListener listener) {
        this.mListener = listener;
    }

    /**
     * Stores buttonPosition without calling setButtonPosition, so button visibility stays as it
     * was while the tracking label and query params use the new value.
     */
    public void setInfo(HomeDetailInfo detail, String provider, int buttonPosition, String className, String cityID) {
        mDetail = detail;
        mProvider = provider;
        mButtonPosition = buttonPosition;
        mClassName = className;
        mCityID = cityID;
    }

    public void setTrackingInfo(HomeDetailTrackingInfo info) {
        this.mTrackingInfo = info;
    }


    public void setButtonPosition(int position) {
        mButtonPosition = position;
        // Position 1 shows all five buttons, 2 hides all of them, and 0 shows only total cost and
        // room date; any other value leaves visibility unchanged.
        switch (mButtonPosition) {
            case 1:
                mSubMailInquiryTotalCost.setVisibility(VISIBLE);
                mSubMailInquiryRoomDate.setVisibility(VISIBLE);
                mSubMailInquiryRoomEmpty.setVisibility(VISIBLE);
                mSubMailInquiryCostDown.setVisibility(VISIBLE);
                mSubMailInquiryDataPdf.setVisibility(VISIBLE);
                break;
            case 2:
                mSubMailInquiryTotalCost.setVisibility(GONE);
                mSubMailInquiryRoomDate.setVisibility(GONE);
                mSubMailInquiryRoomEmpty.setVisibility(GONE);
                mSubMailInquiryCostDown.setVisibility(GONE);
                mSubMailInquiryDataPdf.setVisibility(GONE);
                break;
            case 0:
                mSubMailInquiryTotalCost.setVisibility(VISIBLE);
                mSubMailInquiryRoomDate.setVisibility(VISIBLE);
                mSubMailInquiryRoomEmpty.setVisibility(GONE);
                mSubMailInquiryCostDown.setVisibility(GONE);
                mSubMailInquiryDataPdf.setVisibility(GONE);
                break;
        }
    }

    /**
     * Requires setShowInquiryListener to have been called before the tap.
     */
    private void moveHomeDetail(InquiryModel.Single model) {
        mListener.showInquiry(model);
    }

    private class SubMailInquiryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String screenId;
            // The cast holds because setUpView attaches this listener only to SubMailInquiryButton
            // views.
            SubMailInquiryButton button = (SubMailInquiryButton) v;
            SubMailInquiryButton.ButtonType buttonType = button.getButtonType();
            ProviderEnum provider = ProviderEnum.fromProviderName(mProvider);
            String screen = "";
            // The map-search class names are checked first, so mTrackingInfo is read only when
            // mClassName is neither of them; e.g. "MapHomeSearchFragment" yields ",
            // mapHomeSearch", and an unmatched menu label leaves screen empty.
            if ((mClassName != null && "MapHomeSearchPrimaryDetailFragment".equals(mClassName))
                    || "MapHomeSearchFragment".equals(mClassName)) {
                screen = ", mapHomeSearch";
            } else if (mTrackingInfo.getMenuLabel().equals("画像まとめ画面")) {
                screen = ", 画像まとめ画面";
            } else if (mTrackingInfo.getMenuLabel().equals("不動産会社別画像まとめ画面")) {
                screen = ", 不動産会社別画像まとめ画面";
            } else if (mTrackingInfo.getMenuLabel().equals("画像まとめ用画像ビューアー")) {
                screen = ", 画像まとめ用画像ビューアー";
            }
            // The three cases differ only in the label given to cv1Value; e.g. position 1 with
            // stored recommend params yields cv1Value("bottom", …) + ",
            // recommend_notification_search_result_view" + screen. A position outside 0–2 sends no
            // event here but still reaches the tracking below.
            switch (mButtonPosition) {
                case 0:
                    screenId = ControlButtonView.cv1Value("top", provider.getCheckedName(), buttonType.buttonType);
                    if (!TextUtils.isEmpty(PreferenceUtil.
                            getRecommendSearchParams(mContext))) {
                        screenId += ", recommend_notification_search_result_view";
                    }
                    screenId += screen;
                    // Stores the composed screenId in the TreasureDataUtil instance before sending
                    // event 134, whose arguments include the same screenId and the listing PSID.
                    mTreasure.setCV1EventValueData(screenId);
                    mTreasure.sendTDEventNew(134L, "action", "CV1",
                            "フォーム問い合わせ",
                            screenId,
                            "物件詳細画面_ネイティブ",
                            mDetail.getHouseData().getPSID(),
                            null, null);
                    break;
                case 1:
                    screenId = ControlButtonView.cv1Value("bottom", provider.getCheckedName(), buttonType.buttonType);
                    if (!TextUtils.isEmpty(PreferenceUtil.
                            getRecommendSearchParams(mContext))) {
                        screenId += ", recommend_notification_search_result_view";
                    }
                    screenId += screen;
                    mTreasure.setCV1EventValueData(screenId);
                    mTreasure.sendTDEventNew(134L, "action", "CV1",
                            "フォーム問い合わせ",
                            screenId,
                            "物件詳細画面_ネイティブ",
                            mDetail.getHouseData().getPSID(),
                            null, null);
                    break;
                case 2:
                    screenId = ControlButtonView.cv1Value("floating", provider.getCheckedName(), buttonType.buttonType);
                    if (!TextUtils.isEmpty(PreferenceUtil.
                            getRecommendSearchParams(mContext))) {
                        screenId += ", recommend_notification_search_result_view";
                    }
                    screenId += screen;
                    mTreasure.setCV1EventValueData(screenId);
                    mTreasure.sendTDEventNew(134L, "action", "CV1",
                            "フォーム問い合わせ",
                            screenId,
                            "物件詳細画面_ネイティブ",
                            mDetail.getHouseData().getPSID(),
                            null, null);
                    break;
            }
            // Runs for every tap whatever the position, after the position-specific CV1 event.
            TrackingUtil.trackCV1(mDetail.getHouseData().getPSID(), mProvider, mDetail.getHouseData().getGroupID());
            mTreasure.sendTDCV("CV1", mDetail, mCityID);
            // LINK
            final String url = mDetail.getHouseData().getInformationUrlSmp();
            // url is dereferenced without a null check; an empty value or "-" ends the tap here,
            // after tracking, with no call to the listener.
            if (!url.isEmpty() && !url.equals("-")) {
                Timber.i("問い合わせWebView画面に遷移します");
                Map<String, String> data = new HashMap<>();
                String lowerUrl = url;
                // indexOf == 0 is a prefix test, so query params are added only for URLs that
                // start with one of the two configured link strings; for other URLs data stays an
                // empty map and no params are appended.
                if (lowerUrl.indexOf(getResources().getString(R.string.link_cv1_native)) == 0
                        || lowerUrl.indexOf(getResources().getString(R.string.link_cv1_native_dev)) == 0) {
                    data = buttonType.toQueryParams(mButtonPosition);
                }
                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries with a null key or null value are skipped instead of being appended.
                    if (key != null && value != null) {
                        uriBuilder.appendQueryParameter(key, value);
                    }
                }

                // An UnsupportedOperationException from building the URI is logged and recorded in
                // Crashlytics, and navigation to the inquiry still goes ahead.
                try {
                    uriBuilder.build().toString();
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // The model carries the detail, the tapped button type, the current position and
                // the tablet flag, plus a new empty list.
                moveHomeDetail(new InquiryModel.Single(mDetail, buttonType, mButtonPosition, new ArrayList<>(), mTabletLayout));
            }
        }
    }
}
