/*
 * A LinearLayout that shows a fixed table of rental property detail rows, each with a title and a
 * value. The two-argument constructor reads a float weight attribute and inflates the rows into
 * itself. setUpView then sets every title, stripes every second row and keeps each value TextView
 * in a field. setHomeInfo fills those fields from a HouseData, putting NO_VALUE in some empty
 * rows. It also shows, hides and restripes some rows depending on the data's provider string, with
 * setUpViewJsee and resetViewJsee switching between the two stripe patterns.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.constant.ProviderEnum;
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo;
import com.calralix.myhome.rent.model.home_detail_info.HouseData;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * 不動産情報の View
 */
public class HomeDetailInfoView extends LinearLayout {
    /** JSEEのデータの場合 */
    private static final String JSEE = "jsee";

    /**
     * 値がない場合の表示
     */
    private static final String NO_VALUE = "－";

    /**
     * 項目の値のレイアウトの weight（負の値なら変更しない）
     */
    private float mValueLayoutWeight;

    /* 建物構造 */
    private TextView mBuildingConstruction;
    /* 間取り */
    private TextView mDetailLayout;
    /* 全戸数 */
    private TextView mUnitAmount;
    /* バルコニー面積 */
    private TextView mBalconyArea;
    /* 方角／角部屋 */
    private TextView mDirection;
    /* 更新料 */
    private TextView mRenealFee;
    /* 償却金額 */
    private TextView mDepreciation;
    /* 敷金・保証金 */
    private TextView mSecurityMoney;
    /* 入居者保険種類 */
    private TextView mResidenceInsurance;
    /* 入居者保険期間 */
    private TextView mResidenceInsurancePeriod;
    /* 入居者保険保険料 */
    private TextView mResidenceInsurancePremium;
    /* 保証会社 */
    private TextView mSuretyCompany;
    /* 官社負担 */
    private TextView mExpenditure;
    /* 入居予定　*/
    private TextView mScheduledDate;
    /* 現況　*/
    private TextView mCurrentStatus;
    /* 管理会社　*/
    private TextView mConservator;
    /* 駐車場　*/
    private TextView mParking;
    /* 取引態様 */
    private TextView mTransactionType;
    /* リフォーム */
    private TextView mReforming;
    /* リノへーション　*/
    private TextView mRenovationAction;
    /* フィシリティ　*/
    private TextView mFacilities;
    /* 契約期間　*/
    private TextView mContractPeriod;
    /* 条件　*/
    private TextView mCondition;
    /* その他の情報　*/
    private TextView mAnotherInfo;
    /* 物件ID*/
    private TextView mPropertyId;
    /* 公開日　*/
    private TextView mDisclosureDate;
    /* 次回更新など　*/
    private TextView mTermOfValidity;

    /**
     * Root of the inflated rows. LayoutInflater.inflate(resource, root) returns the root when one
     * is given, so this holds this view itself, and every findViewById on it searches the whole
     * inflated tree.
     */
    private View mContent;

    /**
     * Does not inflate or call setUpView, so every TextView field stays null. setHomeInfo relies
     * on fields that only the two-argument constructor assigns.
     */
    public HomeDetailInfoView(Context context) {
        super(context);
    }

    /**
     * The constructor used when inflating from XML with attributes. It is the only one that builds
     * the rows and binds the fields.
     */
    public HomeDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray must be recycled once it has been read, which happens right after the
        // single read below.
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.Native, 0, 0);

        // Reads the styleable entry at index 5 with a default of -1. When the attribute is absent,
        // the negative value tells setLayoutWeight to keep the weight given in the layout XML.
        mValueLayoutWeight = attributes.getFloat(5, -1);

        attributes.recycle();

        // init view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the row layout as children of this view. setUpView must run after this, because
        // it looks the rows up by id inside mContent.
        mContent = inflater.inflate(R.layout.item_home_detail, this);
        setUpView();
    }

    /**
     * Like the one-argument constructor, this leaves the rows uninflated and the value fields
     * null.
     */
    public HomeDetailInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * セットデータ
     *
     * @param homeDetailInfo 部屋情報
     */
    public void setHomeInfo(HomeDetailInfo homeDetailInfo) {
        // A null argument only logs and returns, so every row keeps the text from the previous
        // call or from the layout.
        if (homeDetailInfo == null) {
            Timber.d("物件情報がありません");
            return;
        }

        HouseData info = homeDetailInfo.getHouseData();

        // Only the building construction and layout rows fall back to NO_VALUE on null. Rows such
        // as unit amount below are skipped on null, so they keep whatever text they had before. An
        // empty string is still written as is.
        if (info.getBuildingConstruction() != null) {
            mBuildingConstruction.setText(info.getBuildingConstruction());
        } else {
            mBuildingConstruction.setText(NO_VALUE);
        }

        if (info.getDetailLayout() != null) {
            mDetailLayout.setText(info.getDetailLayout());
        } else {
            mDetailLayout.setText(NO_VALUE);
        }

        if (info.getUnitAmount() != null) {
            mUnitAmount.setText(info.getUnitAmount());
        }

        if (info.getBalconyArea() != null) {
            mBalconyArea.setText(info.getBalconyArea());
        }

        if (info.getDirection() != null) {
            mDirection.setText(info.getDirection());
        }

        if (info.getRenewalFee() != null) {
            mRenealFee.setText(info.getRenewalFee());
        }

        if (info.getDepreciation() != null) {
            mDepreciation.setText(info.getDepreciation());
        }

        if (info.getSecurityMoney() != null) {
            mSecurityMoney.setText(info.getSecurityMoney());
        }

        // The constant's string is the receiver, so a null provider fails the test and takes the
        // combined-text branch.
        if (ProviderEnum.ATHOME.getProvider().equals(info.getPropertyProvider())) {

            // a.HOMEから来たデータの場合、入居者保険と入居者保険の種類の二つの部分に表示
            String residenceType = info.getResidenceType();
            // TextUtils.isEmpty treats null and "" alike, so either one shows NO_VALUE. Example:
            // type null, insurance "2 years", premium "" gives the rows "－", "2 years", "－".
            mResidenceInsurance.setText(
                    TextUtils.isEmpty(residenceType) ? NO_VALUE : residenceType);

            String residenceInsurance = info.getResidenceInsurance();
            mResidenceInsurancePeriod.setText(
                    TextUtils.isEmpty(residenceInsurance) ? NO_VALUE : residenceInsurance);

            String premium = info.getPremium();
            mResidenceInsurancePremium.setText(
                    TextUtils.isEmpty(premium) ? NO_VALUE : premium);

            // These rows must be shown again here, because a previous call with other provider
            // data may have set them to GONE.
            mContent.findViewById(R.id.residence_insurance_period)
                    .setVisibility(View.VISIBLE);
            mContent.findViewById(R.id.residence_insurance_premium)
                    .setVisibility(View.VISIBLE);
        } else {
            // athomeじゃないデータの場合、入居者保険と入居者保険の種類の二つの部分に表示しない
            // 入居者保険＋入居者保険の種類
            StringBuilder residenceSb = new StringBuilder();
            // Joins insurance and premium into the single type row. Example: "2 years" and
            // "15,000" gives "2 years / 15,000". Only a premium of "15,000" gives "15,000" with no
            // separator. Both null or empty gives NO_VALUE.
            if (info.getResidenceInsurance() != null && !info.getResidenceInsurance().isEmpty()) {
                residenceSb.append(info.getResidenceInsurance());
            }
            if (info.getPremium() != null && !info.getPremium().isEmpty()) {
                if (residenceSb.length() > 0) {
                    residenceSb.append(" / ");
                }
                residenceSb.append(info.getPremium());
            }
            if (residenceSb.length() == 0) {
                residenceSb.append(NO_VALUE);
            }
            // The StringBuilder is passed as a CharSequence, so the TextView gets its current
            // contents.
            mResidenceInsurance.setText(residenceSb);

            // Hide period and premium fields
            mContent.findViewById(R.id.residence_insurance_period).setVisibility(View.GONE);
            mContent.findViewById(R.id.residence_insurance_premium).setVisibility(View.GONE);
        }

        if (info.getSuretyCompany() != null) {
            mSuretyCompany.setText(info.getSuretyCompany());
        }

        if (info.getExpenditure() != null) {
            mExpenditure.setText(info.getExpenditure());
        }

        if (info.getScheduledDate() != null) {
            mScheduledDate.setText(info.getScheduledDate());
        }

        if (info.getCurrentStatus() != null) {
            mCurrentStatus.setText(info.getCurrentStatus());
        }
        // Unlike most rows, an empty conservator string is also replaced by NO_VALUE.
        if (info.getConservator() != null && !info.getConservator().isEmpty()) {
            mConservator.setText(info.getConservator());

        } else {
            mConservator.setText(NO_VALUE);
        }
        if (info.getParking() != null) {
            mParking.setText(info.getParking());
        }

        if (info.getTransactionType() != null) {
            mTransactionType.setText(info.getTransactionType());
        }
        // A null list leaves the row unchanged. A non-null list always overwrites it.
        if (info.getReformingList() != null) {
            // ArrayList.toString gives "[－]" only for a list holding just the NO_VALUE string, and
            // that case shows NO_VALUE directly. An empty list prints "[]" and becomes an empty
            // row through convertReforming.
            if( info.getReformingList().toString().equals("[－]")) {
                mReforming.setText(NO_VALUE);
            }else{
                mReforming.setText(convertReforming(info.getReformingList()));
            }
        }

        // The string comparison is written this way round so that a null provider simply fails the
        // test. The JSEE path never writes the renovation text. Other data first restores the
        // visibility and backgrounds that setUpViewJsee changes.
        if (JSEE.equals(info.getPropertyProvider())) {
            // if jsee data then set up view
            setUpViewJsee();
        } else {
            resetViewJsee();
            if (info.getRenovationAction() != null) {
                mRenovationAction.setText(info.getRenovationAction());
            }
        }

        if (info.getFacilities() != null) {
            mFacilities.setText(info.getFacilities());
        }

        if (info.getContractPeriod() != null) {
            mContractPeriod.setText(info.getContractPeriod());
        }

        if (info.getCondition() != null) {
            mCondition.setText(info.getCondition());
        }

        if (info.getAnotherInfo() != null) {
            mAnotherInfo.setText(info.getAnotherInfo());
        }

        if (info.getPropertyId() != null) {
            mPropertyId.setText(info.getPropertyId());
        }

        if (info.getDisclosureDate() != null) {
            mDisclosureDate.setText(info.getDisclosureDate());
        }

        // Prefers the validity term and falls back to the next update info. Example: term "" and
        // next update "2 years" shows "2 years". If both are null or empty, the row shows
        // NO_VALUE.
        if (info.getTermOfValidity() != null && !"".equals(info.getTermOfValidity())) {
            mTermOfValidity.setText(info.getTermOfValidity());
        } else if (info.getNextUpdateInfo() != null && !"".equals(info.getNextUpdateInfo())) {
            mTermOfValidity.setText(info.getNextUpdateInfo());
        } else {
            mTermOfValidity.setText(NO_VALUE);
        }

    }

    /**
     * 正しいレイアウトを配置するためにセットアップ
     */
    private void setUpView() {
        // Each id names one row, and each row holds its own children with the ids item_title and
        // item_value. Lookups therefore go row first, then child.
        View buildingConstruction = mContent.findViewById(R.id.building_construction);
        View detailLayout = mContent.findViewById(R.id.detail_layout);
        View unitAmount = mContent.findViewById(R.id.unit_amount);
        View balconyArea = mContent.findViewById(R.id.balcony_area);
        View direction = mContent.findViewById(R.id.direction);
        View renealFee = mContent.findViewById(R.id.renewal_fee);
        View deprecition = mContent.findViewById(R.id.depreciation);
        View securityMoney = mContent.findViewById(R.id.security_money);
        View residenceInsuranceType = mContent.findViewById(R.id.residence_insurance_type);
        View residenceInsurancePeriod = mContent.findViewById(R.id.residence_insurance_period);
        View residenceInsurancePremium = mContent.findViewById(R.id.residence_insurance_premium);
        View suretyCompany = mContent.findViewById(R.id.surety_company);
        View expenditure = mContent.findViewById(R.id.expenditure);
        View scheduleDate = mContent.findViewById(R.id.scheduled_date);
        View currentStatus = mContent.findViewById(R.id.current_status);
        View conservator = mContent.findViewById(R.id.conservator);
        View parking = mContent.findViewById(R.id.parking);
        View transactionType = mContent.findViewById(R.id.transaction_type);
        View reforming = mContent.findViewById(R.id.reforming);
        View renovationAction = mContent.findViewById(R.id.renovation_action);
        View facilities = mContent.findViewById(R.id.facilities);
        View contractPeriod = mContent.findViewById(R.id.contract_period);
        View condition = mContent.findViewById(R.id.condition);
        View anotherInfo = mContent.findViewById(R.id.another_info);
        View propertyId = mContent.findViewById(R.id.property_id);
        View disclosureDate = mContent.findViewById(R.id.disclosure_date);
        View termOfValidity = mContent.findViewById(R.id.term_of_validity);

        // 一行おきの背景色
        detailLayout.setBackgroundResource(R.color.home_detail_native_rows);
        // The striped rows are the 2nd, 4th, 6th and so on in the order listed above. Hiding the
        // insurance period and premium rows removes two adjacent rows, so the alternation below
        // them is kept. Hiding only the renovation row shifts it by one, which is why
        // setUpViewJsee restripes the rows after it.
        balconyArea.setBackgroundResource(R.color.home_detail_native_rows);
        renealFee.setBackgroundResource(R.color.home_detail_native_rows);
        securityMoney.setBackgroundResource(R.color.home_detail_native_rows);
        residenceInsurancePeriod.setBackgroundResource(R.color.home_detail_native_rows);
        suretyCompany.setBackgroundResource(R.color.home_detail_native_rows);
        scheduleDate.setBackgroundResource(R.color.home_detail_native_rows);
        conservator.setBackgroundResource(R.color.home_detail_native_rows);
        transactionType.setBackgroundResource(R.color.home_detail_native_rows);
        renovationAction.setBackgroundResource(R.color.home_detail_native_rows);
        contractPeriod.setBackgroundResource(R.color.home_detail_native_rows);
        anotherInfo.setBackgroundResource(R.color.home_detail_native_rows);
        disclosureDate.setBackgroundResource(R.color.home_detail_native_rows);

        // タイトルを設定
        ((TextView) buildingConstruction.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_building_construction);
        ((TextView) detailLayout.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_detail_layout);
        ((TextView) unitAmount.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_unit_amount);
        ((TextView) balconyArea.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_balcony_area);
        ((TextView) direction.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_direction);
        ((TextView) renealFee.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_renewal_fee);
        ((TextView) deprecition.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_depreciation);
        ((TextView) securityMoney.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_security_money);
        ((TextView) residenceInsuranceType.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_residence_insurance);
        ((TextView) residenceInsurancePeriod.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_residence_insurance_period);
        ((TextView) residenceInsurancePremium.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_residence_insurance_premium);
        ((TextView) suretyCompany.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_surety_company);
        ((TextView) expenditure.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_expenditure);
        ((TextView) scheduleDate.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_scheduled_date);
        ((TextView) currentStatus.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_current_status);
        ((TextView) conservator.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_conservator);
        ((TextView) parking.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_parking);
        ((TextView) transactionType.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_transaction_type);
        ((TextView) reforming.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_reforming);
        ((TextView) renovationAction.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_renovation_action);
        ((TextView) facilities.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_facilities);
        ((TextView) contractPeriod.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_contract_period);
        ((TextView) condition.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_condition);
        ((TextView) anotherInfo.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_another_info);
        ((TextView) propertyId.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_property_id);
        ((TextView) disclosureDate.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_disclosure_date);
        ((TextView) termOfValidity.findViewById(R.id.item_title))
                .setText(R.string.item_home_detail_title_term_of_validity);

        // These value views are the only references setHomeInfo writes to. Each cast assumes the
        // row's item_value child is a TextView.
        mBuildingConstruction = (TextView) buildingConstruction.findViewById(R.id.item_value);
        mDetailLayout = (TextView) detailLayout.findViewById(R.id.item_value);
        mUnitAmount = (TextView) unitAmount.findViewById(R.id.item_value);
        mBalconyArea = (TextView) balconyArea.findViewById(R.id.item_value);
        mDirection = (TextView) direction.findViewById(R.id.item_value);
        mRenealFee = (TextView) renealFee.findViewById(R.id.item_value);
        mDepreciation = (TextView) deprecition.findViewById(R.id.item_value);
        mSecurityMoney = (TextView) securityMoney.findViewById(R.id.item_value);
        mResidenceInsurance = (TextView) residenceInsuranceType.findViewById(R.id.item_value);
        mResidenceInsurancePeriod = (TextView) residenceInsurancePeriod.findViewById(R.id.item_value);
        mResidenceInsurancePremium = (TextView) residenceInsurancePremium.findViewById(R.id.item_value);
        mSuretyCompany = (TextView) suretyCompany.findViewById(R.id.item_value);
        mExpenditure = (TextView) expenditure.findViewById(R.id.item_value);
        mScheduledDate = (TextView) scheduleDate.findViewById(R.id.item_value);
        mCurrentStatus = (TextView) currentStatus.findViewById(R.id.item_value);
        mConservator = (TextView) conservator.findViewById(R.id.item_value);
        mParking = (TextView) parking.findViewById(R.id.item_value);
        mTransactionType = (TextView) transactionType.findViewById(R.id.item_value);
        mReforming = (TextView) reforming.findViewById(R.id.item_value);
        mRenovationAction = (TextView) renovationAction.findViewById(R.id.item_value);
        mFacilities = (TextView) facilities.findViewById(R.id.item_value);
        mContractPeriod = (TextView) contractPeriod.findViewById(R.id.item_value);
        mCondition = (TextView) condition.findViewById(R.id.item_value);
        mAnotherInfo = (TextView) anotherInfo.findViewById(R.id.item_value);
        mPropertyId = (TextView) propertyId.findViewById(R.id.item_value);
        mDisclosureDate = (TextView) disclosureDate.findViewById(R.id.item_value);
        mTermOfValidity = (TextView) termOfValidity.findViewById(R.id.item_value);

        // Runs after all rows exist, so the walk reaches every item_value child in the tree.
        setLayoutWeight(mContent);

    }

    /**
     * 配置の値セットアップ
     *
     * @param view 配置のView
     */
    private void setLayoutWeight(View view) {

        // Walks the tree depth first. A view's children are handled before its own LayoutParams,
        // so a container without params still has its children visited.
        if (view == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            final int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = viewGroup.getChildAt(i);
                setLayoutWeight(childView);
            }
        }
        // A view with no LayoutParams is left alone. Its children have already been processed
        // above.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Only LinearLayout.LayoutParams carry a weight. Views under any other kind of parent are
        // skipped.
        if (layoutParams instanceof LinearLayout.LayoutParams) {

            // Only item_value views are changed. Every other id returns before setLayoutParams, so
            // their params are never reassigned.
            switch (view.getId()) {
                // With the default weight of -1 the params object is left as it is but still
                // reassigned below. A value of 0 or more replaces the XML weight. For example, 1.5
                // makes each value column take weight 1.5.
                case R.id.item_value:
                    // 項目の値の weight を属性で指定された値にする
                    if (mValueLayoutWeight >= 0) {
                        ((LinearLayout.LayoutParams) layoutParams).weight = mValueLayoutWeight;
                    }
                    break;
                default:
                    return;
            }
            // Reassigning the params makes the view lay out again with the new weight.
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * if data if from jsee then set up View
     */
    private void setUpViewJsee() {
        // Applies the row pattern for JSEE data. The renovation row is hidden, so each row after
        // it moves up one place, and the stripes on the rows after it are swapped to keep the
        // alternation.
        View renovationAction = mContent.findViewById(R.id.renovation_action);
        View facilities = mContent.findViewById(R.id.facilities);
        View condition = mContent.findViewById(R.id.condition);
        View anotherInfo = mContent.findViewById(R.id.another_info);
        View propertyId = mContent.findViewById(R.id.property_id);
        View disclosureDate = mContent.findViewById(R.id.disclosure_date);
        View termOfValidity = mContent.findViewById(R.id.term_of_validity);

        // clear view background
        mContent.findViewById(R.id.contract_period).setBackgroundResource(0);
        // Clearing the contract period, other info and disclosure date rows, and striping
        // facilities, condition, property ID and term below, swaps the stripes of the seven rows
        // that follow the hidden row.
        anotherInfo.setBackgroundResource(0);
        disclosureDate.setBackgroundResource(0);

        //  hide リノへーション view
        renovationAction.setVisibility(GONE);

        // set view background
        facilities.setBackgroundResource(R.color.home_detail_native_rows);
        condition.setBackgroundResource(R.color.home_detail_native_rows);
        propertyId.setBackgroundResource(R.color.home_detail_native_rows);
        termOfValidity.setBackgroundResource(R.color.home_detail_native_rows);
    }

    /**
     * restore the rows that setUpViewJsee changes
     */
    private void resetViewJsee() {
        // Undoes the eight changes made by setUpViewJsee, one for one, bringing back the stripes
        // set in setUpView. A resource id of 0 removes the background. This must run for non-JSEE
        // data because the same view may have shown JSEE data before.
        mContent.findViewById(R.id.renovation_action).setVisibility(VISIBLE);
        mContent.findViewById(R.id.facilities).setBackgroundResource(0);
        mContent.findViewById(R.id.contract_period).setBackgroundResource(R.color.home_detail_native_rows);
        mContent.findViewById(R.id.condition).setBackgroundResource(0);
        mContent.findViewById(R.id.another_info).setBackgroundResource(R.color.home_detail_native_rows);
        mContent.findViewById(R.id.property_id).setBackgroundResource(0);
        mContent.findViewById(R.id.disclosure_date).setBackgroundResource(R.color.home_detail_native_rows);
        mContent.findViewById(R.id.term_of_validity).setBackgroundResource(0);
    }

    /**
     * Joins the entries with a newline and no trailing separator. Example: ["bath", "floor"] gives
     * "bath\nfloor", one entry gives just that entry, and an empty list gives "". A null entry is
     * appended as the text "null".
     */
    private String convertReforming(ArrayList<String> reformingList) {
        // The list size is only an initial capacity. The buffer grows as entries longer than that
        // are added.
        StringBuffer result = new StringBuffer(reformingList.size());

        for (int i = 0; i < reformingList.size(); i++) {
            if (i == 0) {
                result.append(reformingList.get(i));
            } else {
                result.append("\n").append(reformingList.get(i));
            }
        }

        return result.toString();
    }
}
