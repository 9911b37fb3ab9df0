/*
 * Binds the location row of the bookmark search options: a LinearLayout root with one detail text
 * view and, unlike the item, money, other-options and sort rows, no title view. Both inflate
 * overloads lead to bind. bind resolves itemDetail by id and throws a NullPointerException naming
 * it when the view is absent, so the public field is set only when found.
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

public final class NewlyArrivalBookmarkSearchOptionLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDetail;

  private NewlyArrivalBookmarkSearchOptionLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDetail) {
    this.rootView = rootView;
    this.itemDetail = itemDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attaching means no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only provides layout parameters, and addView below requires it to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.newly_arrival_bookmark_search_option_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionLocationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.itemDetail;
      TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new NewlyArrivalBookmarkSearchOptionLocationBinding((LinearLayout) rootView,
          itemDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
