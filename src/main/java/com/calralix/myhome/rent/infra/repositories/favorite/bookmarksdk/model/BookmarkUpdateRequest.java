/*
 * Payload for one bookmark change, used as the body of userBookmarkPost and as each element of
 * BatchBookmarkUpdateRequest.bookmarks. Fields are plain nullable values mapped by Gson to
 * camelCase JSON keys; no validation or defaults are applied, so whatever the caller sets is sent
 * as is.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * BookmarkUpdateRequest
 */
public class BookmarkUpdateRequest {
  /**
   * Held as a String; this class neither parses nor checks its format.
   */
  @SerializedName("createdAt")
  private String createdAt = null;

  @SerializedName("registrationType")
  private String registrationType = null;

  @SerializedName("groupId")
  private String groupId = null;

  @SerializedName("psid")
  private String psid = null;

  @SerializedName("userAgent")
  private String userAgent = null;

  /**
   * A nullable Integer rather than a boolean, so unset (null) differs from 0; null is dropped from
   * the JSON under Gson's defaults.
   */
  @SerializedName("isDeveloper")
  private Integer isDeveloper = null;

  /**
   * Get createdAt
   * @return createdAt
   **/
  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  /**
   * Get registrationType
   * @return registrationType
   **/
  public String getRegistrationType() {
    return registrationType;
  }

  public void setRegistrationType(String registrationType) {
    this.registrationType = registrationType;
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
   * Get userAgent
   * @return userAgent
   **/
  public String getUserAgent() {
    return userAgent;
  }

  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
  }

  /**
   * Get isDeveloper
   * @return isDeveloper
   **/
  public Integer getIsDeveloper() {
    return isDeveloper;
  }

  public void setIsDeveloper(Integer isDeveloper) {
    this.isDeveloper = isDeveloper;
  }
}
