/*
 * Binds a LinearLayout whose one required child is an ExpandableListView of railway towns. inflate
 * creates the layout and calls bind, which returns a binding with that list set or throws a
 * NullPointerException naming railway_town_list when it is absent.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemRailwayTownListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView railwayTownList;

  private ItemRailwayTownListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView railwayTownList) {
    this.rootView = rootView;
    this.railwayTownList = railwayTownList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRailwayTownListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRailwayTownListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_railway_town_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRailwayTownListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.railway_town_list;
      ExpandableListView railwayTownList = ViewBindings.findChildViewById(rootView, id);
      if (railwayTownList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemRailwayTownListBinding((LinearLayout) rootView, railwayTownList);
    }
    // Only one id can be missing here, so the message always names railway_town_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
