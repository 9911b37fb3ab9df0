/*
 * Holds direct references to the views of the fragment_change_visibility_of_hidden_home_dialog
 * layout, so they can be used without repeated lookups. Both inflate overloads inflate the layout
 * and pass its root to bind, and bind can also be called on a root inflated elsewhere. Bind looks
 * up four child views by ID in a fixed order. It either returns a fully populated instance or
 * throws an exception that names the first ID it could not find.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentChangeVisibilityOfHiddenHomeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeDialog;

  @NonNull
  public final FrameLayout displayHiddenHome;

  @NonNull
  public final AppCompatTextView hiddenHomeExist;

  @NonNull
  public final FrameLayout hideHiddenHome;

  /**
   * This is not a child lookup: bind stores the root itself here, so this field and getRoot return
   * the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout visibleSwitcher;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes in
   * only views it has already found non-null.
   */
  private FragmentChangeVisibilityOfHiddenHomeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeDialog, @NonNull FrameLayout displayHiddenHome,
      @NonNull AppCompatTextView hiddenHomeExist, @NonNull FrameLayout hideHiddenHome,
      @NonNull ConstraintLayout visibleSwitcher) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.displayHiddenHome = displayHiddenHome;
    this.hiddenHomeExist = hiddenHomeExist;
    this.hideHiddenHome = hideHiddenHome;
    this.visibleSwitcher = visibleSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeVisibilityOfHiddenHomeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeVisibilityOfHiddenHomeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the returned view is the layout's own root while parent, if
    // given, still supplies layout parameters. Attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_visibility_of_hidden_home_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeVisibilityOfHiddenHomeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves id holding the first
    // missing view's ID. On success the method returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.closeDialog;
      FrameLayout closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.displayHiddenHome;
      FrameLayout displayHiddenHome = ViewBindings.findChildViewById(rootView, id);
      if (displayHiddenHome == null) {
        break missingId;
      }

      id = R.id.hiddenHomeExist;
      AppCompatTextView hiddenHomeExist = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHomeExist == null) {
        break missingId;
      }

      id = R.id.hideHiddenHome;
      FrameLayout hideHiddenHome = ViewBindings.findChildViewById(rootView, id);
      if (hideHiddenHome == null) {
        break missingId;
      }

      ConstraintLayout visibleSwitcher = (ConstraintLayout) rootView;

      return new FragmentChangeVisibilityOfHiddenHomeDialogBinding((ConstraintLayout) rootView,
          closeDialog, displayHiddenHome, hiddenHomeExist, hideHiddenHome, visibleSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
