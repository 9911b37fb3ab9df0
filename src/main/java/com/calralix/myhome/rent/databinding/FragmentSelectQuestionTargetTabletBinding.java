/*
 * Binds the tablet variant of the select-question-target layout: a RelativeLayout root with one
 * Compose host and a close image. The root is exposed twice, through getRoot and through
 * suggestMultipleInquiryLayout. bind checks the Compose host first and the close image second. It
 * returns a complete holder or throws with the first id that was missing.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentSelectQuestionTargetTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView selectQuestionTargetCompose;

  @NonNull
  public final AppCompatImageView suggestMultipleInquiryClose;

  /**
   * Holds the same object as rootView. Changes made through either reference affect the one view.
   */
  @NonNull
  public final RelativeLayout suggestMultipleInquiryLayout;

  private FragmentSelectQuestionTargetTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView selectQuestionTargetCompose,
      @NonNull AppCompatImageView suggestMultipleInquiryClose,
      @NonNull RelativeLayout suggestMultipleInquiryLayout) {
    this.rootView = rootView;
    this.selectQuestionTargetCompose = selectQuestionTargetCompose;
    this.suggestMultipleInquiryClose = suggestMultipleInquiryClose;
    this.suggestMultipleInquiryLayout = suggestMultipleInquiryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectQuestionTargetTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root. When attachToParent is true, the parent must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static FragmentSelectQuestionTargetTabletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_question_target_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectQuestionTargetTabletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.select_question_target_compose;
      ComposeView selectQuestionTargetCompose = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTargetCompose == null) {
        break missingId;
      }

      // Reached only when the Compose host exists. If both views are missing, the error names
      // select_question_target_compose and not this id.
      id = R.id.suggestMultipleInquiryClose;
      AppCompatImageView suggestMultipleInquiryClose = ViewBindings.findChildViewById(rootView, id);
      if (suggestMultipleInquiryClose == null) {
        break missingId;
      }

      // No lookup is needed, since this reference is the root itself. A root that is not a
      // RelativeLayout throws ClassCastException here, after both lookups have passed.
      RelativeLayout suggestMultipleInquiryLayout = (RelativeLayout) rootView;

      return new FragmentSelectQuestionTargetTabletBinding((RelativeLayout) rootView,
          selectQuestionTargetCompose, suggestMultipleInquiryClose, suggestMultipleInquiryLayout);
    }
    // For example, a tree that has the Compose host but lacks the close image leaves id at
    // R.id.suggestMultipleInquiryClose, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
