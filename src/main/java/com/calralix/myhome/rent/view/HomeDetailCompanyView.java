/*
 * Shows a rental listing's broker company details as a column of title/value rows inflated from
 * one layout. The two-argument constructor reads a value-column weight attribute and inflates the
 * rows. It then runs setUpView, which sets each row's fixed title, caches each row's value
 * TextView and applies the weight through the recursive setLayoutWeight. setCompanyInfo fills
 * those cached views from a CompanyData, builds the hours text in getCompanyBusinessHour and shows
 * or hides the two association rows. A tap on a real address goes through
 * CompanyAddressClickListener to the OnClickMapListener given by setOnClickMapListener.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.OnClickMapListener;
import com.calralix.myhome.rent.model.home_detail_info.CompanyData;

import timber.log.Timber;

/**
 * 詳細画面 仲介企業情報を表示するクラス
 */
public class HomeDetailCompanyView extends LinearLayout {

    private static final String TAG = "HomeDetailCompanyView";

    private View mContent;

    private Context mContext;
    private OnClickMapListener mListener;
    /**
     * Weight for every item_value view. It stays -1 when the attribute is unset, and
     * setLayoutWeight applies only values of zero or more, so the layout's own weight is kept in
     * that case.
     */
    private float mValueLayoutWeight;

    // 仲介企業
    private TextView mCompanyAddress;
    private TextView mCompanyBusinessHour;
    private TextView mCompanyLicenseId;
    private TextView mCompanyName;
    private TextView mCompanyPhoneNumber;
    private View mOrganizationNameView;
    private View mFairTradeAssociationNameView;
    private TextView mOrganizationName;
    private TextView mFairTradeAssociationName;

    public HomeDetailCompanyView(Context context) {
        super(context);
    }

    public HomeDetailCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Index 5 of the Native styleable is read with a default of -1, which marks the weight as
        // not given.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Native, 0, 0);
        mValueLayoutWeight = a.getFloat(5, -1.0f);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this view as root attaches the rows directly to this LinearLayout and
        // returns that root, so mContent is this view and setUpView searches inside it.
        mContent = inflater.inflate(R.layout.item_home_detail_company, this);

        // Must run after inflation, because it looks up the row views inside mContent.
        setUpView();
    }

    public HomeDetailCompanyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * OnClickMapListener をセットする
     *
     * @param listener セットするリスナー
     */
    public void setOnClickMapListener(OnClickMapListener listener) {
        mListener = listener;
    }

    /**
     * 企業情報を表示
     * @param companyInfo 企業情報
     */
    public void setCompanyInfo(CompanyData companyInfo) {
        // A null model leaves every row showing whatever it showed before.
        if (companyInfo == null) {
            Timber.d("詳細情報がありません");
            return;
        }

        // A null field is skipped rather than cleared, so the row keeps its earlier text or the
        // layout default.
        if (companyInfo.getCompanyName() != null) {
            mCompanyName.setText(companyInfo.getCompanyName());
        }

        if (companyInfo.getCompanyAddress() != null) {
            mCompanyAddress.setText(companyInfo.getCompanyAddress());
            // The accent color is applied to any non-null address, including the dash placeholder.
            mCompanyAddress.setTextColor(ContextCompat.getColor(mContext, R.color.text_accent_color));
            // 住所がある時
            if (!companyInfo.getCompanyAddress().equals("-") &&
                    !companyInfo.getCompanyAddress().equals("－")) {
                // ハイライト表示
                mCompanyAddress.setBackground(
                        ContextCompat.getDrawable(mContext, R.drawable.flat_button_background));
                // クリックリスナーセット
                mCompanyAddress.setOnClickListener(
                        new CompanyAddressClickListener(companyInfo.getCompanyAddress(),
                                companyInfo.getCompanyLatitude(), companyInfo.getCompanyLongitude()));
            } else {
                // A placeholder dash, either ASCII or full-width, gets no highlight and no click
                // handler. This also clears any highlight or handler left by an earlier call on
                // the same view.
                mCompanyAddress.setBackground(null);
                mCompanyAddress.setOnClickListener(null);
            }
        }

        // This row is always overwritten; it becomes an empty string when both the hours and the
        // regular holiday are null.
        String companyBusinessHour = getCompanyBusinessHour(companyInfo);
        mCompanyBusinessHour.setText(companyBusinessHour);

        if (companyInfo.getCompanyLicenseId() != null) {
            mCompanyLicenseId.setText(companyInfo.getCompanyLicenseId());
        }

        if (companyInfo.getCompanyPhoneNumber() != null) {
            mCompanyPhoneNumber.setText(companyInfo.getCompanyPhoneNumber());
        }

        // There are four cases, depending on which of the organization name and the association
        // name are present. The organization row's title switches between two wordings.
        if (companyInfo.getOrganizationName() != null &&
                companyInfo.getFairTradeAssociationName() != null) {

            // 両方ある場合両方表示する
            mOrganizationNameView.setVisibility(VISIBLE);
            mOrganizationName.setText(companyInfo.getOrganizationName());
            // The title is set again here because the organization-only branch below may have
            // changed it on this reused view.
            TextView organizationNameTitle = mOrganizationNameView.findViewById(R.id.item_title);
            organizationNameTitle.setText(R.string.item_home_company_title_organization_name);
            mFairTradeAssociationNameView.setVisibility(VISIBLE);
            mFairTradeAssociationName.setText(companyInfo.getFairTradeAssociationName());

        } else if (companyInfo.getOrganizationName() != null &&
                companyInfo.getFairTradeAssociationName() == null) {
            // 不動産保証協会だけの場合
            mOrganizationNameView.setVisibility(VISIBLE);
            mOrganizationName.setText(companyInfo.getOrganizationName());
            TextView organizationNameTitle = mOrganizationNameView.findViewById(R.id.item_title);
            organizationNameTitle.setText(R.string.item_home_company_title_only_organization_name);
            mFairTradeAssociationNameView.setVisibility(GONE);

        } else if (companyInfo.getOrganizationName() == null &&
                companyInfo.getFairTradeAssociationName() != null) {
            // Only the association row is shown; the hidden organization row keeps whatever title
            // it was last given.
            mOrganizationNameView.setVisibility(GONE);
            mFairTradeAssociationNameView.setVisibility(VISIBLE);
            mFairTradeAssociationName.setText(companyInfo.getFairTradeAssociationName());

        } else {
            mOrganizationNameView.setVisibility(GONE);
            mFairTradeAssociationNameView.setVisibility(GONE);
        }
    }

    /**
     * View設定初期化。
     */
    private void setUpView() {
        // Each row is an included layout holding item_title and item_value children, so the same
        // two ids are looked up inside each row.
        View companyNameView = mContent.findViewById(R.id.company_name);
        View companyAddressView = mContent.findViewById(R.id.company_address);
        View companyBusinessHourView = mContent.findViewById(R.id.company_business_hour);
        View companyLicenseIdView = mContent.findViewById(R.id.company_license_id);
        View companyPhoneView = mContent.findViewById(R.id.company_phone_number);
        mOrganizationNameView = mContent.findViewById(R.id.organization_name);
        mFairTradeAssociationNameView = mContent.findViewById(R.id.fair_trade_association_name);

        TextView companyNameTitle = companyNameView.findViewById(R.id.item_title);
        companyNameTitle.setText(R.string.item_home_company_title_name);
        TextView companyAddressTitle = companyAddressView.findViewById(R.id.item_title);
        companyAddressTitle.setText(R.string.item_home_company_title_address);
        TextView companyBusinessHourTitle = companyBusinessHourView.findViewById(R.id.item_title);
        companyBusinessHourTitle.setText(R.string.item_home_company_title_business_hour);
        TextView companyLicenseIdTitle = companyLicenseIdView.findViewById(R.id.item_title);
        companyLicenseIdTitle.setText(R.string.item_home_company_title_company_license);
        TextView companyPhoneTitle = companyPhoneView.findViewById(R.id.item_title);
        companyPhoneTitle.setText(R.string.item_home_company_title_phone_number);
        TextView organizationNameTitle = mOrganizationNameView.findViewById(R.id.item_title);
        organizationNameTitle.setText(R.string.item_home_company_title_organization_name);
        TextView fairTradeAssociationNameTitle = mFairTradeAssociationNameView.findViewById(R.id.item_title);
        fairTradeAssociationNameTitle.setText(R.string.item_home_company_title_fair_trade_association_name);

        // These cached value views are what setCompanyInfo writes into on every call.
        mCompanyName = companyNameView.findViewById(R.id.item_value);
        mCompanyAddress = companyAddressView.findViewById(R.id.item_value);
        mCompanyBusinessHour = companyBusinessHourView.findViewById(R.id.item_value);
        mCompanyLicenseId = companyLicenseIdView.findViewById(R.id.item_value);
        mCompanyPhoneNumber = companyPhoneView.findViewById(R.id.item_value);
        mOrganizationName = mOrganizationNameView.findViewById(R.id.item_value);
        mFairTradeAssociationName = mFairTradeAssociationNameView.findViewById(R.id.item_value);

        // Walks the whole inflated tree from mContent so every row's value view gets the same
        // weight, and the value columns line up whatever the title lengths.
        setLayoutWeight(mContent);
    }

    /**
     * 企業の営業時間を返す。
     * @param companyInfo 企業情報
     * @return 企業の営業時間
     */
    private String getCompanyBusinessHour(CompanyData companyInfo) {
        // Example: hours "10:00-19:00", holiday "水曜", ext null gives "10:00-19:00 (定休日：水曜)". With
        // ext "祝日" it gives "10:00-19:00 (定休日：水曜 祝日)". When hours and holiday are both null it
        // gives "". An empty hours value or holiday prints "－".
        StringBuilder sb = new StringBuilder();
        if (companyInfo.getCompanyBusinessHours() != null) {
            // 空の場合は「－」を返す
            if (companyInfo.getCompanyBusinessHours().isEmpty()) {
                sb.append("－");
            } else {
                sb.append(companyInfo.getCompanyBusinessHours());
            }
            // The trailing space separates the hours from the holiday part; it is also left at the
            // end when there is no holiday.
            sb.append(" ");
        }
        if (companyInfo.getCompanyRegularHoliday() != null) {
            sb.append("(定休日：");
            // 同上
            if (companyInfo.getCompanyRegularHoliday().isEmpty()) {
                sb.append("－");
            } else {
                sb.append(companyInfo.getCompanyRegularHoliday());
            }
            // The parenthesis is closed here only when there is no extension; otherwise the block
            // below closes it.
            if (companyInfo.getCompanyRegularHolidayExt() == null) {
                sb.append(")");
            }
        }

        // An extension is used only alongside a regular holiday; an extension given without a
        // holiday is ignored. An empty or dash extension just closes the parenthesis.
        if (companyInfo.getCompanyRegularHoliday() != null &&
                companyInfo.getCompanyRegularHolidayExt() != null) {
            if (companyInfo.getCompanyRegularHolidayExt().isEmpty() ||
                    "-".equals(companyInfo.getCompanyRegularHolidayExt()) ||
                    "－".equals(companyInfo.getCompanyRegularHolidayExt())) {
                sb.append(")");
            } else {
                sb.append(" ");
                sb.append(companyInfo.getCompanyRegularHolidayExt());
                sb.append(")");
            }
        }
        return sb.toString();
    }

    /**
     * 各項目名の文字量に関わらず、項目値部分の幅が揃うようにLayoutWeightを設定するメソッド。
     */
    private void setLayoutWeight(View view) {
        // Visits depth-first, children before the view itself. Only views with id item_value whose
        // params are LinearLayout.LayoutParams are changed.
        if (view == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();

            for (int i = 0; i < childCount; i++) {
                setLayoutWeight(viewGroup.getChildAt(i));
            }
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || !(params instanceof LinearLayout.LayoutParams)) {
            return;
        }

        switch (view.getId()) {
            case R.id.item_value:
                if (mValueLayoutWeight >= 0) {
                    ((LinearLayout.LayoutParams) params).weight = mValueLayoutWeight;
                }
                // Setting the params back makes the view request a new layout; this runs even when
                // the weight was left unchanged.
                view.setLayoutParams(params);
                break;
        }
    }

    /**
     * 仲介業者住所クリックイベントリスナー。
     */
    private class CompanyAddressClickListener implements View.OnClickListener {
        /**
         * Each call to setCompanyInfo creates a new listener, so the values captured are the
         * address and string coordinates from that call, passed on unchanged.
         */
        private String mLocation;
        private String mLatitude;
        private String mLongitude;

        public CompanyAddressClickListener(String location, String latitude, String longitude) {
            mLocation = location;
            mLatitude = latitude;
            mLongitude = longitude;
        }

        @Override
        public void onClick(View v) {
            // Forwards to whichever listener setOnClickMapListener stored, read at click time
            // rather than when this listener was created.
            mListener.onClickMap(mLocation, mLatitude, mLongitude);
        }
    }
}
