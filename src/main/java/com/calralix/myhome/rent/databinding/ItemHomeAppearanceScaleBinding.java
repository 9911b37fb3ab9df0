/*
 * Wraps the item_home_appearance_scale layout: a LinearLayout root that must hold an MYHScaleView
 * with ID scaling_view. inflate builds the root, adds it to a parent only on request, then calls
 * bind. bind returns the binding or throws if the view is absent.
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

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.MYHScaleView;

public final class ItemHomeAppearanceScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MYHScaleView scalingView;

  private ItemHomeAppearanceScaleBinding(@NonNull LinearLayout rootView,
      @NonNull MYHScaleView scalingView) {
    this.rootView = rootView;
    this.scalingView = scalingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppearanceScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppearanceScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned View is the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_home_appearance_scale, parent, false);
    // Requires a non-null parent when attaching, since addView is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppearanceScaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path can only report scaling_view.
      id = R.id.scaling_view;
      MYHScaleView scalingView = ViewBindings.findChildViewById(rootView, id);
      if (scalingView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise it throws a
      // ClassCastException.
      return new ItemHomeAppearanceScaleBinding((LinearLayout) rootView, scalingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
