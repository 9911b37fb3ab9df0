/*
 * Gives typed access to the ic_new_arrival_badge_days_ago layout, a FrameLayout root with two text
 * views. It is used on its own through inflate, or as a nested binding when
 * HomeInfoCellViewBinding passes its included daysAgoBadge view to bind. bind requires daysAgoDay,
 * then daysAgoText, and throws a NullPointerException naming the first one missing.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class IcNewArrivalBadgeDaysAgoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView daysAgoDay;

  @NonNull
  public final TextView daysAgoText;

  /**
   * Holds the same object as rootView under a second name; bind never looks it up.
   */
  @NonNull
  public final FrameLayout newlyArrivalDaysagoBadge;

  private IcNewArrivalBadgeDaysAgoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView daysAgoDay, @NonNull TextView daysAgoText,
      @NonNull FrameLayout newlyArrivalDaysagoBadge) {
    this.rootView = rootView;
    this.daysAgoDay = daysAgoDay;
    this.daysAgoText = daysAgoText;
    this.newlyArrivalDaysagoBadge = newlyArrivalDaysagoBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcNewArrivalBadgeDaysAgoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcNewArrivalBadgeDaysAgoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to the parent by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ic_new_arrival_badge_days_ago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcNewArrivalBadgeDaysAgoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.daysAgoDay;
      TextView daysAgoDay = ViewBindings.findChildViewById(rootView, id);
      if (daysAgoDay == null) {
        break missingId;
      }

      id = R.id.daysAgoText;
      TextView daysAgoText = ViewBindings.findChildViewById(rootView, id);
      if (daysAgoText == null) {
        break missingId;
      }

      // Not a child lookup: it is the root itself, cast to FrameLayout, so it can never be
      // missing, though a root of another type throws ClassCastException here.
      FrameLayout newlyArrivalDaysagoBadge = (FrameLayout) rootView;

      return new IcNewArrivalBadgeDaysAgoBinding((FrameLayout) rootView, daysAgoDay, daysAgoText,
          newlyArrivalDaysagoBadge);
    }
    // id holds daysAgoDay or daysAgoText, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
