/*
 * Binds the layout_places_auto_complete_item layout, a ConstraintLayout root with two text views,
 * to typed fields. inflate creates the root and passes it to bind. bind requires both children and
 * throws with the name of whichever is missing first.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class LayoutPlacesAutoCompleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView; a plain TextView under this ID would fail the lookup's
   * assignment with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final TextView autocompleteText;

  private LayoutPlacesAutoCompleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView address, @NonNull TextView autocompleteText) {
    this.rootView = rootView;
    this.address = address;
    this.autocompleteText = autocompleteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlacesAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlacesAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_places_auto_complete_item, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlacesAutoCompleteItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If address is missing, the message names address; if only
    // autocompleteText is missing, it names that one.
    missingId: {
      id = R.id.address;
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.autocompleteText;
      TextView autocompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new LayoutPlacesAutoCompleteItemBinding((ConstraintLayout) rootView, address,
          autocompleteText);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
