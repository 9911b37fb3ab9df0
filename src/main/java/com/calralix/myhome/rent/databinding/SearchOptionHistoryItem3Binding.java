/*
 * Binds the search_option_history_item3 layout, whose LinearLayout root holds one title and two
 * detail TextViews. inflate builds the view tree from the layout and passes it to bind; bind can
 * also be called on a tree inflated elsewhere, as long as all three ids are found under its root.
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

public final class SearchOptionHistoryItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final TextView itemDetail2;

  @NonNull
  public final TextView itemTitle;

  /**
   * Reachable only through bind, which has already found each argument.
   */
  private SearchOptionHistoryItem3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDetail, @NonNull TextView itemDetail2, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDetail = itemDetail;
    this.itemDetail2 = itemDetail2;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOptionHistoryItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called directly
   * after inflation.
   */
  @NonNull
  public static SearchOptionHistoryItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_option_history_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOptionHistoryItem3Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed,
    // and the lookups after it are skipped.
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

      return new SearchOptionHistoryItem3Binding((LinearLayout) rootView, itemDetail, itemDetail2,
          itemTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
