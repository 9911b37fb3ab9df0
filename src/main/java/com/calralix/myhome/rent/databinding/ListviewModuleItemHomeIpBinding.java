/*
 * Wraps the inflated home info item layout, whose root is a LinearLayout, and exposes its image
 * view and info text view as final fields. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an already inflated view straight to bind. bind
 * looks up each required child by resource id and throws a NullPointerException naming the first
 * missing id, so a constructed instance holds no null views.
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
import com.calralix.myhome.rent.view.BmpSafelyImageView;
import com.calralix.myhome.rent.view.HomeInfoCellTextView;

public final class ListviewModuleItemHomeIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BmpSafelyImageView imageViewIP;

  @NonNull
  public final HomeInfoCellTextView textViewIP;

  private ListviewModuleItemHomeIpBinding(@NonNull LinearLayout rootView,
      @NonNull BmpSafelyImageView imageViewIP, @NonNull HomeInfoCellTextView textViewIP) {
    this.rootView = rootView;
    this.imageViewIP = imageViewIP;
    this.textViewIP = textViewIP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewModuleItemHomeIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewModuleItemHomeIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, and parent is used only to build its layout
    // parameters. Attaching happens in the next step, so attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.listview_module_item_home_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewModuleItemHomeIpBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.imageViewIP;
      BmpSafelyImageView imageViewIP = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIP == null) {
        break missingId;
      }

      // Lookups run in field order: if both views are absent, the error names imageViewIP and this
      // lookup never runs.
      id = R.id.textViewIP;
      HomeInfoCellTextView textViewIP = ViewBindings.findChildViewById(rootView, id);
      if (textViewIP == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example a view
      // from another layout.
      return new ListviewModuleItemHomeIpBinding((LinearLayout) rootView, imageViewIP, textViewIP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
