/*
 * Wraps the item_hidden_home_cell layout, whose ConstraintLayout root must contain a FrameLayout
 * with ID hiddenHomeContainer. Both inflate overloads create the root without attaching it and
 * then pass it to bind. bind either returns the binding or throws a NullPointerException naming
 * the missing ID.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemHiddenHomeCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout hiddenHomeContainer;

  private ItemHiddenHomeCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout hiddenHomeContainer) {
    this.rootView = rootView;
    this.hiddenHomeContainer = hiddenHomeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenHomeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenHomeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View as this layout's root, not the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.item_hidden_home_cell, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenHomeCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one required view exists, so the missing-ID path can only ever report
      // hiddenHomeContainer.
      id = R.id.hiddenHomeContainer;
      FrameLayout hiddenHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHomeContainer == null) {
        break missingId;
      }

      // Throws a ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemHiddenHomeCellBinding((ConstraintLayout) rootView, hiddenHomeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
