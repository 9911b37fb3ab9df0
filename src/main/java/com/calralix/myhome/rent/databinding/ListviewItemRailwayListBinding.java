/*
 * Holds the two text views and the image view of one list row layout, each found by id once and
 * stored as a final field. inflate turns the layout into views and passes the root to bind; bind
 * also accepts a root the caller already has. bind checks the ids in the order itemRailway,
 * railway_company, railwayImage, and the first one that is absent is thrown as a
 * NullPointerException with its resource name.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewItemRailwayListBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout; bind casts the root passed to it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemRailway;

  @NonNull
  public final TextView railwayCompany;

  /**
   * The only non-text child, looked up as an ImageView, so a view of another type under this id
   * fails on assignment.
   */
  @NonNull
  public final ImageView railwayImage;

  private ListviewItemRailwayListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemRailway, @NonNull TextView railwayCompany,
      @NonNull ImageView railwayImage) {
    this.rootView = rootView;
    this.itemRailway = itemRailway;
    this.railwayCompany = railwayCompany;
    this.railwayImage = railwayImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemRailwayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemRailwayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the parent only supplies layout params, and the optional addView
    // follows.
    View root = inflater.inflate(R.layout.listview_item_railway_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemRailwayListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.itemRailway;
      // A null result from the search under rootView means this row layout has no such child.
      TextView itemRailway = ViewBindings.findChildViewById(rootView, id);
      if (itemRailway == null) {
        break missingId;
      }

      id = R.id.railway_company;
      TextView railwayCompany = ViewBindings.findChildViewById(rootView, id);
      if (railwayCompany == null) {
        break missingId;
      }

      id = R.id.railwayImage;
      ImageView railwayImage = ViewBindings.findChildViewById(rootView, id);
      if (railwayImage == null) {
        break missingId;
      }

      // Reached only after all three lookups returned a view.
      return new ListviewItemRailwayListBinding((RelativeLayout) rootView, itemRailway,
          railwayCompany, railwayImage);
    }
    // id still names the failed lookup here, so for a missing railway_company the message gives
    // R.id.railway_company's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
