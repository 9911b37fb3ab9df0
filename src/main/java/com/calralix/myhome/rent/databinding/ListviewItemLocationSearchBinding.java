/*
 * Binds the layout listview_item_location_search to five typed child views under a RelativeLayout
 * root. The inflate methods create the tree and pass its root to bind, which finds each child by
 * id in a fixed order and passes them to the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewItemLocationSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxSelected;

  @NonNull
  public final ImageView imageViewCity;

  @NonNull
  public final ImageView imageViewStation;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Six positional parameters, two ImageView and two TextView. Swapping a same-typed pair compiles
   * but wires the wrong views, so the field order, this list and the call in bind must match.
   */
  private ListviewItemLocationSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBoxSelected, @NonNull ImageView imageViewCity,
      @NonNull ImageView imageViewStation, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.checkBoxSelected = checkBoxSelected;
    this.imageViewCity = imageViewCity;
    this.imageViewStation = imageViewStation;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so parent only provides layout params. Attaching happens through the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listview_item_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemLocationSearchBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in this order and stop at the first null, leaving that view's id in id
    // for the error message.
    missingId: {
      id = R.id.checkBoxSelected;
      AppCompatCheckBox checkBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelected == null) {
        break missingId;
      }

      id = R.id.imageViewCity;
      ImageView imageViewCity = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCity == null) {
        break missingId;
      }

      id = R.id.imageViewStation;
      ImageView imageViewStation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStation == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after
      // every child was found.
      return new ListviewItemLocationSearchBinding((RelativeLayout) rootView, checkBoxSelected,
          imageViewCity, imageViewStation, textViewSubTitle, textViewTitle);
    }
    // Reached only through a break. The full resource name of the first missing id becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
