/*
 * Binds a LinearLayout holding a location search box header and a ListView of railway cities. bind
 * first finds the search box view and wraps it in its own header binding, then finds the list. If
 * either id is absent it throws a NullPointerException naming that id. inflate builds the layout
 * and passes it through bind.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemRailwayCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListviewLocationSearchboxHeaderBinding locationSearchBox;

  @NonNull
  public final ListView railwayCityList;

  private ItemRailwayCityListBinding(@NonNull LinearLayout rootView,
      @NonNull ListviewLocationSearchboxHeaderBinding locationSearchBox,
      @NonNull ListView railwayCityList) {
    this.rootView = rootView;
    this.locationSearchBox = locationSearchBox;
    this.railwayCityList = railwayCityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRailwayCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRailwayCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_railway_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRailwayCityListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id tracks the lookup in progress, so the message after the block names the one that
      // failed.
      id = R.id.location_search_box;
      View locationSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchBox == null) {
        break missingId;
      }
      // The header is bound before railway_city_list is searched, so an exception from that bind
      // ends this method before the list lookup.
      ListviewLocationSearchboxHeaderBinding binding_locationSearchBox = ListviewLocationSearchboxHeaderBinding.bind(locationSearchBox);

      id = R.id.railway_city_list;
      ListView railwayCityList = ViewBindings.findChildViewById(rootView, id);
      if (railwayCityList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemRailwayCityListBinding((LinearLayout) rootView, binding_locationSearchBox,
          railwayCityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
