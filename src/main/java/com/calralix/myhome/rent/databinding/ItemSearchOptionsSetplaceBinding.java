/*
 * Holds the views of the item_search_options_setplace layout: a RelativeLayout root with two image
 * views, place_icon and place_plus, and the place_text label. inflate inflates the layout,
 * optionally adds it to a parent and hands the root to bind. bind looks up the three children in
 * that order and returns a binding whose fields are fixed for its lifetime, or throws naming the
 * first missing id.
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

public final class ItemSearchOptionsSetplaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final ImageView placePlus;

  @NonNull
  public final TextView placeText;

  private ItemSearchOptionsSetplaceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView placeIcon, @NonNull ImageView placePlus, @NonNull TextView placeText) {
    this.rootView = rootView;
    this.placeIcon = placeIcon;
    this.placePlus = placePlus;
    this.placeText = placeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsSetplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsSetplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_options_setplace, parent, false);
    // addView is used instead of letting inflate attach, so that inflate still returns the layout
    // root; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsSetplaceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.place_icon;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
        break missingId;
      }

      id = R.id.place_plus;
      ImageView placePlus = ViewBindings.findChildViewById(rootView, id);
      if (placePlus == null) {
        break missingId;
      }

      id = R.id.place_text;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      return new ItemSearchOptionsSetplaceBinding((RelativeLayout) rootView, placeIcon, placePlus,
          placeText);
    }
    // Example: with place_icon present but place_plus missing, the check for place_text never runs
    // and the message names place_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
