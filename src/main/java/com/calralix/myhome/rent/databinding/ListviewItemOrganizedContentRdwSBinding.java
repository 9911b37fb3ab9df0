/*
 * Binds the deposit and reward text views of a row layout that uses the same two ids as the other
 * deposit and reward row binding, so both classes expose identical fields over different layouts.
 * Views come from inflate or from an existing root passed to bind, and the first missing id is
 * reported by name.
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

public final class ListviewItemOrganizedContentRdwSBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDeposit;

  @NonNull
  public final TextView textViewReward;

  private ListviewItemOrganizedContentRdwSBinding(@NonNull LinearLayout rootView,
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
  public static ListviewItemOrganizedContentRdwSBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemOrganizedContentRdwSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the explicit addView below is the only place the root joins
    // the parent.
    View root = inflater.inflate(R.layout.listview_item_organized_content_rdw_s, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemOrganizedContentRdwSBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.textViewDeposit;
      // Looked up first, so its id is the one reported when this view and textViewReward are both
      // absent.
      TextView textViewDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeposit == null) {
        break missingId;
      }

      id = R.id.textViewReward;
      TextView textViewReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReward == null) {
        break missingId;
      }

      return new ListviewItemOrganizedContentRdwSBinding((LinearLayout) rootView, textViewDeposit,
          textViewReward);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
