/*
 * Binds the fragment_occupation_area_search_interactive_search layout, whose RelativeLayout root
 * holds a spinner and a text view. inflate creates the tree and bind fetches both children by id.
 * bind returns a binding only when both are found, and otherwise throws with the missing resource
 * name.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentOccupationAreaSearchInteractiveSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSpinner occupationAreaSpinner;

  @NonNull
  public final AppCompatTextView occupationAreaTextView;

  private FragmentOccupationAreaSearchInteractiveSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner occupationAreaSpinner,
      @NonNull AppCompatTextView occupationAreaTextView) {
    this.rootView = rootView;
    this.occupationAreaSpinner = occupationAreaSpinner;
    this.occupationAreaTextView = occupationAreaTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOccupationAreaSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOccupationAreaSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching stays false so
    // the method controls when addView happens.
    View root = inflater.inflate(R.layout.fragment_occupation_area_search_interactive_search, parent, false);
    // A null parent with attachToParent true fails at addView, so a parent is required whenever
    // attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOccupationAreaSearchInteractiveSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.occupationAreaSpinner;
      // The spinner is looked up first, so if both views are missing the error names
      // occupationAreaSpinner.
      AppCompatSpinner occupationAreaSpinner = ViewBindings.findChildViewById(rootView, id);
      if (occupationAreaSpinner == null) {
        break missingId;
      }

      id = R.id.occupationAreaTextView;
      AppCompatTextView occupationAreaTextView = ViewBindings.findChildViewById(rootView, id);
      if (occupationAreaTextView == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; a different root type throws ClassCastException.
      return new FragmentOccupationAreaSearchInteractiveSearchBinding((RelativeLayout) rootView,
          occupationAreaSpinner, occupationAreaTextView);
    }
    // id holds whichever lookup failed, so the exception message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
