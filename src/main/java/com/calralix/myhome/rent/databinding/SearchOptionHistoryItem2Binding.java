/*
 * Binds the search_option_history_item2 layout: a LinearLayout root with four TextViews, two
 * titles and two details. The one-argument inflate delegates with no parent, the three-argument
 * one inflates and optionally attaches, and both end in bind, which must find every view before
 * the private constructor runs.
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

public final class SearchOptionHistoryItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final TextView itemDetail2;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTitle2;

  /**
   * Takes the views bind has already resolved and stores them as they are; nothing is checked
   * here.
   */
  private SearchOptionHistoryItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDetail, @NonNull TextView itemDetail2, @NonNull TextView itemTitle,
      @NonNull TextView itemTitle2) {
    this.rootView = rootView;
    this.itemDetail = itemDetail;
    this.itemDetail2 = itemDetail2;
    this.itemTitle = itemTitle;
    this.itemTitle2 = itemTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOptionHistoryItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOptionHistoryItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root from parent's
    // layout params without adding it; attaching happens only in the next step.
    View root = inflater.inflate(R.layout.search_option_history_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOptionHistoryItem2Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Four lookups in fixed order: itemDetail, itemDetail2, itemTitle, itemTitle2. If, say, only
    // itemTitle is missing, id equals R.id.itemTitle at the break, itemTitle2 is never searched,
    // and the exception names itemTitle.
    missingId: {
      id = R.id.itemDetail;
      TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.itemDetail2;
      TextView itemDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail2 == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemTitle2;
      TextView itemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SearchOptionHistoryItem2Binding((LinearLayout) rootView, itemDetail, itemDetail2,
          itemTitle, itemTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
