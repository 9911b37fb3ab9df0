/*
 * Request body holding one nullable flag that Gson maps to the JSON key "canSearched"; it stays
 * null until the setter is called.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * ユーザー設定情報
 */
public class UserSettingUpdateRequest {
  @SerializedName("canSearched")
  private Boolean canSearched = null;

  @Nullable
  public Boolean getCanSearched() {
    return canSearched;
  }

  public void setCanSearched(@Nullable Boolean canSearched) {
    this.canSearched = canSearched;
  }
}
