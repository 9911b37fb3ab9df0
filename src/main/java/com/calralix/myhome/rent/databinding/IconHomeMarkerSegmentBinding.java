/*
 * Gives typed access to the icon_home_marker_segment layout, a RelativeLayout root holding one
 * image view. inflate creates the root and hands it to bind. bind throws a NullPointerException
 * naming home_marker_icon if that view is absent.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class IconHomeMarkerSegmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through the snake_case id home_marker_icon; the field name is its camel-case form.
   */
  @NonNull
  public final ImageView homeMarkerIcon;

  private IconHomeMarkerSegmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeMarkerIcon) {
    this.rootView = rootView;
    this.homeMarkerIcon = homeMarkerIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconHomeMarkerSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconHomeMarkerSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to the parent by hand when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.icon_home_marker_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconHomeMarkerSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_marker_icon;
      ImageView homeMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeMarkerIcon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails with
      // ClassCastException.
      return new IconHomeMarkerSegmentBinding((RelativeLayout) rootView, homeMarkerIcon);
    }
    // Only one lookup exists, so the message always names home_marker_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
