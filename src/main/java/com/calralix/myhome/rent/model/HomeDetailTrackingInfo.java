/*
 * Bundles three analytics label strings: a screen name, a CV label and a menu label. Callers
 * choose a preset through the static factories, and each factory fixes all three strings for one
 * entry point. The constructor is private, so instances come from these factories or from a
 * Parcel. The class is Parcelable so the labels can be passed between components and read back.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeDetailTrackingInfo implements Parcelable {
    
    /* 一覧画面 */
    public static HomeDetailTrackingInfo createHouseDetailInfo() {
        // Search-list preset. It has the same screen and menu labels as the deep-link preset below
        // and differs only in its CV label.
        return new HomeDetailTrackingInfo("物件詳細", "_Search",
                "物件詳細画面");
    }

    /* Deep Link */
    public static HomeDetailTrackingInfo createHouseDetailDeeplinkInfo() {
        return new HomeDetailTrackingInfo("物件詳細", "_DeepLink",
                "物件詳細画面");
    }

    /* ブックマーク一覧画面 */
    public static HomeDetailTrackingInfo createFavoriteDetailInfo() {
        return new HomeDetailTrackingInfo("ブックマーク詳細", "_Bookmark",
                "ブックマーク詳細画面");
    }

    /* ブックマーク件数超過ダイアログ */
    public static HomeDetailTrackingInfo createModalDetailInfo() {
        return new HomeDetailTrackingInfo("ブックマーク詳細", "_BookmarkLimitNotify",
                "ブックマーク詳細画面");
    }

    /* 新着お知らせタブ通知ON時 */
    public static HomeDetailTrackingInfo createNewlyArrivalDetailInfo() {
        return new HomeDetailTrackingInfo("新着お知らせ物件詳細",
                "_OpenNewAlertNotify", "新着お知らせ画面からの詳細ページ");
    }

    /* 新着タブTOP画面 */
    public static HomeDetailTrackingInfo createNewArrivalTopDetailInfo() {
        // The CV label _OpenNewAlertNotify is shared by the newly-arrived, new-tab top and map
        // search presets, so only the screen and menu labels tell them apart.
        return new HomeDetailTrackingInfo("新着タブ", "_OpenNewAlertNotify",
                "新着タブTOP画面からの詳細ページ");
    }

    /* 地図検索画面 */
    public static HomeDetailTrackingInfo createMapHomeSearchDetailInfo() {
        return new HomeDetailTrackingInfo("地図検索画面", "_OpenNewAlertNotify",
                "地図検索画面からの詳細ページ");
    }

    /* 子物件詳細一覧画面 */
    public static HomeDetailTrackingInfo createOrganizedHomeDetailInfo() {
        // This preset and the three that follow, down to the image viewer, all use the CV label
        // _ChildDetail and differ only in their screen and menu labels.
        return new HomeDetailTrackingInfo("子物件詳細画面", "_ChildDetail",
                "子物件詳細画面");
    }

    public static HomeDetailTrackingInfo createGatheredHomeImages() {
        return new HomeDetailTrackingInfo("画像まとめ画面", "_ChildDetail",
                "画像まとめ画面");
    }

    public static HomeDetailTrackingInfo createGatheredHomeImagesGroupByDealer() {
        return new HomeDetailTrackingInfo("不動産別画像まとめ画面", "_ChildDetail",
                "不動産会社別画像まとめ画面");
    }

    public static HomeDetailTrackingInfo createImageViewerForGatheredHomeImages() {
        return new HomeDetailTrackingInfo("画像まとめ用画像ビューアー", "_ChildDetail",
                "画像まとめ用画像ビューアー");
    }

    /* 一覧画面からの問い合わせ */
    public static HomeDetailTrackingInfo createTapCardInquiry(
            String screenName) {
        // Unlike the other factories, this one takes the screen name from the caller, while the CV
        // label and menu label stay fixed.
        return new HomeDetailTrackingInfo(screenName, "tap_inquiry",
                "一覧画面からの問い合わせ");
    }

    private String screenName; // アクセス解析のscreenName
    private String cvLabel; // アクセス解析のCVラベル
    private String menuLabel; // アクセス解析のメニューラベル

    /**
     * The constructor is private, so a new label combination needs a new factory in this class.
     */
    private HomeDetailTrackingInfo(String screenName, String cvLabel,
                                   String menuLabel) {
        this.screenName = screenName;
        this.cvLabel = cvLabel;
        this.menuLabel = menuLabel;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getCVLabel() {
        return cvLabel;
    }

    public String getMenuLabel() {
        return menuLabel;
    }

    private HomeDetailTrackingInfo(Parcel in) {
        this.screenName = in.readString();
        this.cvLabel = in.readString();
        this.menuLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The screenName, cvLabel, menuLabel write order must match the reads in the Parcel
        // constructor.
        out.writeString(screenName);
        out.writeString(cvLabel);
        out.writeString(menuLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HomeDetailTrackingInfo> CREATOR = new Parcelable.Creator<HomeDetailTrackingInfo>() {
        public HomeDetailTrackingInfo createFromParcel(Parcel in) {
            return new HomeDetailTrackingInfo(in);
        }

        public HomeDetailTrackingInfo[] newArray(int size) {
            return new HomeDetailTrackingInfo[size];
        }
    };
}
