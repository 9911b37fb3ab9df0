/*
 * Gives typed access to the include_home_detail layout, a LinearLayout root with two text views,
 * item_title and item_value. inflate builds the root and passes it to bind, or bind is called on
 * an existing root. bind checks the title first and then the value, throwing a
 * NullPointerException for the first one missing.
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

public final class IncludeHomeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemValue;

  private IncludeHomeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTitle,
      @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to the parent by hand when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.include_home_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both text views are missing, only item_title is reported, because the break happens
      // here.
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type fails with ClassCastException.
      return new IncludeHomeDetailBinding((LinearLayout) rootView, itemTitle, itemValue);
    }
    // id holds item_title or item_value, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
