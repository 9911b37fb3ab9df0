/*
 * Binds the fragment_search_station_map layout: a StationMapTileView plus two TextViews for reset
 * and search, under a LinearLayout root. inflate creates the tree and defers to bind. bind finds
 * the three children by id and throws a NullPointerException naming the first missing one.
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
import com.calralix.myhome.rent.view.StationMapTileView;

public final class FragmentSearchStationMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView. If the view under btn_reset is some other type, bind fails with
   * ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final StationMapTileView stationMap;

  private FragmentSearchStationMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReset, @NonNull TextView btnSearch,
      @NonNull StationMapTileView stationMap) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.stationMap = stationMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchStationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and parent only lends layout parameters.
    // attachToParent set to true adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_station_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStationMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.station_map;
      // Located like the other views. The found view must be a StationMapTileView for the
      // assignment to succeed.
      StationMapTileView stationMap = ViewBindings.findChildViewById(rootView, id);
      if (stationMap == null) {
        break missingId;
      }

      return new FragmentSearchStationMapBinding((LinearLayout) rootView, btnReset, btnSearch,
          stationMap);
    }
    // Converts the leftover id into its resource name for the message. For example, a missing map
    // gives a name ending in id/station_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
