/*
 * Request body for userBookmarkAttentionBookmarkSettingPost, serialized by Gson using the JSON
 * keys given in the @SerializedName annotations.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * AttentionBookmarkSettingRequest
 */
public class AttentionBookmarkSettingRequest {
  /**
   * Kept as a nullable Integer, not a boolean; left null it is omitted from the JSON under Gson's
   * default settings.
   */
  @SerializedName("suppressAttentionBookmark")
  private Integer suppressAttentionBookmark = null;

  @SerializedName("groupId")
  private String groupId = null;

  /**
   * Get suppressAttentionBookmark
   * @return suppressAttentionBookmark
   **/
  public Integer getSuppressAttentionBookmark() {
    return suppressAttentionBookmark;
  }

  public void setSuppressAttentionBookmark(Integer suppressAttentionBookmark) {
    this.suppressAttentionBookmark = suppressAttentionBookmark;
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
}
