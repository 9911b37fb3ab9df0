/*
 * Holds the seven typed views of the listview_item_city_list layout under a ConstraintLayout root:
 * a CheckBox, a nested ConstraintLayout, two TextViews, two ImageViews and a FrameLayout. inflate
 * creates the root and hands it to bind. bind looks up the seven IDs in a fixed order, throws with
 * the name of the first one not found, and otherwise builds the holder. Two of the IDs are
 * snake_case resource names whose fields use camelCase, so the field name and the ID differ in
 * form.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewItemCityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * A child ConstraintLayout, separate from rootView, found through R.id.city_cell.
   */
  @NonNull
  public final ConstraintLayout cityCell;

  @NonNull
  public final TextView costTextView;

  @NonNull
  public final TextView itemCity;

  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final ImageView rankImageView;

  /**
   * Found through R.id.toggle_cell; it is a FrameLayout, not the CheckBox itself.
   */
  @NonNull
  public final FrameLayout toggleCell;

  private ListviewItemCityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ConstraintLayout cityCell,
      @NonNull TextView costTextView, @NonNull TextView itemCity,
      @NonNull ImageView mapImageView, @NonNull ImageView rankImageView,
      @NonNull FrameLayout toggleCell) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cityCell = cityCell;
    this.costTextView = costTextView;
    this.itemCity = itemCity;
    this.mapImageView = mapImageView;
    this.rankImageView = rankImageView;
    this.toggleCell = toggleCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.listview_item_city_list, parent, false);
    // parent must be non-null when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemCityListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the seven lookups. A break therefore leaves it holding the
    // ID that failed. For example, if checkbox and city_cell are found but costTextView is not,
    // the message names costTextView.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The lookup uses the snake_case resource ID; renaming it in the layout changes which field
      // name the binding produces.
      id = R.id.city_cell;
      ConstraintLayout cityCell = ViewBindings.findChildViewById(rootView, id);
      if (cityCell == null) {
        break missingId;
      }

      id = R.id.costTextView;
      TextView costTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTextView == null) {
        break missingId;
      }

      id = R.id.itemCity;
      TextView itemCity = ViewBindings.findChildViewById(rootView, id);
      if (itemCity == null) {
        break missingId;
      }

      id = R.id.mapImageView;
      ImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      id = R.id.rankImageView;
      ImageView rankImageView = ViewBindings.findChildViewById(rootView, id);
      if (rankImageView == null) {
        break missingId;
      }

      // The last check. Reaching the constructor means all seven views were found.
      id = R.id.toggle_cell;
      FrameLayout toggleCell = ViewBindings.findChildViewById(rootView, id);
      if (toggleCell == null) {
        break missingId;
      }

      // The root is cast only after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ListviewItemCityListBinding((ConstraintLayout) rootView, checkbox, cityCell,
          costTextView, itemCity, mapImageView, rankImageView, toggleCell);
    }
    // Resolves the failing numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
