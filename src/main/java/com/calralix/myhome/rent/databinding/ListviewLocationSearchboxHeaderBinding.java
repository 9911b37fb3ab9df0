/*
 * Binds the header layout of a location search list and stores its container and title views as
 * final fields. inflate turns the layout into views and passes the root to bind, and bind can also
 * wrap a root the caller already has. bind looks up five ids in a fixed order and checks each
 * result; the first absent id is thrown as a NullPointerException carrying its resource name.
 * Unlike the root-filled fields elsewhere, every field here except the root comes from a child
 * lookup.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewLocationSearchboxHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout; bind casts the root to that type, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout found by id among the root's children, not the root itself.
   */
  @NonNull
  public final ConstraintLayout cityListHeader;

  @NonNull
  public final TextView cityTownTitleTextView;

  @NonNull
  public final TextView costTitleTextView;

  /**
   * Declared and looked up as a TextView, so the view under this id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView mapTitleImageView;

  @NonNull
  public final LinearLayout viewSearchLocation;

  private ListviewLocationSearchboxHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cityListHeader, @NonNull TextView cityTownTitleTextView,
      @NonNull TextView costTitleTextView, @NonNull TextView mapTitleImageView,
      @NonNull LinearLayout viewSearchLocation) {
    this.rootView = rootView;
    this.cityListHeader = cityListHeader;
    this.cityTownTitleTextView = cityTownTitleTextView;
    this.costTitleTextView = costTitleTextView;
    this.mapTitleImageView = mapTitleImageView;
    this.viewSearchLocation = viewSearchLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewLocationSearchboxHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewLocationSearchboxHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that attaching stays with the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_location_searchbox_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewLocationSearchboxHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // The header container is checked first, so its id is reported when it and later views are
      // all absent.
      id = R.id.cityListHeader;
      ConstraintLayout cityListHeader = ViewBindings.findChildViewById(rootView, id);
      if (cityListHeader == null) {
        break missingId;
      }

      id = R.id.cityTownTitleTextView;
      TextView cityTownTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTownTitleTextView == null) {
        break missingId;
      }

      id = R.id.costTitleTextView;
      TextView costTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTitleTextView == null) {
        break missingId;
      }

      id = R.id.mapTitleImageView;
      TextView mapTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleImageView == null) {
        break missingId;
      }

      id = R.id.viewSearchLocation;
      // The last lookup; a null here still reports viewSearchLocation even after all earlier views
      // were found.
      LinearLayout viewSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchLocation == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ListviewLocationSearchboxHeaderBinding((LinearLayout) rootView, cityListHeader,
          cityTownTitleTextView, costTitleTextView, mapTitleImageView, viewSearchLocation);
    }
    // Turns the id of the failed lookup into its full package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
