/*
 * Binds the horizontal summary empty-state layout: a ConstraintLayout root holding three text
 * views for a delete-condition line, an empty message and an error message. Either inflate
 * overload inflates the layout and hands the root to bind, and bind can also be called on a view
 * inflated elsewhere. bind resolves the three views in a fixed order and throws a
 * NullPointerException naming the first id not found, so an instance never has a null field. The
 * binding only holds the views; it does not set any text or visibility.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class NewArrivalHomeSummaryHorizontalEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteCondition;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView errorMessage;

  private NewArrivalHomeSummaryHorizontalEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteCondition, @NonNull TextView emptyMessage,
      @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.deleteCondition = deleteCondition;
    this.emptyMessage = emptyMessage;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewArrivalHomeSummaryHorizontalEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewArrivalHomeSummaryHorizontalEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies only layout parameters, and the inflater never attaches. Attaching is
    // done below by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_arrival_home_summary_horizontal_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewArrivalHomeSummaryHorizontalEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // Checked first: if deleteCondition and errorMessage are both missing, the message reports
      // deleteCondition and the later lookups never run.
      id = R.id.deleteCondition;
      TextView deleteCondition = ViewBindings.findChildViewById(rootView, id);
      if (deleteCondition == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Casting throws ClassCastException when rootView is not a ConstraintLayout.
      return new NewArrivalHomeSummaryHorizontalEmptyViewBinding((ConstraintLayout) rootView,
          deleteCondition, emptyMessage, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
