/*
 * Gives typed access to the item_home_detail_location layout under a LinearLayout root. The
 * address and traffic rows are wrapped in IncludeHomeDetailBinding, and a Google Maps MapView is
 * kept as it is. inflate passes the inflated root to bind, which checks the three ids in order and
 * throws naming the first one that is missing.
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

import com.google.android.gms.maps.MapView;
import com.calralix.myhome.rent.R;

public final class ItemHomeDetailLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeHomeDetailBinding address;

  /**
   * The binding only holds this MapView and forwards no lifecycle calls to it. Whoever owns the
   * binding has to forward them for the map to render.
   */
  @NonNull
  public final MapView maps;

  @NonNull
  public final IncludeHomeDetailBinding traffic;

  private ItemHomeDetailLocationBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeHomeDetailBinding address, @NonNull MapView maps,
      @NonNull IncludeHomeDetailBinding traffic) {
    this.rootView = rootView;
    this.address = address;
    this.maps = maps;
    this.traffic = traffic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDetailLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDetailLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_detail_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDetailLocationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.address;
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_address = IncludeHomeDetailBinding.bind(address);

      id = R.id.maps;
      // Assigning to MapView sets the type of the generic lookup result. A view with id maps of
      // another type would throw ClassCastException instead of the missing-view error.
      MapView maps = ViewBindings.findChildViewById(rootView, id);
      if (maps == null) {
        break missingId;
      }

      id = R.id.traffic;
      View traffic = ViewBindings.findChildViewById(rootView, id);
      if (traffic == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_traffic = IncludeHomeDetailBinding.bind(traffic);

      return new ItemHomeDetailLocationBinding((LinearLayout) rootView, binding_address, maps,
          binding_traffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
