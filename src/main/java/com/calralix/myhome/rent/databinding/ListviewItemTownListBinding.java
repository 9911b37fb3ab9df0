/*
 * Binds one list row whose root holds a check box and a text view, keeping both as final fields
 * alongside the root. inflate builds the row layout and passes its root to bind, or bind wraps an
 * existing root. The two children are looked up by id and the first missing one is reported by
 * resource name; the root itself also fills the townCell field.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewItemTownListBinding implements ViewBinding {
  /**
   * The row's top-level ConstraintLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView itemTown;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout townCell;

  private ListviewItemTownListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView itemTown,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout townCell) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.itemTown = itemTown;
    this.townCell = townCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTownListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTownListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the optional addView that follows needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.listview_item_town_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTownListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // Looked up first, so a row missing both children reports the checkbox id.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.itemTown;
      TextView itemTown = ViewBindings.findChildViewById(rootView, id);
      if (itemTown == null) {
        break missingId;
      }

      // No lookup is done for this field; a root that is not a ConstraintLayout fails on this cast
      // with a ClassCastException.
      androidx.constraintlayout.widget.ConstraintLayout townCell = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      return new ListviewItemTownListBinding((ConstraintLayout) rootView, checkbox, itemTown,
          townCell);
    }
    // id still holds the failed lookup when control leaves the labelled block, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
