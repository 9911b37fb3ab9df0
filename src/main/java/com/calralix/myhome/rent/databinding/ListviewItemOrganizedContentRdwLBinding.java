/*
 * Gives typed access to the two text views of one list row layout, found by id once and kept as
 * final fields. inflate builds the layout and passes its root to bind, and bind can also wrap a
 * root the caller already holds. A missing view ends binding and is reported by its resource name.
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

public final class ListviewItemOrganizedContentRdwLBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDeposit;

  @NonNull
  public final TextView textViewReward;

  private ListviewItemOrganizedContentRdwLBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDeposit, @NonNull TextView textViewReward) {
    this.rootView = rootView;
    this.textViewDeposit = textViewDeposit;
    this.textViewReward = textViewReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemOrganizedContentRdwLBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemOrganizedContentRdwLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_organized_content_rdw_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemOrganizedContentRdwLBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.textViewDeposit;
      TextView textViewDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeposit == null) {
        break missingId;
      }

      // Runs only after the deposit view was found, so a row lacking both views reports
      // textViewDeposit.
      id = R.id.textViewReward;
      TextView textViewReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReward == null) {
        break missingId;
      }

      return new ListviewItemOrganizedContentRdwLBinding((LinearLayout) rootView, textViewDeposit,
          textViewReward);
    }
    // id still holds the lookup that failed when the labelled block is left early, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
