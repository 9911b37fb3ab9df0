/*
 * Binds a ConstraintLayout that contains a ComposeView grid and a title text view. inflate creates
 * the tree and calls bind, which looks for grid_compose and then title. It returns a binding only
 * when both are found. The grid's content is supplied by whoever holds the binding, through
 * gridCompose.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentBuildingStructureSearchInteractiveSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView found by R.id.grid_compose. Content is placed in it from outside this class.
   */
  @NonNull
  public final ComposeView gridCompose;

  @NonNull
  public final AppCompatTextView title;

  private FragmentBuildingStructureSearchInteractiveSearchBinding(
      @NonNull ConstraintLayout rootView, @NonNull ComposeView gridCompose,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.gridCompose = gridCompose;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingStructureSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingStructureSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, the root is added to parent below,
    // which then must not be null.
    View root = inflater.inflate(R.layout.fragment_building_structure_search_interactive_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingStructureSearchInteractiveSearchBinding bind(
      @NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Order matters only for the error. If both views are absent, grid_compose is reported,
    // because its lookup runs first and breaks out immediately.
    missingId: {
      id = R.id.grid_compose;
      ComposeView gridCompose = ViewBindings.findChildViewById(rootView, id);
      if (gridCompose == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new FragmentBuildingStructureSearchInteractiveSearchBinding((ConstraintLayout) rootView,
          gridCompose, title);
    }
    // Reached only by a break. The message names grid_compose or title, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
