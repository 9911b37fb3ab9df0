/*
 * Gives typed access to the layout_organized_group views: a TextView, an AppCompatImageView, three
 * BmpSafelyImageViews, and the ConstraintLayout root. inflate produces the root view and hands it
 * to bind. bind verifies the five child IDs in declaration order and throws on the first absent
 * one, naming it. The root is exposed twice, through getRoot and through organizedGroupConstraint,
 * and both return the same object.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;

public final class LayoutOrganizedGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final AppCompatImageView groupIcon;

  /**
   * One of three fields of the same type, filled from three separate IDs. The lookups in bind run
   * in the order 1, 2, 3.
   */
  @NonNull
  public final BmpSafelyImageView imageViewIP1;

  @NonNull
  public final BmpSafelyImageView imageViewIP2;

  @NonNull
  public final BmpSafelyImageView imageViewIP3;

  /**
   * Not a child view; bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout organizedGroupConstraint;

  private LayoutOrganizedGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView companyLabel, @NonNull AppCompatImageView groupIcon,
      @NonNull BmpSafelyImageView imageViewIP1, @NonNull BmpSafelyImageView imageViewIP2,
      @NonNull BmpSafelyImageView imageViewIP3,
      @NonNull ConstraintLayout organizedGroupConstraint) {
    this.rootView = rootView;
    this.companyLabel = companyLabel;
    this.groupIcon = groupIcon;
    this.imageViewIP1 = imageViewIP1;
    this.imageViewIP2 = imageViewIP2;
    this.imageViewIP3 = imageViewIP3;
    this.organizedGroupConstraint = organizedGroupConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrganizedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrganizedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own. The optional parent only supplies layout parameters,
    // and attaching is decided below.
    View root = inflater.inflate(R.layout.layout_organized_group, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrganizedGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when control breaks out it names the first missing
    // view.
    missingId: {
      id = R.id.companyLabel;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.groupIcon;
      AppCompatImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.imageViewIP1;
      BmpSafelyImageView imageViewIP1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIP1 == null) {
        break missingId;
      }

      id = R.id.imageViewIP2;
      BmpSafelyImageView imageViewIP2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIP2 == null) {
        break missingId;
      }

      id = R.id.imageViewIP3;
      BmpSafelyImageView imageViewIP3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIP3 == null) {
        break missingId;
      }

      // Taken from rootView after the child checks, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout organizedGroupConstraint = (ConstraintLayout) rootView;

      return new LayoutOrganizedGroupBinding((ConstraintLayout) rootView, companyLabel, groupIcon,
          imageViewIP1, imageViewIP2, imageViewIP3, organizedGroupConstraint);
    }
    // Reached only through a break. The numeric ID becomes a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
