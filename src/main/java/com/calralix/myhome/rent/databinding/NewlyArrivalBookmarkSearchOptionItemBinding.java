/*
 * Binds a bookmark search-option row, a LinearLayout root with a title text view and a detail text
 * view. The inflate overloads inflate the row layout and pass its root to bind. bind looks up
 * itemDetail and then itemTitle by id and throws a NullPointerException naming the first one
 * missing. The money, other-options and sort row bindings look up the same two ids, each in its
 * own layout.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class NewlyArrivalBookmarkSearchOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final TextView itemTitle;

  private NewlyArrivalBookmarkSearchOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDetail, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDetail = itemDetail;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row gets no layout parameters from a
    // list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; adding is done separately below, and with
    // attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.newly_arrival_bookmark_search_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.itemDetail;
      TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      // Runs only after itemDetail was found. If only itemTitle is missing, id now holds
      // R.id.itemTitle and the message names it.
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NewlyArrivalBookmarkSearchOptionItemBinding((LinearLayout) rootView, itemDetail,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
