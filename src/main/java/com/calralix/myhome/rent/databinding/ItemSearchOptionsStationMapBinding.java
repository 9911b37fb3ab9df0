/*
 * Binds the item_search_options_station_map layout, a RelativeLayout root with the location_icon
 * image and the station_map text, to final fields. inflate creates the views, attaches them only
 * when asked and passes the root to bind; bind can also wrap a view inflated elsewhere. It finds
 * location_icon first, then station_map, and either returns the binding or throws naming the
 * missing id.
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

public final class ItemSearchOptionsStationMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView stationMap;

  private ItemSearchOptionsStationMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView locationIcon, @NonNull TextView stationMap) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.stationMap = stationMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsStationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_options_station_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsStationMapBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.station_map;
      TextView stationMap = ViewBindings.findChildViewById(rootView, id);
      if (stationMap == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout makes bind throw
      // ClassCastException rather than the missing-view error.
      return new ItemSearchOptionsStationMapBinding((RelativeLayout) rootView, locationIcon,
          stationMap);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
