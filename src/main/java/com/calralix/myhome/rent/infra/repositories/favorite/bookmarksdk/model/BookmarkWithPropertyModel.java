/*
 * Plain Gson holder for one bookmarked home. Values arrive through the @SerializedName keys, and
 * each getter returns its field unchanged, so nothing here computes, trims or defaults a value.
 * Most values, including coordinates, dates and the bookmark count, are kept as strings, so
 * numeric or date handling happens where they are read. The only typed exceptions are the two
 * boxed Boolean flags and the nested items list.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One bookmark with its home, as the bookmark list returns it. The wire keys are the camelCase
 * names below; a key missing from the response leaves its field null.
 */
public class BookmarkWithPropertyModel {
  /**
   * psid and groupId use the same wire names that BookmarkModel reads.
   */
  @SerializedName("psid")
  private String psid = null;

  @SerializedName("groupId")
  private String groupId = null;

  @SerializedName("clientId")
  private String clientId = null;

  @SerializedName("clientLogoUrl")
  private String clientLogoUrl = null;

  @SerializedName("vClient")
  private String vClient = null;

  @SerializedName("vDealer")
  private String vDealer = null;

  @SerializedName("tabletUrl")
  private String tabletUrl = null;

  @SerializedName("smartphoneUrl")
  private String smartphoneUrl = null;

  @SerializedName("vAccess")
  private String vAccess = null;

  @SerializedName("vRailway")
  private String vRailway = null;

  @SerializedName("vStation")
  private String vStation = null;

  @SerializedName("vAddress")
  private String vAddress = null;

  @SerializedName("vWalk")
  private String vWalk = null;

  @SerializedName("vBus")
  private String vBus = null;

  @SerializedName("cityId")
  private String cityId = null;

  /**
   * stationIds is a single String, not a list; splitting it into separate ids is left to the
   * caller.
   */
  @SerializedName("stationIds")
  private String stationIds = null;

  @SerializedName("stationAndWalks")
  private String stationAndWalks = null;

  /**
   * Coordinates are strings. Gson's String adapter also accepts a JSON number and keeps its text,
   * so 35.68 arrives as "35.68" and must be parsed before use.
   */
  @SerializedName("latitude")
  private String latitude = null;

  @SerializedName("longitude")
  private String longitude = null;

  @SerializedName("vRent")
  private String vRent = null;

  @SerializedName("vMaintenanceFee")
  private String vMaintenanceFee = null;

  @SerializedName("vDeposit")
  private String vDeposit = null;

  @SerializedName("vReward")
  private String vReward = null;

  @SerializedName("vLayout")
  private String vLayout = null;

  @SerializedName("vFloor")
  private String vFloor = null;

  @SerializedName("vStory")
  private String vStory = null;

  @SerializedName("vFloorArea")
  private String vFloorArea = null;

  @SerializedName("vBuildDate")
  private String vBuildDate = null;

  @SerializedName("vType")
  private String vType = null;

  @SerializedName("typeId")
  private String typeId = null;

  /**
   * buildDate, expDate and createdAt stay raw text. No format is checked here, so a malformed
   * value fails only where a caller parses it.
   */
  @SerializedName("buildDate")
  private String buildDate = null;

  @SerializedName("expDate")
  private String expDate = null;

  /**
   * isNewly is a String, unlike expired and propertyExists. A JSON true arrives as the text true,
   * because Gson's String adapter turns a boolean token into its text.
   */
  @SerializedName("isNewly")
  private String isNewly = null;

  @SerializedName("ex3")
  private String ex3 = null;

  @SerializedName("ex5")
  private String ex5 = null;

  @SerializedName("ex74")
  private String ex74 = null;

  @SerializedName("ex100")
  private String ex100 = null;

  @SerializedName("vImage")
  private String vImage = null;

  /**
   * The boxed type allows three states: true, false, or null when the key is missing or JSON null.
   * A string value is parsed as well, so "true" in any letter case reads as true and other text
   * reads as false.
   */
  @SerializedName("expired")
  private Boolean expired = null;

  @SerializedName("propertyExists")
  private Boolean propertyExists = null;

  @SerializedName("housingImgUrlPlan")
  private String housingImgUrlPlan = null;

  @SerializedName("housingImgUrlBig")
  private String housingImgUrlBig = null;

  /**
   * A JSON number such as 12 is stored here as the text "12".
   */
  @SerializedName("bookmarkCount")
  private String bookmarkCount = null;

  @SerializedName("createdAt")
  private String createdAt = null;

  @SerializedName("owner")
  private String owner = null;

  /**
   * Null when the key is absent and empty for an empty array, so callers need both checks.
   */
  @SerializedName("items")
  private List<BookmarkWithPropertyItemModel> items = null;

  /**
   * Getters use bean names, such as getVClient for vClient. Gson reads the fields and not these
   * getters, so renaming a getter affects only Java and Kotlin callers.
   */
  public String getPsid() {
    return psid;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getClientId() {
    return clientId;
  }

  public String getClientLogoUrl() {
    return clientLogoUrl;
  }

  public String getVClient() {
    return vClient;
  }

  public String getVDealer() {
    return vDealer;
  }

  public String getTabletUrl() {
    return tabletUrl;
  }

  public String getSmartphoneUrl() {
    return smartphoneUrl;
  }

  public String getVAccess() {
    return vAccess;
  }

  public String getVRailway() {
    return vRailway;
  }

  public String getVStation() {
    return vStation;
  }

  public String getVAddress() {
    return vAddress;
  }

  public String getVWalk() {
    return vWalk;
  }

  public String getVBus() {
    return vBus;
  }

  public String getCityId() {
    return cityId;
  }

  public String getStationIds() {
    return stationIds;
  }

  public String getStationAndWalks() {
    return stationAndWalks;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getVRent() {
    return vRent;
  }

  public String getVMaintenanceFee() {
    return vMaintenanceFee;
  }

  public String getVDeposit() {
    return vDeposit;
  }

  public String getVReward() {
    return vReward;
  }

  public String getVLayout() {
    return vLayout;
  }

  public String getVFloor() {
    return vFloor;
  }

  public String getVStory() {
    return vStory;
  }

  public String getVFloorArea() {
    return vFloorArea;
  }

  public String getVBuildDate() {
    return vBuildDate;
  }

  public String getVType() {
    return vType;
  }

  public String getTypeId() {
    return typeId;
  }

  public String getBuildDate() {
    return buildDate;
  }

  public String getExpDate() {
    return expDate;
  }

  public String getIsNewly() {
    return isNewly;
  }

  public String getEx3() {
    return ex3;
  }

  public String getEx5() {
    return ex5;
  }

  public String getEx74() {
    return ex74;
  }

  public String getEx100() {
    return ex100;
  }

  public String getVImage() {
    return vImage;
  }

  public Boolean getExpired() {
    return expired;
  }

  public Boolean getPropertyExists() {
    return propertyExists;
  }

  public String getHousingImgUrlPlan() {
    return housingImgUrlPlan;
  }

  public String getHousingImgUrlBig() {
    return housingImgUrlBig;
  }

  public String getBookmarkCount() {
    return bookmarkCount;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getOwner() {
    return owner;
  }

  /**
   * Returns the field's own list object, not a copy, so a caller's changes to it are seen by later
   * getItems calls.
   */
  public List<BookmarkWithPropertyItemModel> getItems() {
    return items;
  }
}
