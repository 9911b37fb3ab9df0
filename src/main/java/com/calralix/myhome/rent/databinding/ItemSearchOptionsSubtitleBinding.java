/*
 * Gives typed access to the item_search_options_subtitle layout, whose root is a LinearLayout
 * holding the subtitle and usage text views. inflate inflates the layout and passes the root to
 * bind, and bind may also be called on an existing view. It looks up subtitle, then usage, and
 * builds the binding only when both exist.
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

public final class ItemSearchOptionsSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView usage;

  private ItemSearchOptionsSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitle, @NonNull TextView usage) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.usage = usage;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the returned view is the LinearLayout root rather than parent;
    // attaching is then done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_options_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsSubtitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.usage;
      TextView usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      return new ItemSearchOptionsSubtitleBinding((LinearLayout) rootView, subtitle, usage);
    }
    // Reached only after a break, with id set to whichever of subtitle or usage was found missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
