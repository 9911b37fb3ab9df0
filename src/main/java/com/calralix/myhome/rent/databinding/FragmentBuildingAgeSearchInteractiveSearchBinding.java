/*
 * Binds a search-option row inside a RelativeLayout: a spinner and the text view that labels it.
 * The inflate overloads create the layout and pass it to bind. bind looks up the spinner first and
 * the label second. It returns a binding holding both, or it throws a NullPointerException whose
 * message contains the missing view's resource name.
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

public final class FragmentBuildingAgeSearchInteractiveSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSpinner buildingAgeSpinner;

  @NonNull
  public final AppCompatTextView buildingAgeTextView;

  /**
   * Private, so instances exist only after bind has found both views. Callers can use the fields
   * without null checks.
   */
  private FragmentBuildingAgeSearchInteractiveSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner buildingAgeSpinner,
      @NonNull AppCompatTextView buildingAgeTextView) {
    this.rootView = rootView;
    this.buildingAgeSpinner = buildingAgeSpinner;
    this.buildingAgeTextView = buildingAgeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingAgeSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingAgeSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root correct layout parameters while leaving
    // attachment to the addView below. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_building_age_search_interactive_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingAgeSearchInteractiveSearchBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Two sequential lookups. For example, a tree holding buildingAgeTextView but no
    // buildingAgeSpinner breaks on the first lookup, and the label is never searched for.
    missingId: {
      id = R.id.buildingAgeSpinner;
      AppCompatSpinner buildingAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buildingAgeSpinner == null) {
        break missingId;
      }

      id = R.id.buildingAgeTextView;
      AppCompatTextView buildingAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (buildingAgeTextView == null) {
        break missingId;
      }

      // Both views were found. The root must be a RelativeLayout for this cast to succeed.
      return new FragmentBuildingAgeSearchInteractiveSearchBinding((RelativeLayout) rootView,
          buildingAgeSpinner, buildingAgeTextView);
    }
    // id holds whichever of the two lookups returned null, so the message names that single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
