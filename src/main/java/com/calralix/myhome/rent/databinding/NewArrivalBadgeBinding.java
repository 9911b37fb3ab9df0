/*
 * Binds the new-arrival badge layout, a FrameLayout root holding one icon image, to typed fields.
 * The inflate overloads inflate the layout resource and pass the root to bind. bind resolves the
 * icon by id and throws a NullPointerException naming that id when it is absent, so the field is
 * set only when the lookup succeeds.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class NewArrivalBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView tabNewArrivalTopNewIcon;

  private NewArrivalBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView tabNewArrivalTopNewIcon) {
    this.rootView = rootView;
    this.tabNewArrivalTopNewIcon = tabNewArrivalTopNewIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewArrivalBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewArrivalBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.new_arrival_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewArrivalBadgeBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.tab_new_arrival_top_new_icon;
      AppCompatImageView tabNewArrivalTopNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabNewArrivalTopNewIcon == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other view type fails here with
      // ClassCastException before an instance exists.
      return new NewArrivalBadgeBinding((FrameLayout) rootView, tabNewArrivalTopNewIcon);
    }
    // Reached only through the break. getResourceName turns the stored id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
