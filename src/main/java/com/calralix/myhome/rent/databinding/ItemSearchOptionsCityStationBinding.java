/*
 * Binds a search option row for a city or station entry: a RelativeLayout root with two text
 * views, a checkbox and an icon. inflate creates the layout and passes it to bind. bind finds
 * city_station, location_check, location_icon and prefecture_line in that order and hands them to
 * the private constructor. The first id that cannot be found ends bind with a NullPointerException
 * naming it, so no binding is made with a missing child.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemSearchOptionsCityStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityStation;

  @NonNull
  public final CheckBox locationCheck;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView prefectureLine;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ItemSearchOptionsCityStationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityStation, @NonNull CheckBox locationCheck,
      @NonNull ImageView locationIcon, @NonNull TextView prefectureLine) {
    this.rootView = rootView;
    this.cityStation = cityStation;
    this.locationCheck = locationCheck;
    this.locationIcon = locationIcon;
    this.prefectureLine = prefectureLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsCityStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsCityStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_options_city_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsCityStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id just searched, so a break reports exactly the view that was absent.
    // For example, a missing location_icon means prefecture_line is never looked up.
    missingId: {
      id = R.id.city_station;
      TextView cityStation = ViewBindings.findChildViewById(rootView, id);
      if (cityStation == null) {
        break missingId;
      }

      id = R.id.location_check;
      CheckBox locationCheck = ViewBindings.findChildViewById(rootView, id);
      if (locationCheck == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.prefecture_line;
      TextView prefectureLine = ViewBindings.findChildViewById(rootView, id);
      if (prefectureLine == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ItemSearchOptionsCityStationBinding((RelativeLayout) rootView, cityStation,
          locationCheck, locationIcon, prefectureLine);
    }
    // Builds the message from the resource name of the failed id; an id with no resource name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
