/*
 * Gives typed access to the seven views of a summary item laid out in a ConstraintLayout. These
 * are two condition text views, an empty-state view, a CircularTextView count, an icon, a
 * RecyclerView and an ImageButton. inflate creates R.layout.item_new_arrival_home_summary and
 * hands the root to bind. bind finds each child by ID in declaration order and builds the binding
 * only if all seven exist; otherwise it throws naming the first one missing. There are no nested
 * bindings, so every field is a View found directly under the root.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.CircularTextView;
import com.calralix.myhome.rent.view.NewArrivalHomeSummaryHorizontalEmptyView;

public final class ItemNewArrivalHomeSummaryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conditionSubtitle;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final NewArrivalHomeSummaryHorizontalEmptyView emptyView;

  @NonNull
  public final CircularTextView newArrivalCount;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton showAll;

  /**
   * Private, so instances come only from bind after every lookup has passed. The argument order
   * here must match the call in bind.
   */
  private ItemNewArrivalHomeSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conditionSubtitle, @NonNull TextView conditionTitle,
      @NonNull NewArrivalHomeSummaryHorizontalEmptyView emptyView,
      @NonNull CircularTextView newArrivalCount, @NonNull ImageView notificationIcon,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton showAll) {
    this.rootView = rootView;
    this.conditionSubtitle = conditionSubtitle;
    this.conditionTitle = conditionTitle;
    this.emptyView = emptyView;
    this.newArrivalCount = newArrivalCount;
    this.notificationIcon = notificationIcon;
    this.recyclerView = recyclerView;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewArrivalHomeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewArrivalHomeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root. The parent is still used to build its
    // LayoutParams, and attaching is done by hand next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_arrival_home_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewArrivalHomeSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks to the throw below, with id still holding its ID. Falling through
    // to the return means all seven were found.
    missingId: {
      id = R.id.conditionSubtitle;
      TextView conditionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionSubtitle == null) {
        break missingId;
      }

      id = R.id.conditionTitle;
      TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The generic lookup casts at this assignment, so a view with this ID of another class
      // throws ClassCastException before the null check.
      NewArrivalHomeSummaryHorizontalEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.newArrivalCount;
      CircularTextView newArrivalCount = ViewBindings.findChildViewById(rootView, id);
      if (newArrivalCount == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.showAll;
      ImageButton showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all child lookups pass. A root of another
      // type fails here with ClassCastException.
      return new ItemNewArrivalHomeSummaryBinding((ConstraintLayout) rootView, conditionSubtitle,
          conditionTitle, emptyView, newArrivalCount, notificationIcon, recyclerView, showAll);
    }
    // getResourceName gives the ID's package:type/entry name for the message. An unresolvable ID
    // would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, naming the first required view that bind could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
