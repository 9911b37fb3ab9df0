/*
 * Gives typed access to the item_search_options_location layout, a RelativeLayout root with two
 * text views, city_station and prefecture_line. inflate builds the views and hands the root to
 * bind, which can also be used on a view inflated elsewhere. bind resolves city_station first,
 * then prefecture_line, and throws if either is absent.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemSearchOptionsLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityStation;

  @NonNull
  public final TextView prefectureLine;

  private ItemSearchOptionsLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityStation, @NonNull TextView prefectureLine) {
    this.rootView = rootView;
    this.cityStation = cityStation;
    this.prefectureLine = prefectureLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached, and its layout params are not generated from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself; attaching, when asked, is
    // done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_options_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsLocationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.city_station;
      TextView cityStation = ViewBindings.findChildViewById(rootView, id);
      if (cityStation == null) {
        break missingId;
      }

      id = R.id.prefecture_line;
      TextView prefectureLine = ViewBindings.findChildViewById(rootView, id);
      if (prefectureLine == null) {
        break missingId;
      }

      return new ItemSearchOptionsLocationBinding((RelativeLayout) rootView, cityStation,
          prefectureLine);
    }
    // The lookup order decides the name reported: if both children are missing, only city_station
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
