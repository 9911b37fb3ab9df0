/*
 * Binds the search_result_expired layout: a LinearLayout root exposed both through getRoot and as
 * searchResultExpired, plus an ImageView and a TextView found by id. inflate produces the view
 * tree, bind checks the two children and builds the instance, and the private constructor stores
 * what bind found.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class SearchResultExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView housingImageExpired;

  /**
   * Refers to the root itself, not a child, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout searchResultExpired;

  @NonNull
  public final TextView textUnreadExpired;

  private SearchResultExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView housingImageExpired, @NonNull LinearLayout searchResultExpired,
      @NonNull TextView textUnreadExpired) {
    this.rootView = rootView;
    this.housingImageExpired = housingImageExpired;
    this.searchResultExpired = searchResultExpired;
    this.textUnreadExpired = textUnreadExpired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach the view; when attachToParent is true it is added to parent
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static SearchResultExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultExpiredBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // housingImageExpired is looked up before textUnreadExpired; with both absent, the exception
    // names housingImageExpired.
    missingId: {
      id = R.id.housingImageExpired;
      ImageView housingImageExpired = ViewBindings.findChildViewById(rootView, id);
      if (housingImageExpired == null) {
        break missingId;
      }

      // Taken from the root between the two lookups; the cast needs the layout's root to be a
      // LinearLayout.
      LinearLayout searchResultExpired = (LinearLayout) rootView;

      id = R.id.textUnreadExpired;
      TextView textUnreadExpired = ViewBindings.findChildViewById(rootView, id);
      if (textUnreadExpired == null) {
        break missingId;
      }

      return new SearchResultExpiredBinding((LinearLayout) rootView, housingImageExpired,
          searchResultExpired, textUnreadExpired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
