/*
 * Binds the station list layout: a LinearLayout root holding an included location search box and a
 * Compose host. bind finds the include's root view by id and passes it to
 * ListviewLocationSearchboxHeaderBinding.bind. As a result the locationSearchBox field is a nested
 * holder rather than a raw view. bind then finds the Compose host and builds the holder, or throws
 * with the first missing id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentStationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included layout. It gives typed access to the include's children
   * through this one field.
   */
  @NonNull
  public final ListviewLocationSearchboxHeaderBinding locationSearchBox;

  @NonNull
  public final ComposeView stationListCompose;

  private FragmentStationListBinding(@NonNull LinearLayout rootView,
      @NonNull ListviewLocationSearchboxHeaderBinding locationSearchBox,
      @NonNull ComposeView stationListCompose) {
    this.rootView = rootView;
    this.locationSearchBox = locationSearchBox;
    this.stationListCompose = stationListCompose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.location_search_box;
      View locationSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchBox == null) {
        break missingId;
      }
      // The nested binding is built before the Compose lookup and nothing here catches its
      // failures. Any exception it throws propagates unchanged before station_list_compose is
      // checked.
      ListviewLocationSearchboxHeaderBinding binding_locationSearchBox = ListviewLocationSearchboxHeaderBinding.bind(locationSearchBox);

      // id is reassigned before this lookup, so a missing Compose host is reported under its own
      // name and not the search box's.
      id = R.id.station_list_compose;
      ComposeView stationListCompose = ViewBindings.findChildViewById(rootView, id);
      if (stationListCompose == null) {
        break missingId;
      }

      // The root cast happens last. A non-LinearLayout root fails only after both children,
      // including the nested binding, have been resolved.
      return new FragmentStationListBinding((LinearLayout) rootView, binding_locationSearchBox,
          stationListCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
