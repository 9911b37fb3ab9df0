/*
 * Binds a floor option row in a RelativeLayout root: two image views and two text views. inflate
 * builds the layout and calls bind, which finds floor_icon, floor_plus, floor_select and
 * floor_text in that order. The first missing view ends bind with a NullPointerException naming
 * its id; otherwise the four views go to the private constructor.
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

/**
 * Every public field is final and set once from bind's results.
 */
public final class ItemSearchOptionsFloorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView floorIcon;

  @NonNull
  public final ImageView floorPlus;

  @NonNull
  public final TextView floorSelect;

  @NonNull
  public final TextView floorText;

  private ItemSearchOptionsFloorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView floorIcon, @NonNull ImageView floorPlus, @NonNull TextView floorSelect,
      @NonNull TextView floorText) {
    this.rootView = rootView;
    this.floorIcon = floorIcon;
    this.floorPlus = floorPlus;
    this.floorSelect = floorSelect;
    this.floorText = floorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false applies its layout params while leaving the
    // add to the explicit call below.
    View root = inflater.inflate(R.layout.item_search_options_floor, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsFloorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search; if floor_select is absent, the break leaves id at
    // R.id.floor_select and floor_text is skipped.
    missingId: {
      id = R.id.floor_icon;
      ImageView floorIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorIcon == null) {
        break missingId;
      }

      id = R.id.floor_plus;
      ImageView floorPlus = ViewBindings.findChildViewById(rootView, id);
      if (floorPlus == null) {
        break missingId;
      }

      id = R.id.floor_select;
      TextView floorSelect = ViewBindings.findChildViewById(rootView, id);
      if (floorSelect == null) {
        break missingId;
      }

      id = R.id.floor_text;
      TextView floorText = ViewBindings.findChildViewById(rootView, id);
      if (floorText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException.
      return new ItemSearchOptionsFloorBinding((RelativeLayout) rootView, floorIcon, floorPlus,
          floorSelect, floorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
