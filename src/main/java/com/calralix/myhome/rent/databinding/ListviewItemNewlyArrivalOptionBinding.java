/*
 * Wraps one inflated list row layout and exposes its plain views and nine nested sub-layout
 * bindings as final fields, so callers reach each part without repeated id lookups. A caller
 * either uses inflate, which builds the layout from resources and hands the root to bind, or calls
 * bind directly on a root it already holds. bind looks up each required child by id in a fixed
 * order, wraps each included sub-layout in its own binding class, and builds the instance through
 * the private constructor. The first absent id ends the lookups and is thrown as a
 * NullPointerException naming that resource.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewItemNewlyArrivalOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NewlyArrivalBookmarkSearchOptionDeleteBinding delete;

  @NonNull
  public final RelativeLayout layoutNewlyArrivalItemAll;

  @NonNull
  public final LinearLayout layoutNewlyArrivalItemContainer;

  @NonNull
  public final NewlyArrivalBookmarkSearchOptionItemBinding listDistance;

  @NonNull
  public final NewlyArrivalBookmarkSearchOptionOtherOptionsBinding listFeelings;

  @NonNull
  public final NewlyArrivalBookmarkSearchOptionItemBinding listFloor;

  @NonNull
  public final NewlyArrivalBookmarkSearchOptionLocationBinding listLocation;

  @NonNull
  public final NewlyArrivalOptionNotificationBinding listNewlyArrivalOption;

  @NonNull
  public final NewlyArrivalBookmarkSearchOptionReadMoreBinding listReadMore;

  @NonNull
  public final NewlyArrivalBookmarkSearchOptionMoneyBinding listRent;

  @NonNull
  public final NewlyArrivalBookmarkSearchOptionSortBinding listSort;

  /**
   * Private so that instances come only from bind, which has already confirmed that every required
   * view exists.
   */
  private ListviewItemNewlyArrivalOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull NewlyArrivalBookmarkSearchOptionDeleteBinding delete,
      @NonNull RelativeLayout layoutNewlyArrivalItemAll,
      @NonNull LinearLayout layoutNewlyArrivalItemContainer,
      @NonNull NewlyArrivalBookmarkSearchOptionItemBinding listDistance,
      @NonNull NewlyArrivalBookmarkSearchOptionOtherOptionsBinding listFeelings,
      @NonNull NewlyArrivalBookmarkSearchOptionItemBinding listFloor,
      @NonNull NewlyArrivalBookmarkSearchOptionLocationBinding listLocation,
      @NonNull NewlyArrivalOptionNotificationBinding listNewlyArrivalOption,
      @NonNull NewlyArrivalBookmarkSearchOptionReadMoreBinding listReadMore,
      @NonNull NewlyArrivalBookmarkSearchOptionMoneyBinding listRent,
      @NonNull NewlyArrivalBookmarkSearchOptionSortBinding listSort) {
    this.rootView = rootView;
    this.delete = delete;
    this.layoutNewlyArrivalItemAll = layoutNewlyArrivalItemAll;
    this.layoutNewlyArrivalItemContainer = layoutNewlyArrivalItemContainer;
    this.listDistance = listDistance;
    this.listFeelings = listFeelings;
    this.listFloor = listFloor;
    this.listLocation = listLocation;
    this.listNewlyArrivalOption = listNewlyArrivalOption;
    this.listReadMore = listReadMore;
    this.listRent = listRent;
    this.listSort = listSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemNewlyArrivalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemNewlyArrivalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so the root can be added by hand below, while passing the
    // parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.listview_item_newly_arrival_option, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object wraps the same root that now sits in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ListviewItemNewlyArrivalOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.delete;
      // findChildViewById searches the views under rootView for the id, and a null result means
      // the layout has no such child.
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, which wraps that included
      // sub-layout with its own typed fields.
      NewlyArrivalBookmarkSearchOptionDeleteBinding deleteBinding = NewlyArrivalBookmarkSearchOptionDeleteBinding.bind(delete);

      // No lookup is done here because the root fills this field; a root of another type fails on
      // this cast with a ClassCastException.
      RelativeLayout layoutNewlyArrivalItemAll = (RelativeLayout) rootView;

      id = R.id.layoutNewlyArrivalItemContainer;
      LinearLayout layoutNewlyArrivalItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewlyArrivalItemContainer == null) {
        break missingId;
      }

      id = R.id.list_distance;
      View listDistance = ViewBindings.findChildViewById(rootView, id);
      if (listDistance == null) {
        break missingId;
      }
      NewlyArrivalBookmarkSearchOptionItemBinding listDistanceBinding = NewlyArrivalBookmarkSearchOptionItemBinding.bind(listDistance);

      id = R.id.list_feelings;
      View listFeelings = ViewBindings.findChildViewById(rootView, id);
      if (listFeelings == null) {
        break missingId;
      }
      NewlyArrivalBookmarkSearchOptionOtherOptionsBinding listFeelingsBinding = NewlyArrivalBookmarkSearchOptionOtherOptionsBinding.bind(listFeelings);

      id = R.id.list_floor;
      View listFloor = ViewBindings.findChildViewById(rootView, id);
      if (listFloor == null) {
        break missingId;
      }
      NewlyArrivalBookmarkSearchOptionItemBinding listFloorBinding = NewlyArrivalBookmarkSearchOptionItemBinding.bind(listFloor);

      id = R.id.list_location;
      View listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }
      NewlyArrivalBookmarkSearchOptionLocationBinding listLocationBinding = NewlyArrivalBookmarkSearchOptionLocationBinding.bind(listLocation);

      id = R.id.list_newly_arrival_option;
      View listNewlyArrivalOption = ViewBindings.findChildViewById(rootView, id);
      if (listNewlyArrivalOption == null) {
        break missingId;
      }
      NewlyArrivalOptionNotificationBinding listNewlyArrivalOptionBinding = NewlyArrivalOptionNotificationBinding.bind(listNewlyArrivalOption);

      id = R.id.list_readMore;
      View listReadMore = ViewBindings.findChildViewById(rootView, id);
      if (listReadMore == null) {
        break missingId;
      }
      NewlyArrivalBookmarkSearchOptionReadMoreBinding listReadMoreBinding = NewlyArrivalBookmarkSearchOptionReadMoreBinding.bind(listReadMore);

      id = R.id.list_rent;
      View listRent = ViewBindings.findChildViewById(rootView, id);
      if (listRent == null) {
        break missingId;
      }
      NewlyArrivalBookmarkSearchOptionMoneyBinding listRentBinding = NewlyArrivalBookmarkSearchOptionMoneyBinding.bind(listRent);

      id = R.id.list_sort;
      View listSort = ViewBindings.findChildViewById(rootView, id);
      if (listSort == null) {
        break missingId;
      }
      NewlyArrivalBookmarkSearchOptionSortBinding listSortBinding = NewlyArrivalBookmarkSearchOptionSortBinding.bind(listSort);

      // Reached only when all ten lookups succeeded; the root is cast once more for the
      // constructor's first argument.
      return new ListviewItemNewlyArrivalOptionBinding((RelativeLayout) rootView, deleteBinding,
          layoutNewlyArrivalItemAll, layoutNewlyArrivalItemContainer, listDistanceBinding,
          listFeelingsBinding, listFloorBinding, listLocationBinding, listNewlyArrivalOptionBinding,
          listReadMoreBinding, listRentBinding, listSortBinding);
    }
    // Leaving the labelled block early lands here with id still set to the lookup that failed: if
    // list_floor is absent, id holds R.id.list_floor and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
