/*
 * Wraps the layout_show_all_images layout, whose root is a LinearLayout and which exposes no child
 * views. bind only checks for null and casts the root, so any LinearLayout is accepted.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calralix.myhome.rent.R;

public final class LayoutShowAllImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShowAllImagesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowAllImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowAllImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the inflater returns the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_show_all_images, parent, false);
    // A null parent with this flag set throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowAllImagesBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null argument; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new LayoutShowAllImagesBinding((LinearLayout) rootView);
  }
}
