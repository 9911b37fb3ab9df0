/*
 * Binds the sort row of the bookmark search options, a LinearLayout root with a title text view
 * and a detail text view. The inflate overloads inflate the row layout and pass its root to bind.
 * bind finds itemDetail and then itemTitle by id, and throws a NullPointerException naming the
 * first that is missing. The ids match those in the item, money and other-options rows, but each
 * binding searches only its own root.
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

public final class NewlyArrivalBookmarkSearchOptionSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final TextView itemTitle;

  private NewlyArrivalBookmarkSearchOptionSortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDetail, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDetail = itemDetail;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionSortBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionSortBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters. The next step attaches,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.newly_arrival_bookmark_search_option_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionSortBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.itemDetail;
      TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      // If itemDetail was found but this view is missing, id already points at itemTitle, so the
      // thrown message names itemTitle.
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; anything else throws ClassCastException.
      return new NewlyArrivalBookmarkSearchOptionSortBinding((LinearLayout) rootView, itemDetail,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
