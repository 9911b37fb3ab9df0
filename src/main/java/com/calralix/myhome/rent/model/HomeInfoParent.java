/*
 * Wraps one HomeInfo together with a list of child HomeInfo entries, a listing date, an image flag
 * and two status flags. Instances come from a JSON factory, a field-by-field factory or a Parcel,
 * and the JSON path leaves both status flags false. Most getters delegate to the wrapped HomeInfo,
 * so it must be set before they are called. changeLeadingHome reorders the children and rebuilds
 * the wrapped HomeInfo from one chosen child, which changes what the delegating getters return
 * afterward.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralix.myhome.rent.infra.repositories.home_search.entities.ResponseHomeSearchGroupsPositionCoordinateEntity;
import com.calralix.myhome.rent.util.CMSDateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物件情報 親クラス
 *
 */
public class HomeInfoParent implements Parcelable, Serializable {
    /**
     * ディープリンクのグループIDパスの接頭辞
     */
    public static final String BEGINNING_OF_DEEPLINK_GROUP_ID_PATH = "group-";
    /**
     * リクエストパラメータ(groupID)
     */
    public static final String KEY_GROUP_ID = "groupID";
    /**
     * 画像類を取得するか
     */
    private static final String KEY_V_IMAGE = "v_image";
    /**
     * 新規掲載日時
     */
    private static final String KEY_REG_DATE = "regDate";
    /**
     * 子物件配下の詳細情報
     */
    private static final String KEY_ITEMS = "items";
    /**
     * 新規掲載日時が無いことを表す値
     */
    private static final long INVALID_REGDATE_YEAR = -1L;
    private static final long serialVersionUID = -8164358861448681993L;

    /**
     * 物件情報
     */
    private HomeInfo mHomeInfo;
    /**
     * 新規掲載日時
     */
    private Calendar mRegDate;
    /**
     * リクエストパラメータ 画像類を取得するか(1or0)
     */
    private int mVImage;
    /**
     * 配下の子物件情報
     */
    private ArrayList<HomeInfo> mChildHomeInfo;
    /**
     * アーカイブ物件か
     */
    private boolean isArchived;
    /**
     * 物件一覧に含まれるか
     */
    private boolean isPropertyExists;

    /**
     * コンストラクタ
     */
    private HomeInfoParent() {
        // The child list starts empty so the JSON factory can append to it. The field-by-field
        // factory replaces it with the list passed in.
        mChildHomeInfo = new ArrayList<HomeInfo>();
    }

    /**
     * HomeInfoParentを生成します。
     *
     * @param json
     * @return HomeInfoParent
     * @throws JSONException
     */
    public static HomeInfoParent createInstance(JSONObject json)
            throws JSONException {
        HomeInfoParent parent = new HomeInfoParent();
        // The top-level HomeInfo is built with no parent JSON, while each child below gets this
        // object's json as its second argument.
        parent.mHomeInfo = HomeInfo.createInstance(json, null);
        // getInt throws JSONException when v_image is missing or not numeric, which stops the
        // whole build.
        parent.mVImage = json.getInt(KEY_V_IMAGE);

        // 新規掲載日時をjsonから取得
        try {
            parent.mRegDate = CMSDateUtil.convertToCalendarISO(
                    json.getString(KEY_REG_DATE), Locale.JAPAN);
        } catch (ParseException e) {
            // A date that CMSDateUtil cannot parse is rethrown as JSONException, so callers deal
            // with only one exception type.
            throw new JSONException(e.getMessage());
        }

        // 子物件一覧情報(items)をjsonから取得
        JSONArray items = json.getJSONArray(KEY_ITEMS);
        JSONObject jsonObj;
        int nowInfoNumber = items.length();
        for (int i = 0; i < nowInfoNumber; i++) {
            // Null array slots are skipped. For example, items [a, null, b] gives two children, a
            // and b, in that order.
            if (items.isNull(i)) {
                continue;
            }
            jsonObj = items.getJSONObject(i);
            parent.mChildHomeInfo.add(HomeInfo.createInstance(jsonObj, json));
        }
        // isArchived and isPropertyExists are never set on this path, so they stay false.
        return parent;
    }

    /**
     * HomeInfoParentを生成します（インスタンス）
     *
     * @param homeInfo
     * @param vImage
     * @param regDate
     * @param child
     * @param isArchived
     * @param isPropertyExists
     * @return HomeInfoParent
     */
    public static HomeInfoParent createInstance(HomeInfo homeInfo, int vImage,
                                                Calendar regDate, ArrayList<HomeInfo> child,
                                                boolean isArchived, boolean isPropertyExists) {
        final HomeInfoParent parent = new HomeInfoParent();
        parent.mHomeInfo = homeInfo;
        parent.mVImage = vImage;
        parent.mRegDate = regDate;
        // The list passed in becomes the stored list itself, and changeLeadingHome later reorders
        // that same list object.
        parent.mChildHomeInfo = child;
        parent.isArchived = isArchived;
        parent.isPropertyExists = isPropertyExists;

        return parent;
    }

    /*
     * (非 Javadoc) このサブクラスに特定の marshaled representation を記述している
     * Parcelable インターフェイスの値のためにこのメソッドの戻り値を返します。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /*
     * (非 Javadoc) "Flattens this object in to a Parcel."
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is home info, vImage, children, regDate, archived flag, exists flag. The
        // Parcel constructor must read in this same order.
        dest.writeParcelable(mHomeInfo, flags);
        dest.writeInt(mVImage);
        dest.writeTypedList(mChildHomeInfo);

        // A long cannot be null, so a null listing date is written as the sentinel -1, and the
        // Parcel constructor turns it back into null.
        if (mRegDate == null) {
            dest.writeLong(INVALID_REGDATE_YEAR);
        } else {
            dest.writeLong(mRegDate.getTimeInMillis());
        }
        // Booleans are written as the ints 1 and 0, and the reader treats any nonzero value as
        // true.
        dest.writeInt(isArchived ? 1 : 0);
        dest.writeInt(isPropertyExists ? 1 : 0);
    }

    /**
     * Parcelを生成します。
     */
    public static final Parcelable.Creator<HomeInfoParent> CREATOR = new Parcelable.Creator<HomeInfoParent>() {
        public HomeInfoParent createFromParcel(Parcel in) {
            return new HomeInfoParent(in);
        }

        public HomeInfoParent[] newArray(int size) {
            return new HomeInfoParent[size];
        }
    };

    /**
     * Parcelクラス本体を生成します。
     */
    protected HomeInfoParent(Parcel in) {
        // Reads must follow the write order exactly. HomeInfo's class loader lets readParcelable
        // find its CREATOR.
        mHomeInfo = in.readParcelable(HomeInfo.class.getClassLoader());
        mVImage = in.readInt();
        mChildHomeInfo = in.createTypedArrayList(HomeInfo.CREATOR);
        // A Calendar is created first, then either dropped when the sentinel is read or set to the
        // stored milliseconds.
        this.mRegDate = Calendar.getInstance(Locale.JAPAN);

        long Millis = in.readLong();
        if (Millis == INVALID_REGDATE_YEAR) {
            this.mRegDate = null;
        } else {
            this.mRegDate.setTimeInMillis(Millis);
        }
        isArchived = in.readInt() != 0;
        isPropertyExists = in.readInt() != 0;
    }

    /**
     * 物件情報のゲッターです。
     *
     * @return mHomeInfo
     */
    public HomeInfo getHomeInfo() {
        return mHomeInfo;
    }

    /**
     * Delegating getters like this one read mHomeInfo at call time, so after changeLeadingHome
     * they return values from the rebuilt HomeInfo.
     */
    public String getPSID() {
        return mHomeInfo.getPSID();
    }

    public String getGroupId() {
        return mHomeInfo.getGroupID();
    }

    public String getClientID() {
        return mHomeInfo.getClientID();
    }

    /**
     * PCサイトのtabletURLを返却します。
     */
    public String getTabletUrl() {
        return mHomeInfo.getTabletURL();
    }

    /**
     * スマートフォンサイトのsmartphoneURLを返却します。
     */
    public String getSmartphoneURL() {
        return mHomeInfo.getSmartphoneURL();
    }

    /**
     * 画像URLを返却します。
     */
    public String getHousingImageURL() {
        return mHomeInfo.getHousingImgURL();
    }

    /**
     * アクセス情報1を返却します。
     */
    public String getAccessInfo1() {
        return mHomeInfo.getAccessInfo1();
    }

    /**
     * アクセス情報2を返却します。
     */
    public String getAccessInfo2() {
        return mHomeInfo.getAccessInfo2();
    }

    /**
     * アクセス情報3を返却します。
     */
    public String getAccessInfo3() {
        return mHomeInfo.getAccessInfo3();
    }

    /**
     * 所在地を返却します。
     *
     * @return 所在地
     */
    public String getVAddress() {
        return mHomeInfo.getAddress();
    }

    /**
     * 家賃を返却します。
     */
    public String getVRent() {
        return mHomeInfo.getRent();
    }

    /**
     * 管理費を返却します。
     */
    public String getVMaintenanceFee() {
        return mHomeInfo.getMaintenanceFee();
    }

    /**
     * 間取りを返却します。
     */
    public String getVLayout1() {
        return mHomeInfo.getLayout1();
    }

    /**
     * 所在階を返却します。
     */
    public String getVFloor() {
        return mHomeInfo.getFloor();
    }

    /**
     * 建物階数を返却します。
     */
    public String getVStory() {
        return mHomeInfo.getStory();
    }

    /**
     * 面積を返却します。
     */
    public String getVFloorArea1() {
        return mHomeInfo.getFloorArea1();
    }

    /**
     * 築年月日を返却します。
     */
    public String getVBuildDate() {
        return mHomeInfo.getBuildDate();
    }

    /**
     * 間取りを返却します。
     */
    public String getLayout1() {
        return mHomeInfo.getLayout1();
    }

    /**
     * 画像類を取得するか(1or0)を返却します。
     */
    public int getVImage() {
        return mVImage;
    }

    /**
     * 子物件のリストを返却します。
     *
     * @return ArrayList<HomeInfo>
     */
    public ArrayList<HomeInfo> getChildHomeInfo() {
        // Returns the stored list itself, not a copy, so changes a caller makes alter this
        // object's children.
        return mChildHomeInfo;
    }

    /**
     * 成約済みかどうか true なら 成約済み
     */
    public boolean isExpired() {
        return mHomeInfo.isExpired();
    }

    /**
     * 新規掲載日時を取得します。
     */
    public Calendar getRegDate() {
        return mRegDate;
    }

    /**
     * アーカイブ物件かどうかを取得します。
     */
    public boolean isArchived() {
        return isArchived;
    }

    /**
     * 物件一覧に存在しているかどうかを取得します。
     */
    public boolean isPropertyExists() {
        return isPropertyExists;
    }

    /**
     * 成約済みのセルを表示するかどうか アーカイブ物件または物件一覧に存在しない場合成約済みのセルを表示する
     */
    public boolean isShownExpiredCell() {
        // True when the entry is archived or missing from the listing. For example, archived false
        // with isPropertyExists false gives true, and archived false with isPropertyExists true
        // gives false.
        return isArchived || !isPropertyExists;
    }

    public boolean isTargetQuestions(List<String> inquiredHomes) {
        // The combined test comes down to this: the entry counts as expired unless it exists in
        // the listing, is not archived and HomeInfo.isExpired is false.
        boolean isExpiredHome = (!isPropertyExists
                || isArchived && getChildHomeInfo().isEmpty() || isArchived || isExpired());
        // Returns true only for a native HomeInfo that passes that test and whose PSID is not in
        // inquiredHomes. For example, an existing, unarchived, unexpired native home with PSID P
        // and inquiredHomes [P] gives false. inquiredHomes must be non-null whenever the earlier
        // checks pass, because contains is then called on it.
        return getHomeInfo().isNative() && !isExpiredHome
                && !inquiredHomes.contains(getPSID());
    }

    public void changeLeadingHome(String leadingPsid) {
        // Finds the first child whose PSID equals leadingPsid; child PSIDs must be non-null for
        // equals. If nothing matches, nothing changes.
        getChildHomeInfo()
                .stream()
                .filter(child -> child.getPSID().equals(leadingPsid))
                .findFirst()
                .ifPresent(leadingHomeInfo -> {
                    // The stream has already ended at findFirst before this runs, so changing the
                    // list here does not disturb the iteration. Children [A, B, C] with leading B
                    // become [B, A, C].
                    getChildHomeInfo().remove(leadingHomeInfo);
                    getChildHomeInfo().add(0, leadingHomeInfo);
                    // The right side is built from the current mHomeInfo before it is replaced,
                    // and createLeadingHomeInfo depends on this to read the old parent values.
                    mHomeInfo = createLeadingHomeInfo(leadingHomeInfo);
                });
    }

    private HomeInfo createLeadingHomeInfo(HomeInfo leadingHomeInfo) {
        ResponseHomeSearchGroupsPositionCoordinateEntity positionCoordinate;
        // With no parent coordinate the new entry gets latitude and longitude 0. Otherwise the
        // parent's values are copied into a new entity instead of sharing the old one.
        if (mHomeInfo.getPositionCoordinate() == null) {
            positionCoordinate = new ResponseHomeSearchGroupsPositionCoordinateEntity(0d, 0d);
        } else {
            positionCoordinate = new ResponseHomeSearchGroupsPositionCoordinateEntity(mHomeInfo.getPositionCoordinate().getLatitude(), mHomeInfo.getPositionCoordinate().getLongitude());
        }

        // The arguments come from two sources. Client, IDs, URLs, rent, fees, deposit, reward, the
        // layout, bus and rent sort values, expiry, images and station walks come from the leading
        // child. Access, railway, station, address, walk, bus, layout, floor, story, area, the
        // build date string, type, floor-area sort, type, city and station IDs, newly, inquiry
        // state and ex flags come from the current parent. The Calendar argument is parsed from
        // the child's build date.
        return HomeInfo.createInstance(
                leadingHomeInfo.getClient(),
                leadingHomeInfo.getClientID(),
                leadingHomeInfo.getClientLogoURL(),
                leadingHomeInfo.getPSID(),
                leadingHomeInfo.getGroupID(),
                leadingHomeInfo.getDealer(),
                leadingHomeInfo.getTabletURL(),
                leadingHomeInfo.getSmartphoneURL(),
                mHomeInfo.getAccessInfo1(),
                mHomeInfo.getAccessInfo2(),
                mHomeInfo.getAccessInfo3(),
                mHomeInfo.getRailway(),
                mHomeInfo.getStation(),
                mHomeInfo.getAddress(),
                mHomeInfo.getWalk(),
                mHomeInfo.getBus(),
                leadingHomeInfo.getRent(),
                leadingHomeInfo.getMaintenanceFee(),
                leadingHomeInfo.getDeposit(),
                leadingHomeInfo.getReward(),
                mHomeInfo.getLayout1(),
                mHomeInfo.getFloor(),
                mHomeInfo.getStory(),
                mHomeInfo.getFloorArea1(),
                mHomeInfo.getBuildDate(),
                mHomeInfo.getType(),
                mHomeInfo.getSortFloorArea(),
                leadingHomeInfo.getSortLayout1(),
                leadingHomeInfo.getSortBus(),
                leadingHomeInfo.getSortRent(),
                leadingHomeInfo.getSortRentWithFee(),
                convertDate2Calendar(leadingHomeInfo.getBuildDate()),
                leadingHomeInfo.getExpDate(),
                mHomeInfo.getTypeID(),
                mHomeInfo.isNewly(),
                mHomeInfo.getCityID(),
                mHomeInfo.getStationID(),
                mHomeInfo.getStationIDs(),
                leadingHomeInfo.getHousingImagePlanURL(),
                leadingHomeInfo.getHousingImageInteriorURL(),
                leadingHomeInfo.getBigHousingImgURL(),
                mHomeInfo.getMultipleInquiryChecked(),
                mHomeInfo.isEx3(),
                mHomeInfo.isEx5(),
                mHomeInfo.isEx74(),
                mHomeInfo.isEx100(),
                leadingHomeInfo.getStationAndWalks(),
                positionCoordinate);
    }

    private Calendar convertDate2Calendar(String strDate) {
        Calendar calendar = null;
        try {
            // Null, empty, "0" and "-" inputs are not parsed. The fixed literal below is parsed in
            // their place, and any other string goes to CMSDateUtil.convertToCalendar unchanged.
            if (strDate == null || strDate.isEmpty()
                    || "0".equals(strDate) || "-".equals(strDate)) {
                calendar = CMSDateUtil
                        .convertToCalendar("00000000000000");
            } else {
                calendar = CMSDateUtil.convertToCalendar(strDate);
            }
        } catch (ParseException e) {
            // 変換できない場合はnullを返す
        }
        // A ParseException from either branch leaves calendar null, so the new HomeInfo then gets
        // a null build-date Calendar.
        return calendar;
    }
}
