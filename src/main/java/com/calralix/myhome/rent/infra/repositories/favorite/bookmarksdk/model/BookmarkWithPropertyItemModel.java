/*
 * Gson model holding one nullable String per JSON key named in its @SerializedName annotations,
 * with each accessor only reading or writing that field and doing no conversion. Keys absent from
 * the JSON leave their fields null. Renaming a Java field is harmless as long as its annotation
 * string stays the same, while changing the string breaks the match to the JSON.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * BookmarkWithPropertyItemModel
 */
public class BookmarkWithPropertyItemModel {
  /**
   * Keys here are snake_case, so the annotation, not the field name, decides the match;
   * client_logo_url fills clientLogoUrl.
   */
  @SerializedName("client_logo_url")
  private String clientLogoUrl = null;

  /**
   * Fields starting with a lone lowercase v get accessors with a capital V, so vLayout0 is read
   * through getVLayout0.
   */
  @SerializedName("v_layout0")
  private String vLayout0 = null;

  @SerializedName("tablet_url")
  private String tabletUrl = null;

  @SerializedName("v_floor")
  private String vFloor = null;

  /**
   * Uses the key psid, spelled the same as in BookmarkUpdateRequest.
   */
  @SerializedName("psid")
  private String psid = null;

  @SerializedName("v_story")
  private String vStory = null;

  @SerializedName("client_id")
  private String clientId = null;

  /**
   * Kept as raw text; no date parsing happens in this class.
   */
  @SerializedName("build_date")
  private String buildDate = null;

  @SerializedName("v_reward")
  private String vReward = null;

  /**
   * Kept as a String, so any numeric use needs the caller to parse it and handle null or
   * non-numeric text.
   */
  @SerializedName("v_money0")
  private String vMoney0 = null;

  @SerializedName("v_deposit")
  private String vDeposit = null;

  /**
   * The JSON key is group_id here, while the request models send groupId.
   */
  @SerializedName("group_id")
  private String groupId = null;

  @SerializedName("v_address")
  private String vAddress = null;

  @SerializedName("smartphone_url")
  private String smartphoneUrl = null;

  @SerializedName("v_area0")
  private String vArea0 = null;

  @SerializedName("v_dealer")
  private String vDealer = null;

  /**
   * Get clientLogoUrl
   * @return clientLogoUrl
   **/
  public String getClientLogoUrl() {
    return clientLogoUrl;
  }

  public void setClientLogoUrl(String clientLogoUrl) {
    this.clientLogoUrl = clientLogoUrl;
  }

  /**
   * Get vLayout0
   * @return vLayout0
   **/
  public String getVLayout0() {
    return vLayout0;
  }

  public void setVLayout0(String vLayout0) {
    this.vLayout0 = vLayout0;
  }

  /**
   * Get tabletUrl
   * @return tabletUrl
   **/
  public String getTabletUrl() {
    return tabletUrl;
  }

  public void setTabletUrl(String tabletUrl) {
    this.tabletUrl = tabletUrl;
  }

  /**
   * Get vFloor
   * @return vFloor
   **/
  public String getVFloor() {
    return vFloor;
  }

  public void setVFloor(String vFloor) {
    this.vFloor = vFloor;
  }

  /**
   * Get psid
   * @return psid
   **/
  public String getPsid() {
    return psid;
  }

  public void setPsid(String psid) {
    this.psid = psid;
  }

  /**
   * Get vStory
   * @return vStory
   **/
  public String getVStory() {
    return vStory;
  }

  public void setVStory(String vStory) {
    this.vStory = vStory;
  }

  /**
   * Get clientId
   * @return clientId
   **/
  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  /**
   * Get buildDate
   * @return buildDate
   **/
  public String getBuildDate() {
    return buildDate;
  }

  public void setBuildDate(String buildDate) {
    this.buildDate = buildDate;
  }

  /**
   * Get vReward
   * @return vReward
   **/
  public String getVReward() {
    return vReward;
  }

  public void setVReward(String vReward) {
    this.vReward = vReward;
  }

  /**
   * Get vMoney0
   * @return vMoney0
   **/
  public String getVMoney0() {
    return vMoney0;
  }

  public void setVMoney0(String vMoney0) {
    this.vMoney0 = vMoney0;
  }

  /**
   * Get vDeposit
   * @return vDeposit
   **/
  public String getVDeposit() {
    return vDeposit;
  }

  public void setVDeposit(String vDeposit) {
    this.vDeposit = vDeposit;
  }

  /**
   * Get groupId
   * @return groupId
   **/
  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  /**
   * Get vAddress
   * @return vAddress
   **/
  public String getVAddress() {
    return vAddress;
  }

  public void setVAddress(String vAddress) {
    this.vAddress = vAddress;
  }

  /**
   * Get smartphoneUrl
   * @return smartphoneUrl
   **/
  public String getSmartphoneUrl() {
    return smartphoneUrl;
  }

  public void setSmartphoneUrl(String smartphoneUrl) {
    this.smartphoneUrl = smartphoneUrl;
  }

  /**
   * Get vArea0
   * @return vArea0
   **/
  public String getVArea0() {
    return vArea0;
  }

  public void setVArea0(String vArea0) {
    this.vArea0 = vArea0;
  }

  /**
   * Get vDealer
   * @return vDealer
   **/
  public String getVDealer() {
    return vDealer;
  }

  /**
   * Like every setter here, it stores the value without checks, and passing null clears the field.
   */
  public void setVDealer(String vDealer) {
    this.vDealer = vDealer;
  }
}
