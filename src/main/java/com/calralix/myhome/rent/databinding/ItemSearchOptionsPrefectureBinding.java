/*
 * Binds the item_search_options_prefecture layout, a RelativeLayout row with the location_check
 * check box and the prefecture_text label, to final fields. inflate inflates the layout and passes
 * its root to bind, and bind may also be called directly on an existing row view. It looks up
 * location_check, then prefecture_text, and returns a binding only when both are found.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemSearchOptionsPrefectureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox locationCheck;

  @NonNull
  public final TextView prefectureText;

  private ItemSearchOptionsPrefectureBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox locationCheck, @NonNull TextView prefectureText) {
    this.rootView = rootView;
    this.locationCheck = locationCheck;
    this.prefectureText = prefectureText;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout because bind cast it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsPrefectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsPrefectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout's root, which bind then casts
    // to RelativeLayout; a root of another type would raise ClassCastException in bind.
    View root = inflater.inflate(R.layout.item_search_options_prefecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsPrefectureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.location_check;
      CheckBox locationCheck = ViewBindings.findChildViewById(rootView, id);
      if (locationCheck == null) {
        break missingId;
      }

      id = R.id.prefecture_text;
      TextView prefectureText = ViewBindings.findChildViewById(rootView, id);
      if (prefectureText == null) {
        break missingId;
      }

      return new ItemSearchOptionsPrefectureBinding((RelativeLayout) rootView, locationCheck,
          prefectureText);
    }
    // Reached only through a break, with id holding the first lookup that returned null, e.g.
    // R.id.prefecture_text when just the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
