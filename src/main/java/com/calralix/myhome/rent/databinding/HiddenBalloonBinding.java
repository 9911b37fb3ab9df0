/*
 * Gives typed access to the views of the hidden_balloon layout, whose ConstraintLayout root holds
 * a text view and an image view. Both inflate methods create the root and pass it to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up each child by id in a fixed
 * order and, at the first one it cannot find, throws a NullPointerException naming that id. An
 * instance therefore exists only when every view was found.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class HiddenBalloonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView containsHiddenHome;

  @NonNull
  public final AppCompatImageView hiddenBalloonCloseButton;

  private HiddenBalloonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView containsHiddenHome,
      @NonNull AppCompatImageView hiddenBalloonCloseButton) {
    this.rootView = rootView;
    this.containsHiddenHome = containsHiddenHome;
    this.hiddenBalloonCloseButton = hiddenBalloonCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the new root detached, with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and then added by hand, so the root
    // handed to bind is the layout's own root and not the parent; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hidden_balloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenBalloonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.containsHiddenHome;
      AppCompatTextView containsHiddenHome = ViewBindings.findChildViewById(rootView, id);
      if (containsHiddenHome == null) {
        break missingId;
      }

      id = R.id.hiddenBalloonCloseButton;
      AppCompatImageView hiddenBalloonCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (hiddenBalloonCloseButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new HiddenBalloonBinding((ConstraintLayout) rootView, containsHiddenHome,
          hiddenBalloonCloseButton);
    }
    // getResourceName turns the failed numeric id into its readable package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
