/*
 * Binds the new-arrival notification option layout: a LinearLayout root holding a nested
 * LinearLayout alarm area, an alarm icon and a label. The inflate overloads inflate the layout and
 * pass the root to bind, and bind can also wrap a view inflated elsewhere. bind resolves the area,
 * then the icon, then the label, and throws a NullPointerException naming the first id it cannot
 * find, so a constructed binding holds three non-null views. getRoot returns the outer
 * LinearLayout, not the alarm area field.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class NewlyArrivalOptionNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newlyArrivalAlarmArea;

  @NonNull
  public final ImageView newlyArrivalAlarmIcon;

  @NonNull
  public final TextView newlyArrivalLabel;

  private NewlyArrivalOptionNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newlyArrivalAlarmArea, @NonNull ImageView newlyArrivalAlarmIcon,
      @NonNull TextView newlyArrivalLabel) {
    this.rootView = rootView;
    this.newlyArrivalAlarmArea = newlyArrivalAlarmArea;
    this.newlyArrivalAlarmIcon = newlyArrivalAlarmIcon;
    this.newlyArrivalLabel = newlyArrivalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlyArrivalOptionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlyArrivalOptionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies layout parameters,
    // and addView below throws a NullPointerException on a null parent when attaching is
    // requested.
    View root = inflater.inflate(R.layout.newly_arrival_option_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlyArrivalOptionNotificationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // First of three lookups: if the area and the label are both missing, only the area is
      // reported.
      id = R.id.newly_arrival_alarm_area;
      LinearLayout newlyArrivalAlarmArea = ViewBindings.findChildViewById(rootView, id);
      if (newlyArrivalAlarmArea == null) {
        break missingId;
      }

      id = R.id.newly_arrival_alarm_icon;
      ImageView newlyArrivalAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (newlyArrivalAlarmIcon == null) {
        break missingId;
      }

      // Reached only after the area and icon exist, so a failure here always names the label.
      id = R.id.newly_arrival_label;
      TextView newlyArrivalLabel = ViewBindings.findChildViewById(rootView, id);
      if (newlyArrivalLabel == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout; the alarm area's type is not checked
      // by this cast.
      return new NewlyArrivalOptionNotificationBinding((LinearLayout) rootView,
          newlyArrivalAlarmArea, newlyArrivalAlarmIcon, newlyArrivalLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
