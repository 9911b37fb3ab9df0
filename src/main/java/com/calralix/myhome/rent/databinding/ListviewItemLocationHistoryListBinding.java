/*
 * Gives typed access to the views of the R.layout.listview_item_location_history_list layout.
 * Either inflate overload builds the view tree and passes its root to bind. bind finds the four
 * required children under that root and hands them, with the root, to the private constructor.
 * Code that already holds an inflated view can call bind directly.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewItemLocationHistoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkCheck;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  private ListviewItemLocationHistoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkCheck, @NonNull ImageView imageView, @NonNull TextView itemSubTitle,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.chkCheck = chkCheck;
    this.imageView = imageView;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemLocationHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLocationHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs, while parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.listview_item_location_history_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemLocationHistoryListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id keeps the last ID tried, so after a break it names the missing view: if chk_check exists
    // but imageView does not, id is R.id.imageView.
    missingId: {
      id = R.id.chk_check;
      CheckBox chkCheck = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemSubTitle;
      TextView itemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubTitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ListviewItemLocationHistoryListBinding((RelativeLayout) rootView, chkCheck,
          imageView, itemSubTitle, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
