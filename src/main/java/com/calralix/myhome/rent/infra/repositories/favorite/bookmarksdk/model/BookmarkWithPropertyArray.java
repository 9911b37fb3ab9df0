/*
 * Gson fills this page wrapper. The three Integer paging fields are boxed, so an absent key reads
 * as null rather than zero.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of the user's bookmarks with their homes.
 */
public class BookmarkWithPropertyArray {
  @SerializedName("bookmarks")
  private List<BookmarkWithPropertyModel> bookmarks = null;

  @SerializedName("limit")
  private Integer limit = null;

  /**
   * Unboxing a null totalPages or currentPage for arithmetic or comparison throws, so check it
   * before paging.
   */
  @SerializedName("totalPages")
  private Integer totalPages = null;

  @SerializedName("currentPage")
  private Integer currentPage = null;

  public List<BookmarkWithPropertyModel> getBookmarks() {
    return bookmarks;
  }

  public Integer getLimit() {
    return limit;
  }

  public Integer getTotalPages() {
    return totalPages;
  }

  public Integer getCurrentPage() {
    return currentPage;
  }
}
