/*
 * Gives typed access to the include_item_search_commute_time layout, a LinearLayout root holding
 * image views, text views, an inner LinearLayout and two Spinners. inflate always goes through
 * bind, and bind can also wrap a root inflated elsewhere. bind checks eight ids in alphabetical
 * order of their resource names and stops at the first one missing, throwing a
 * NullPointerException that names it. The instance is built only when all eight are found.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class IncludeItemSearchCommuteTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationDelete;

  @NonNull
  public final ImageView locationSelect;

  /**
   * A LinearLayout inside the root, distinct from rootView and found by its own id.
   */
  @NonNull
  public final LinearLayout locationSelectLinear;

  @NonNull
  public final TextView locationText;

  /**
   * Spinner field; the lookup for it enforces the type through the assignment in bind.
   */
  @NonNull
  public final Spinner locationTimeSpn;

  @NonNull
  public final TextView placeNum;

  @NonNull
  public final TextView subTitle;

  /**
   * Second Spinner, checked last in bind, so it is reported only when every other id is present.
   */
  @NonNull
  public final Spinner transfersSpn;

  private IncludeItemSearchCommuteTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView locationDelete, @NonNull ImageView locationSelect,
      @NonNull LinearLayout locationSelectLinear, @NonNull TextView locationText,
      @NonNull Spinner locationTimeSpn, @NonNull TextView placeNum, @NonNull TextView subTitle,
      @NonNull Spinner transfersSpn) {
    this.rootView = rootView;
    this.locationDelete = locationDelete;
    this.locationSelect = locationSelect;
    this.locationSelectLinear = locationSelectLinear;
    this.locationText = locationText;
    this.locationTimeSpn = locationTimeSpn;
    this.placeNum = placeNum;
    this.subTitle = subTitle;
    this.transfersSpn = transfersSpn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemSearchCommuteTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemSearchCommuteTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to the parent by hand when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.include_item_search_commute_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemSearchCommuteTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported. With both location_delete and sub_title
      // missing, the message names only location_delete.
      id = R.id.location_delete;
      ImageView locationDelete = ViewBindings.findChildViewById(rootView, id);
      if (locationDelete == null) {
        break missingId;
      }

      id = R.id.location_select;
      ImageView locationSelect = ViewBindings.findChildViewById(rootView, id);
      if (locationSelect == null) {
        break missingId;
      }

      id = R.id.location_select_linear;
      LinearLayout locationSelectLinear = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectLinear == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.location_time_spn;
      // findChildViewById returns whichever view has this id; if that view is not a Spinner, the
      // assignment throws ClassCastException instead of the missing-id error.
      Spinner locationTimeSpn = ViewBindings.findChildViewById(rootView, id);
      if (locationTimeSpn == null) {
        break missingId;
      }

      id = R.id.place_num;
      TextView placeNum = ViewBindings.findChildViewById(rootView, id);
      if (placeNum == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.transfers_spn;
      Spinner transfersSpn = ViewBindings.findChildViewById(rootView, id);
      if (transfersSpn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type fails with ClassCastException.
      return new IncludeItemSearchCommuteTimeBinding((LinearLayout) rootView, locationDelete,
          locationSelect, locationSelectLinear, locationText, locationTimeSpn, placeNum, subTitle,
          transfersSpn);
    }
    // id holds the first of the eight resources that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
