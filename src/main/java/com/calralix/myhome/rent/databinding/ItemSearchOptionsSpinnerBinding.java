/*
 * Wraps the item_search_options_spinner layout, a RelativeLayout row containing an image view, a
 * Spinner and a text label, in typed fields. Callers get it through inflate, which inflates the
 * layout and forwards its root to bind, or by calling bind on an existing view. bind checks
 * spn_img, spn_spinner and spn_text in turn and builds the binding only after all three are found.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemSearchOptionsSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView spnImg;

  @NonNull
  public final Spinner spnSpinner;

  @NonNull
  public final TextView spnText;

  private ItemSearchOptionsSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView spnImg, @NonNull Spinner spnSpinner, @NonNull TextView spnText) {
    this.rootView = rootView;
    this.spnImg = spnImg;
    this.spnSpinner = spnSpinner;
    this.spnText = spnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attaching is left to the addView step, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_options_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsSpinnerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.spn_img;
      ImageView spnImg = ViewBindings.findChildViewById(rootView, id);
      if (spnImg == null) {
        break missingId;
      }

      id = R.id.spn_spinner;
      // The view found under spn_spinner is assigned to a Spinner variable, so a view of another
      // type under that id raises ClassCastException.
      Spinner spnSpinner = ViewBindings.findChildViewById(rootView, id);
      if (spnSpinner == null) {
        break missingId;
      }

      id = R.id.spn_text;
      TextView spnText = ViewBindings.findChildViewById(rootView, id);
      if (spnText == null) {
        break missingId;
      }

      return new ItemSearchOptionsSpinnerBinding((RelativeLayout) rootView, spnImg, spnSpinner,
          spnText);
    }
    // If spn_img is absent, id still holds R.id.spn_img, so the exception message names spn_img
    // and no further lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
