/*
 * Holder that Gson fills from a response's bookmarks array.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The user's bookmarks.
 */
public class BookmarkArray {
  /**
   * Stays null when the key is absent, so callers must check before iterating.
   */
  @SerializedName("bookmarks")
  private List<BookmarkModel> bookmarks = null;

  public List<BookmarkModel> getBookmarks() {
    return bookmarks;
  }
}
