/*
 * Binds the sub_search_place layout, a LinearLayout root with three TextViews: show_address,
 * show_distance and show_railway. Besides being inflated on its own, it is bound by
 * SubSearchDetailBinding over the view that binding finds under ID place. That view must therefore
 * contain all three children and itself be a LinearLayout.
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

public final class SubSearchPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showAddress;

  @NonNull
  public final TextView showDistance;

  @NonNull
  public final TextView showRailway;

  private SubSearchPlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView showAddress,
      @NonNull TextView showDistance, @NonNull TextView showRailway) {
    this.rootView = rootView;
    this.showAddress = showAddress;
    this.showDistance = showDistance;
    this.showRailway = showRailway;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubSearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root; a true attachToParent
    // later needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sub_search_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubSearchPlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order address, distance, railway. A break leaves id on the first
    // one missing, so the exception names that one; when called from SubSearchDetailBinding, the
    // exception propagates out of that binding's bind.
    missingId: {
      id = R.id.show_address;
      TextView showAddress = ViewBindings.findChildViewById(rootView, id);
      if (showAddress == null) {
        break missingId;
      }

      id = R.id.show_distance;
      TextView showDistance = ViewBindings.findChildViewById(rootView, id);
      if (showDistance == null) {
        break missingId;
      }

      id = R.id.show_railway;
      TextView showRailway = ViewBindings.findChildViewById(rootView, id);
      if (showRailway == null) {
        break missingId;
      }

      // This cast runs only once all three lookups have succeeded.
      return new SubSearchPlaceBinding((LinearLayout) rootView, showAddress, showDistance,
          showRailway);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
