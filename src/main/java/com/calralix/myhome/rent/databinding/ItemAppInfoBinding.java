/*
 * Gives typed access to the item_app_info layout, a RelativeLayout root holding a plain View, a
 * LinearLayout and three text views. inflate creates the root and passes it to bind. bind looks up
 * divider, item_row, section_title, title and version in that order. It builds the instance only
 * if all five exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemAppInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemRow;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView version;

  private ItemAppInfoBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout itemRow, @NonNull TextView sectionTitle, @NonNull TextView title,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemRow = itemRow;
    this.sectionTitle = sectionTitle;
    this.title = title;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to the parent by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Because divider is typed View, this lookup can fail only when the id is absent, never on
      // type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_row;
      LinearLayout itemRow = ViewBindings.findChildViewById(rootView, id);
      if (itemRow == null) {
        break missingId;
      }

      id = R.id.section_title;
      // A text view of another class would pass here only if it extends TextView; otherwise the
      // assignment throws ClassCastException.
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type fails with ClassCastException.
      return new ItemAppInfoBinding((RelativeLayout) rootView, divider, itemRow, sectionTitle,
          title, version);
    }
    // If only version is missing, every earlier lookup passed, and the message ends with the full
    // resource name of version in package:id/version form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
