/*
 * Binds the other-options row of the bookmark search options: a LinearLayout root with a title
 * text view and a detail text view. The inflate overloads inflate the row and finish in bind,
 * which can also wrap a view inflated elsewhere. bind resolves itemDetail and then itemTitle, and
 * throws a NullPointerException naming the first id not found, so both public fields are non-null
 * on any built instance.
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

public final class NewlyArrivalBookmarkSearchOptionOtherOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final TextView itemTitle;

  private NewlyArrivalBookmarkSearchOptionOtherOptionsBinding(@NonNull LinearLayout rootView,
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
  public static NewlyArrivalBookmarkSearchOptionOtherOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates without a parent or attaching, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionOtherOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout parameters; attaching is left to
    // addView below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.newly_arrival_bookmark_search_option_other_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionOtherOptionsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.itemDetail;
      TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      // Reached only when itemDetail exists, so a failure from here on reports itemTitle.
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new NewlyArrivalBookmarkSearchOptionOtherOptionsBinding((LinearLayout) rootView,
          itemDetail, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
