/*
 * Shows the mail, phone and floating inquiry buttons on a property detail screen. It decides which
 * ones appear from a remote control config and the maintenance status of each provider, and sends
 * tracking events when they are tapped. The attribute constructor inflates the layout and binds
 * the child views. Callers then supply data through setInfo, which sets tracking data and the city
 * ID, and setShowInquiryListener, which sets the navigation callback. controlButtonVisible then
 * decides visibility and hands mCityID to the sub-inquiry view, so setInfo should run first. The
 * click handlers read mDetail, mListener and mTrackingInfo, so all three calls must come before
 * any tap.
 */
package com.calralix.myhome.rent.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.ShowInquiryListener;
import com.calralix.myhome.rent.constant.ProviderEnum;
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel;
import com.calralix.myhome.rent.model.ControlButtonJson;
import com.calralix.myhome.rent.model.ControlButtons;
import com.calralix.myhome.rent.model.ControlJsonInfo;
import com.calralix.myhome.rent.model.ControlMaintenance;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.home_detail_info.CompanyData;
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ControlButtonView extends LinearLayout {
    /**
     * Placement codes read from the styled attribute. They choose the branch in
     * controlButtonVisible and the position label logged on taps: 0 is top, 1 is bottom and 2 is
     * floating.
     */
    static final int TOP = 0;
    static final int FLOATING = 2;
    static final int BOTTOM = 1;
    /**
     * Status codes. In the config's appearance flag, NORMAL hides every non-floating button. In a
     * provider's maintenance value, NORMAL shows both buttons, MAINTENANCE_TEL hides only phone,
     * MAINTENANCE_MAIL hides only mail, and MAINTENANCE_ALL or any unknown value hides both.
     */
    private static final String NORMAL = "0";
    private static final String MAINTENANCE_ALL = "1";
    private static final String MAINTENANCE_TEL = "2";
    private static final String MAINTENANCE_MAIL = "3";
    /**
     * Provider keys compared with the property's provider in getProviderStatus. A provider that
     * matches none of these seven is treated as fully under maintenance.
     */
    private static final String SUUMO = "forren";
    private static final String APAMANSHOP = "apamanshop";
    private static final String MYNAVI = "mynavi";
    private static final String HOMES = "homes";
    private static final String CHINTAI = "chintai";
    private static final String JSEE = "jsee";
    private static final String ATHOME = "athome";

    /**
     * Inflating with this view as root returns the root itself, so this is this view. Its
     * background changes when the floating button gives way to the maintenance notice.
     */
    private View mContent;
    /**
     * These fields are set after construction. mListener comes from setShowInquiryListener,
     * mControl and mDetail from controlButtonVisible, and mTrackingInfo, mClassName and mCityID
     * from setInfo. mProvider is re-read from mDetail on each controlButtonVisible call.
     */
    private ShowInquiryListener mListener;
    private HomeDetailInfo mDetail;
    private HomeDetailTrackingInfo mTrackingInfo;
    private ControlJsonInfo mControl;
    private Context mContext;
    private TreasureDataUtil mTreasure;
    private String mCityID;
    private String mProvider;
    private String mClassName;

    /**
     * Child views cached by setUpView. The phone and tablet layouts must both define these IDs,
     * otherwise findViewById leaves the field null.
     */
    private RelativeLayout mMailContainer;
    private RelativeLayout mTelContainer;
    private RelativeLayout mMaintenanceContainer;
    private RelativeLayout mFloatingContainer;
    private RelativeLayout mFloatingMail;
    private TextView mMailTop;
    private TextView mMailBottom;
    private TextView mTelTop;
    private TextView mTelBottom;
    private TextView mTelCautionText;
    private TextView mFloating;
    private ImageView mMailIcon;

    private SubMailInquiryView mSubMailInquiryContainer;

    /**
     * Fixed at construction from XML attributes. The tablet flag also picks the layout, and it
     * hides the phone button in both setNormalState and setMaintenanceMailState.
     */
    private int mButtonType;
    private boolean mIsShowCareText;
    private boolean mTabletLayout;

    /**
     * Instantiates a new Control button view.
     *
     * @param context the context
     */
    public ControlButtonView(Context context) {

        super(context);
    }

    /**
     * Instantiates a new Control button view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ControlButtonView(Context context, AttributeSet attrs) {
        // This constructor reads the styled attributes, inflates the layout and binds the child
        // views. The other two constructors only call super.
        super(context, attrs);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Native, 0,
                0);
        // Attributes are read by index. Index 1 is the care-text flag and index 4 the tablet flag,
        // both defaulting to false. Index 0 is the button type, which defaults to FLOATING when
        // absent.
        mIsShowCareText = a.getBoolean(1, false);
        mButtonType = a.getInt(0, FLOATING);
        mTabletLayout = a.getBoolean(4, false);
        // The TypedArray is recycled after all three reads; reading from it after this point is
        // not allowed.
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layoutId = mTabletLayout ? R.layout.control_button_tablet_view : R.layout.control_button_view;
        mContent = inflater.inflate(layoutId, this);
        mTreasure = TreasureDataUtil.getTreasureData(context.getApplicationContext());

        // Must run after inflation so the child IDs can be found under the inflated content.
        setUpView(mContent);
    }

    /**
     * Instantiates a new Control button view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public ControlButtonView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 問い合わせ画面に遷移するlistenerを設定する
     *
     * @param listener the listener
     */
    public void setShowInquiryListener(ShowInquiryListener listener) {
        this.mListener = listener;
        // The same callback goes to the sub-inquiry view, so both mail entry points navigate
        // through one listener. This needs setUpView to have bound mSubMailInquiryContainer.
        mSubMailInquiryContainer.setShowInquiryListener(listener);
    }

    /**
     * ControlButtonの表示非表示を設定する
     *
     * @param controlJson     the control json
     * @param detailHouseInfo 物件詳細情報
     * @param classNameLog    イベントログ用クラス詳細
     */
    public void controlButtonVisible(
            ControlJsonInfo controlJson,
            HomeDetailInfo detailHouseInfo,
            String classNameLog
    ) {
        mControl = controlJson;
        mDetail = detailHouseInfo;
        // Both the config and the detail are kept, because the state setters and click handlers
        // read them later.
        ControlButtons buttons = mControl.getButtons();

        String providerStatus;
        mProvider = mDetail.getHouseData().getPropertyProvider();
        // The sub-inquiry view receives mCityID as it is at this moment. If setInfo has not run
        // yet, that value is null.
        mSubMailInquiryContainer.setInfo(mDetail, mProvider, mButtonType, classNameLog, mCityID);
        // mProvider must be set on the line above first, because the maintenance lookup switches
        // on it.
        providerStatus = getProviderStatus();

        // Floating mode hides every top and bottom element and keeps only the floating mail
        // button. That button stays only if the inquiry URL is usable and the provider is not
        // under mail or full maintenance. For example, status "2" with a valid URL still shows it,
        // since it opens mail only.
        if (mButtonType == FLOATING) {
            mMailContainer.setVisibility(GONE);
            mSubMailInquiryContainer.setVisibility(GONE);
            mTelContainer.setVisibility(GONE);
            mTelCautionText.setVisibility(GONE);
            mMaintenanceContainer.setVisibility(GONE);
            if (validateInformationTelSmp(mDetail.getHouseData().getInformationUrlSmp()) &&
                    !MAINTENANCE_MAIL.equals(providerStatus) &&
                    !MAINTENANCE_ALL.equals(providerStatus)) {
                mFloating.setText(buttons.getFloating().getCenter());
                mFloatingMail.setOnClickListener(new InquiryMail());
            } else {
                mFloatingContainer.setVisibility(GONE);
                mMaintenanceContainer.setVisibility(VISIBLE);
                // When the floating button is replaced by the maintenance notice, the root takes
                // the floating background colour so the notice fills the same bar.
                mContent.setBackgroundResource(R.color.home_detail_native_floating);
            }
        } else {
            // The floating container is never used outside floating mode. Appearance "0" hides
            // everything, including the maintenance notice; any other value defers to the
            // provider's status.
            mFloatingContainer.setVisibility(GONE);
            if (NORMAL.equals(buttons.getAppearance())) {
                mMailContainer.setVisibility(GONE);
                mSubMailInquiryContainer.setVisibility(GONE);
                mTelContainer.setVisibility(GONE);
                mTelCautionText.setVisibility(GONE);
                mMaintenanceContainer.setVisibility(GONE);
            } else {
                Timber.d("status : %s", providerStatus);
                controlTelMailView(providerStatus);
            }
        }
    }

    //表示ログ、タップログ用データ設定
    public void setInfo(HomeDetailTrackingInfo trackingInfo, String classNameLog, String cityID) {
        // Tracking info is forwarded at once. The mail click handler later reads mClassName and
        // mTrackingInfo to choose a screen suffix for the logged value.
        mTrackingInfo = trackingInfo;
        mSubMailInquiryContainer.setTrackingInfo(mTrackingInfo);
        mClassName = classNameLog;
        mCityID = cityID;
    }

    private void setUpView(View view) {
        mMailContainer = view.findViewById(R.id.mail);
        mSubMailInquiryContainer = view.findViewById(R.id.sub_mail_inquiry);
        mTelContainer = view.findViewById(R.id.tel);
        mMaintenanceContainer = view.findViewById(R.id.maintenance);
        mFloatingContainer = view.findViewById(R.id.floating);
        mFloatingMail = view.findViewById(R.id.floating_mail);
        mMailTop = view.findViewById(R.id.mail_top);
        mMailBottom = view.findViewById(R.id.mail_bottom);
        mTelTop = view.findViewById(R.id.tel_top);
        mTelBottom = view.findViewById(R.id.tel_bottom);
        mTelCautionText = view.findViewById(R.id.company_info);
        mFloating = view.findViewById(R.id.floating_button);
        mMailIcon = view.findViewById(R.id.floating_mail_icon);
    }

    /**
     * Get provider status string.
     *
     * @return the string
     */
    private String getProviderStatus() {
        // Picks this provider's maintenance flag from the config. For example, a provider equal to
        // CHINTAI returns getChintaif(). An unmatched or null provider falls to the else branch
        // and returns MAINTENANCE_ALL.
        String status;
        ControlMaintenance maintenance = mControl.getMaintenance();

        if (SUUMO.equals(mProvider)) {
            status = maintenance.getForrenf();
        } else if (CHINTAI.equals(mProvider)) {
            status = maintenance.getChintaif();
        } else if (MYNAVI.equals(mProvider)) {
            status = maintenance.getMynavif();
        } else if (HOMES.equals(mProvider)) {
            status = maintenance.getHomesf();
        } else if (APAMANSHOP.equals(mProvider)) {
            status = maintenance.getApamanf();
        } else if (JSEE.equals(mProvider)) {
            status = maintenance.getJseef();
        } else if (ATHOME.equals(mProvider)) {
            status = maintenance.getAthomef();
        } else {
            status = MAINTENANCE_ALL;
        }
        return status;
    }

    /**
     * Control tel mail view.
     *
     * @param status the status
     */
    private void controlTelMailView(String status) {
        // Maps the status to one visibility setter. Any value other than "0", "2" or "3",
        // including null, ends in the full-maintenance state.
        if (NORMAL.equals(status)) {
            setNormalState();
        } else if (MAINTENANCE_TEL.equals(status)) {
            setMaintenanceTelState();
        } else if (MAINTENANCE_MAIL.equals(status)) {
            setMaintenanceMailState();
        } else {
            setMaintenanceAllState();
        }
    }

    /**
     * Set normal state.
     */
    private void setNormalState() {
        // A source counts as usable only when it is non-null, non-empty and not a dash
        // placeholder. Phone needs a number or a phone URL; mail needs the smartphone inquiry URL.
        boolean informationTelNo = validateInformationTelSmp(mDetail.getHouseData().getInformationTelNo());
        boolean informationTelUrl = validateInformationTelSmp(mDetail.getHouseData().getInformationTelUrl());
        boolean informationUrlSmp = validateInformationTelSmp(mDetail.getHouseData().getInformationUrlSmp());

        // Tablet layouts never show the phone button or its caution text, whatever data is
        // present.
        if (mTabletLayout || (!informationTelNo && !informationTelUrl)) {
            mTelContainer.setVisibility(GONE);
            mTelCautionText.setVisibility(GONE);
        }

        if (!informationUrlSmp) {
            mMailContainer.setVisibility(GONE);
        }

        // These four providers never show the phone button, even when a valid number exists.
        if (ProviderEnum.CHINTAI.getProvider().equals(mProvider) || ProviderEnum.SUUMO.getProvider().equals(mProvider) ||
                ProviderEnum.JSEE.getProvider().equals(mProvider) || ProviderEnum.ATHOME.getProvider().equals(mProvider)) {
            mTelContainer.setVisibility(GONE);
            mTelCautionText.setVisibility(GONE);
        }

        // This check reads the visibility set by the steps above. If neither button remains, the
        // notice is shown and the method returns before any listeners or labels are set. Buttons
        // not hidden here keep whatever visibility they already had.
        if (mTelContainer.getVisibility() == GONE && mMailContainer.getVisibility() == GONE) {
            mMaintenanceContainer.setVisibility(VISIBLE);
            return;
        }

        mMaintenanceContainer.setVisibility(GONE);

        // The secondary mail button appears only for the providers listed in
        // shouldShowSubInquiryButton. It also receives the placement so it can report its
        // position.
        mSubMailInquiryContainer.setVisibility(shouldShowSubInquiryButton() ? VISIBLE : GONE);
        mSubMailInquiryContainer.setButtonPosition(mButtonType);

        mTelContainer.setOnClickListener(new InquiryTel());
        mMailContainer.setOnClickListener(new InquiryMail());

        ControlButtonJson tel = mControl.getButtons().getPhone();
        ControlButtonJson mail = mControl.getButtons().getMail();

        // Config labels replace the layout text only when present; a null label keeps the text
        // from the layout.
        if (tel.getTop() != null) {
            mTelTop.setText(tel.getTop());
        }
        if (tel.getBottom() != null) {
            mTelBottom.setText(tel.getBottom());
        }

        // The caution text under the phone button is built from the company's hours and holidays;
        // see createCompanyRegularHoliday.
        String telCareText = createCompanyRegularHoliday(mDetail.getCompanyData());
        mTelCautionText.setText(telCareText);

        if (mail.getTop() != null) {
            mMailTop.setText(mail.getTop());
        }
        if (mail.getBottom() != null) {
            mMailBottom.setText(mail.getBottom());
        }

    }

    /**
     * Set maintenance all state.
     */
    private void setMaintenanceAllState() {
        // Full maintenance: every inquiry element is hidden and only the maintenance notice
        // remains.
        mMailContainer.setVisibility(GONE);
        mSubMailInquiryContainer.setVisibility(GONE);
        mTelContainer.setVisibility(GONE);
        mTelCautionText.setVisibility(GONE);
        mMaintenanceContainer.setVisibility(VISIBLE);
    }

    /**
     * Set maintenance tel state.
     */
    private void setMaintenanceTelState() {
        // Phone is under maintenance. Mail is shown first, then withdrawn in favour of the notice
        // below if the smartphone inquiry URL is unusable.
        mTelContainer.setVisibility(GONE);
        mTelCautionText.setVisibility(GONE);
        mMailContainer.setVisibility(VISIBLE);
        mSubMailInquiryContainer.setVisibility(shouldShowSubInquiryButton() ? VISIBLE : GONE);
        mMaintenanceContainer.setVisibility(GONE);

        if (!validateInformationTelSmp(mDetail.getHouseData().getInformationUrlSmp())) {
            mMailContainer.setVisibility(GONE);
            mSubMailInquiryContainer.setVisibility(GONE);
            mMaintenanceContainer.setVisibility(VISIBLE);
            return;
        }

        ControlButtonJson mail = mControl.getButtons().getMail();
        // Empty labels keep the layout text. Top and bottom are dereferenced directly here, so the
        // config must supply non-null strings for them.
        if (!mail.getTop().isEmpty()) {
            mMailTop.setText(mail.getTop());
        }
        if (!mail.getBottom().isEmpty()) {
            mMailBottom.setText(mail.getBottom());
        }
        mMailContainer.setOnClickListener(new InquiryMail());
        mSubMailInquiryContainer.setButtonPosition(mButtonType);
    }

    /**
     * Set maintenance mail state.
     */
    private void setMaintenanceMailState() {

        // Mail is under maintenance. Both mail entry points are hidden. Phone is shown only if the
        // provider allows phone, the layout is not tablet, and a number or phone URL is usable;
        // otherwise the notice appears.
        mMailContainer.setVisibility(GONE);
        mSubMailInquiryContainer.setVisibility(GONE);
        boolean informationTelNo = validateInformationTelSmp(mDetail.getHouseData().getInformationTelNo());
        boolean informationTelUrl = validateInformationTelSmp(mDetail.getHouseData().getInformationTelUrl());

        if ((ProviderEnum.CHINTAI.getProvider().equals(mProvider) ||
                ProviderEnum.SUUMO.getProvider().equals(mProvider) ||
                ProviderEnum.JSEE.getProvider().equals(mProvider) ||
                ProviderEnum.ATHOME.getProvider().equals(mProvider)) ||
                (mTabletLayout || (!informationTelNo && !informationTelUrl))) {
            mTelContainer.setVisibility(GONE);
            mTelCautionText.setVisibility(GONE);
            mMaintenanceContainer.setVisibility(VISIBLE);
            return;
        }

        mTelContainer.setVisibility(VISIBLE);
        mMaintenanceContainer.setVisibility(GONE);

        ControlButtonJson tel = mControl.getButtons().getPhone();
        // As in setMaintenanceTelState, the phone labels must be non-null, because isEmpty is
        // called on them directly.
        if (!tel.getTop().isEmpty()) {
            mTelTop.setText(tel.getTop());
        }
        if (!tel.getBottom().isEmpty()) {
            mTelBottom.setText(tel.getBottom());
        }

        String telCareText = createCompanyRegularHoliday(mDetail.getCompanyData());
        mTelCautionText.setText(telCareText);

        mTelContainer.setOnClickListener(new InquiryTel());
    }

    private boolean shouldShowSubInquiryButton() {
        // True for three providers. mProvider must be non-null, because equals is called on it.
        return mProvider.equals(ProviderEnum.SUUMO.getProvider()) ||
                mProvider.equals(ProviderEnum.HOMES.getProvider()) ||
                mProvider.equals(ProviderEnum.ATHOME.getProvider());
    }

    //会社情報からテキスト生成
    private String createCompanyRegularHoliday(CompanyData companyData) {
        // Empty business hours or an empty regular holiday are shown as a full-width dash, so the
        // format always receives some text.
        String companyHours = companyData.getCompanyBusinessHours().isEmpty() ? "－" : companyData.getCompanyBusinessHours();
        String regularHoliday = companyData.getCompanyRegularHoliday().isEmpty() ? "－" : companyData.getCompanyRegularHoliday();
        String regularExt = "";
        //臨時休業有無の場合
        if (companyData.getCompanyRegularHolidayExt().isEmpty() ||
                "-".equals(companyData.getCompanyRegularHolidayExt()) ||
                "－".equals(companyData.getCompanyRegularHolidayExt())) {
            regularExt = "";
        } else {
            regularHoliday = companyData.getCompanyRegularHolidayExt();
            regularExt = null;
        }

        StringBuilder careText = new StringBuilder();
        // The text always starts with the generic caution line. The hours and holiday line is
        // added for every provider except the one checked next.
        careText.append(getResources().getString(R.string.item_home_control_button_tel_care));
        careText.append("\n");

        if (!ProviderEnum.MYNAVI.getProvider().equals(mProvider)) {
            careText.append(getResources().getString(R.string.item_home_control_button_tel_care_holiday, companyHours, regularHoliday, regularExt));
        }

        // Without the care-text attribute, the result ends after the holiday line.
        if (!mIsShowCareText) {
            return careText.toString();
        }

        if (mProvider.equals(ProviderEnum.SUUMO.getProvider()) || mProvider.equals(ProviderEnum.JSEE.getProvider())) {
            return careText.toString();
        }

        // Other providers get a blank line and then provider text from ProviderEnum. Depending on
        // the branch, the template is fixed or is formatted with the company code, the property ID
        // and phone number, or the property ID alone. Any provider not matched uses the final
        // template with the property ID.
        careText.append("\n\n");

        if (mProvider.equals(ProviderEnum.MYNAVI.getProvider())) {
            careText.append(String.format(ProviderEnum.MYNAVI.getCareText(), companyData.getCompanyCode()));
        } else if (mProvider.equals(ProviderEnum.APAMAN.getProvider())) {
            careText.append(ProviderEnum.APAMAN.getCareText());
        } else if (mProvider.equals(ProviderEnum.CHINTAI.getProvider())) {
            careText.append(String.format(ProviderEnum.CHINTAI.getCareText(),
                    mDetail.getHouseData().getPropertyId(), mDetail.getCompanyData().getCompanyPhoneNumber()));
        } else {
            careText.append(String.format(ProviderEnum.HOMES.getCareText(), mDetail.getHouseData().getPropertyId()));
        }

        return careText.toString();
    }

    private boolean validateInformationTelSmp(String target) {
        // Used for phone numbers and URLs alike. Null, empty, "-" and the full-width "－" all count
        // as absent.
        return target != null &&
                !target.isEmpty() &&
                !"-".equals(target) &&
                !"－".equals(target);
    }

    private void moveHomeDetail(InquiryModel.Single param) {
        // mListener must be set through setShowInquiryListener before the first mail tap.
        mListener.showInquiry(param);
    }

    /**
     * Handles taps on the main, and floating mail buttons. It logs a CV1 event tagged with
     * position, provider and form type, then opens the inquiry screen when the property has an
     * inquiry URL.
     */
    private class InquiryMail implements OnClickListener {
        @Override
        public void onClick(View v) {
            SubMailInquiryButton.ButtonType formType = SubMailInquiryButton.ButtonType.NORMAL;
            String buttonPosition;
            ProviderEnum providerEnum = ProviderEnum.fromProviderName(mProvider);
            String recommendValueData = "";
            //おすすめ物件検索結果画面からの場合
            if (!TextUtils.isEmpty(PreferenceUtil.getRecommendSearchParams(mContext))) {
                recommendValueData += ", recommend_notification_search_result_view";
            }
            String addText = "";
            // A map-screen class name takes priority. mTrackingInfo is read only when the class
            // name is not a map screen, and then it and its menu label must be non-null.
            if (mClassName != null &&
                    ("MapHomeSearchPrimaryDetailFragment".equals(mClassName) ||
                            ("MapHomeSearchFragment".equals(mClassName)))
            ) {
                addText = ", mapHomeSearch";
            } else if (mTrackingInfo.getMenuLabel().equals("画像まとめ画面")) {
                addText = ", 画像まとめ画面";
            } else if (mTrackingInfo.getMenuLabel().equals("不動産会社別画像まとめ画面")) {
                addText = ", 不動産会社別画像まとめ画面";
            } else if (mTrackingInfo.getMenuLabel().equals("画像まとめ用画像ビューアー")) {
                addText = ", 画像まとめ用画像ビューアー";
            }

            // The three cases differ only in the position label. For example, TOP with form type
            // NORMAL logs "top, <checked name>, <button type>" followed by any suffixes. Any other
            // mButtonType logs nothing here but still reaches the tracking calls below.
            switch (mButtonType) {
                case TOP:
                    buttonPosition = "top";
                    String valueData = ControlButtonView.cv1Value(buttonPosition, providerEnum.getCheckedName(), formType.buttonType);
                    valueData += recommendValueData;
                    valueData += addText;
                    mTreasure.setCV1EventValueData(valueData);
                    mTreasure.sendTDEventNew(
                            134L,
                            "action",
                            "CV1",
                            "フォーム問い合わせ",
                            valueData,
                            "物件詳細画面_ネイティブ",
                            mDetail.getHouseData().getPSID(),
                            null,
                            null);
                    break;
                case BOTTOM:
                    buttonPosition = "bottom";
                    valueData = ControlButtonView.cv1Value(buttonPosition, providerEnum.getCheckedName(), formType.buttonType);
                    valueData += recommendValueData;
                    valueData += addText;
                    mTreasure.setCV1EventValueData(valueData);
                    mTreasure.sendTDEventNew(
                            134L,
                            "action",
                            "CV1",
                            "フォーム問い合わせ",
                            valueData,
                            "物件詳細画面_ネイティブ",
                            mDetail.getHouseData().getPSID(),
                            null,
                            null);
                    break;
                case FLOATING:
                    buttonPosition = "floating";
                    valueData = ControlButtonView.cv1Value(buttonPosition, providerEnum.getCheckedName(), formType.buttonType);
                    valueData += recommendValueData;
                    valueData += addText;
                    mTreasure.setCV1EventValueData(valueData);
                    mTreasure.sendTDEventNew(
                            134L,
                            "action",
                            "CV1",
                            "フォーム問い合わせ",
                            valueData,
                            "物件詳細画面_ネイティブ",
                            mDetail.getHouseData().getPSID(),
                            null,
                            null);
                    break;
            }
            // These run for every tap, before the URL check, so a tap is tracked even when no
            // navigation follows.
            TrackingUtil.trackCV1(mDetail.getHouseData().getPSID(), mProvider, mDetail.getHouseData().getGroupID());
            mTreasure.sendTDCV("CV1", mDetail, mCityID);

            // Navigation happens only for a non-empty URL that is not "-".
            if (!mDetail.getHouseData().getInformationUrlSmp().isEmpty()) {
                if (!mDetail.getHouseData().getInformationUrlSmp().equals("-")) {
                    Timber.i("問い合わせWebView画面に遷移します");
                    final String url = mDetail.getHouseData().getInformationUrlSmp();
                    // 遷移先にnativeからの呼び出しであることをトラッキング用にGETバラメータで付与する
                    Map<String, String> getParam = new HashMap<>();
                    // native用のリンクの場合のみ、getParamを付与する
                    if (url.indexOf(getContext().getResources().getString(R.string.link_cv1_native)) == 0 ||
                            url.indexOf(getContext().getResources().getString(R.string.link_cv1_native_dev)) == 0
                    ) {
                        getParam = formType.toQueryParams(mButtonType);
                    }
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    for (Map.Entry<String, String> param : getParam.entrySet()) {
                        // Entries with a null key or a null value are skipped, so the builder only
                        // receives complete pairs.
                        if (param == null || param.getKey() == null || param.getValue() == null) {
                            continue;
                        }
                        builder.appendQueryParameter(param.getKey(), param.getValue());
                    }
                    try {
                        // 例外をスローするケースがあるため、呼び出す
                        builder.build().toString();
                    } catch (UnsupportedOperationException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // The model carries the detail, form type, placement and tablet flag, plus an
                    // empty list for its list argument.
                    moveHomeDetail(new InquiryModel.Single(
                            mDetail,
                            formType,
                            mButtonType,
                            new ArrayList<>(),
                            mTabletLayout
                    ));
                }
            }
        }
    }

    /**
     * Handles phone taps. It logs a CV1.5 event with the position, reports two specific providers
     * through TrackingUtil, then opens the dialer with the property's number filled in.
     */
    private class InquiryTel implements OnClickListener {

        @Override
        public void onClick(View v) {
            String buttonPosition;
            // There is no phone button in floating mode, so any placement other than TOP or BOTTOM
            // logs an empty position.
            switch (mButtonType) {
                case TOP:
                    buttonPosition = "top";
                    break;
                case BOTTOM:
                    buttonPosition = "bottom";
                    break;
                default:
                    buttonPosition = "";
            }
            mTreasure.sendTDEventNew(
                    133L,
                    "action",
                    "CV1.5",
                    "電話問い合わせ",
                    buttonPosition,
                    "物件詳細画面_ネイティブ",
                    mDetail.getHouseData().getPSID(),
                    null,
                    null);

            if (ProviderEnum.HOMES.getProvider().equals(mProvider)) {
                TrackingUtil.trackCV15(mContext, ProviderEnum.HOMES.getCheckedName());
            } else if (ProviderEnum.APAMAN.getProvider().equals(mProvider)) {
                TrackingUtil.trackCV15(mContext, ProviderEnum.APAMAN.getCheckedName());
            }

            Timber.i("電話アプリを起動します");
            // ACTION_DIAL only fills in the dialer and needs no call permission. If no app can
            // handle it, the exception is logged and the tap does nothing more.
            Uri call = Uri.parse("tel:" + mDetail.getHouseData().getInformationTelNo());
            Intent surf = new Intent();
            surf.setAction(Intent.ACTION_DIAL);
            surf.setData(call);
            try {
                mContext.startActivity(surf);
            } catch (ActivityNotFoundException e) {
                Timber.d("電話アプリを開けませんでした。");
            }
        }
    }

    /**
     * Each form type is paired with a lowercase string value.
     */
    enum FormType {
        NORMAL("normal"),
        QUESTION("question"),
        ;
        final String value;

        FormType(String value) {
            this.value = value;
        }
    }

    /**
     * 計測タグ
     *
     * @param buttonPosition ボタン位置
     * @param provider       プロバイダー
     * @param buttonType     フォームタイプ
     * @return 計測タグ生成
     */
    public static String cv1Value(String buttonPosition, String provider, String buttonType) {
        // Joins the three parts with comma-space. For example, ("bottom", "x", "normal") gives
        // "bottom, x, normal".
        return String.format("%s, %s, %s", buttonPosition, provider, buttonType);
    }

    /**
     * Only the floating mail icon changes. GONE removes its space instead of leaving a blank gap.
     */
    public void setVisibilityForMailIcon(boolean isVisibility) {
        if (isVisibility) {
            mMailIcon.setVisibility(VISIBLE);
        } else {
            mMailIcon.setVisibility(GONE);
        }
    }
}
