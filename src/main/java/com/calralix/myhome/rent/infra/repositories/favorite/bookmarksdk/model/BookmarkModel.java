package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * One bookmark of the user: the home and its building.
 */
public class BookmarkModel {
  @SerializedName("psid")
  private String psid = null;

  @SerializedName("groupId")
  private String groupId = null;

  public String getPsid() {
    return psid;
  }

  public String getGroupId() {
    return groupId;
  }
}
