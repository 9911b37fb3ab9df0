/*
 * Body for userBookmarkMultiplePost, wrapping a list of BookmarkUpdateRequest items under the JSON
 * key bookmarks.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * BatchBookmarkUpdateRequest
 */
public class BatchBookmarkUpdateRequest {
  @SerializedName("bookmarks")
  private List<BookmarkUpdateRequest> bookmarks = null;

  /**
   * Get bookmarks
   * @return bookmarks
   **/
  public List<BookmarkUpdateRequest> getBookmarks() {
    // Returns the held list itself, so edits by the caller change this request.
    return bookmarks;
  }

  public void setBookmarks(List<BookmarkUpdateRequest> bookmarks) {
    this.bookmarks = bookmarks;
  }
}
