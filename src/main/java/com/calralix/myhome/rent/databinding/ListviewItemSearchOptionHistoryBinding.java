/*
 * Binds one list row made entirely of included sub-layouts, wrapping each in the binding class for
 * its layout and keeping the results as final fields. inflate builds the row and hands its root to
 * bind, or bind wraps a root the caller already holds. bind looks up eight ids in a fixed order,
 * builds each nested binding as soon as its view is found, and stops at the first missing id,
 * which is thrown as a NullPointerException naming the resource. Three nested binding classes
 * serve the eight fields, so several fields are separate instances of one class.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewItemSearchOptionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchOptionHistoryItem2Binding listAge;

  @NonNull
  public final SearchOptionHistoryItem1Binding listFeelings;

  @NonNull
  public final SearchOptionHistoryItem2Binding listFloor;

  @NonNull
  public final SearchOptionHistoryItem1Binding listFloorNum;

  @NonNull
  public final SearchOptionHistoryItem1Binding listLocation;

  @NonNull
  public final SearchOptionHistoryItem1Binding listPropertyType;

  @NonNull
  public final SearchOptionHistoryItem3Binding listRent;

  @NonNull
  public final SearchOptionHistoryItem1Binding listStructure;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ListviewItemSearchOptionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SearchOptionHistoryItem2Binding listAge,
      @NonNull SearchOptionHistoryItem1Binding listFeelings,
      @NonNull SearchOptionHistoryItem2Binding listFloor,
      @NonNull SearchOptionHistoryItem1Binding listFloorNum,
      @NonNull SearchOptionHistoryItem1Binding listLocation,
      @NonNull SearchOptionHistoryItem1Binding listPropertyType,
      @NonNull SearchOptionHistoryItem3Binding listRent,
      @NonNull SearchOptionHistoryItem1Binding listStructure) {
    this.rootView = rootView;
    this.listAge = listAge;
    this.listFeelings = listFeelings;
    this.listFloor = listFloor;
    this.listFloorNum = listFloorNum;
    this.listLocation = listLocation;
    this.listPropertyType = listPropertyType;
    this.listRent = listRent;
    this.listStructure = listStructure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemSearchOptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no container layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemSearchOptionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the explicit addView below controls attachment.
    View root = inflater.inflate(R.layout.listview_item_search_option_history, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemSearchOptionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.list_age;
      // findChildViewById searches the views under rootView, and a null result sends control to
      // the throw below.
      View listAge = ViewBindings.findChildViewById(rootView, id);
      if (listAge == null) {
        break missingId;
      }
      // Each nested binding is built right after its lookup, so a later missing id aborts only
      // after earlier sub-layouts were already wrapped.
      SearchOptionHistoryItem2Binding listAgeBinding = SearchOptionHistoryItem2Binding.bind(listAge);

      id = R.id.list_feelings;
      View listFeelings = ViewBindings.findChildViewById(rootView, id);
      if (listFeelings == null) {
        break missingId;
      }
      SearchOptionHistoryItem1Binding listFeelingsBinding = SearchOptionHistoryItem1Binding.bind(listFeelings);

      id = R.id.list_floor;
      View listFloor = ViewBindings.findChildViewById(rootView, id);
      if (listFloor == null) {
        break missingId;
      }
      SearchOptionHistoryItem2Binding listFloorBinding = SearchOptionHistoryItem2Binding.bind(listFloor);

      id = R.id.list_floor_num;
      View listFloorNum = ViewBindings.findChildViewById(rootView, id);
      if (listFloorNum == null) {
        break missingId;
      }
      SearchOptionHistoryItem1Binding listFloorNumBinding = SearchOptionHistoryItem1Binding.bind(listFloorNum);

      id = R.id.list_location;
      View listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }
      SearchOptionHistoryItem1Binding listLocationBinding = SearchOptionHistoryItem1Binding.bind(listLocation);

      id = R.id.list_property_type;
      View listPropertyType = ViewBindings.findChildViewById(rootView, id);
      if (listPropertyType == null) {
        break missingId;
      }
      SearchOptionHistoryItem1Binding listPropertyTypeBinding = SearchOptionHistoryItem1Binding.bind(listPropertyType);

      id = R.id.list_rent;
      View listRent = ViewBindings.findChildViewById(rootView, id);
      if (listRent == null) {
        break missingId;
      }
      SearchOptionHistoryItem3Binding listRentBinding = SearchOptionHistoryItem3Binding.bind(listRent);

      id = R.id.list_structure;
      View listStructure = ViewBindings.findChildViewById(rootView, id);
      if (listStructure == null) {
        break missingId;
      }
      SearchOptionHistoryItem1Binding listStructureBinding = SearchOptionHistoryItem1Binding.bind(listStructure);

      // Reached only when all eight lookups found a view; the root is cast for the constructor's
      // first argument.
      return new ListviewItemSearchOptionHistoryBinding((LinearLayout) rootView, listAgeBinding,
          listFeelingsBinding, listFloorBinding, listFloorNumBinding, listLocationBinding,
          listPropertyTypeBinding, listRentBinding, listStructureBinding);
    }
    // id keeps the value of the lookup that failed: if list_rent is absent, the first six lookups
    // pass, id holds R.id.list_rent, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
