/*
 * Binds the fragment_question_inquiry_form_webview layout, whose CoordinatorLayout root holds an
 * app bar, a collapsing toolbar and two ComposeViews. bind takes the root itself as the
 * coordinatorLayout field and finds the four children by id in order. It returns a binding only
 * when all of them are present, and otherwise throws naming the first one missing.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calralix.myhome.rent.R;

public final class FragmentQuestionInquiryFormWebviewBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout: both refer to the view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Exposes the root under its layout id, because the root is not a child and so cannot be found
   * by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout selectQuestionTargetAppBar;

  @NonNull
  public final CollapsingToolbarLayout selectQuestionTargetAppBarCollapsingToolbar;

  @NonNull
  public final ComposeView selectQuestionTargetCompose;

  @NonNull
  public final ComposeView selectQuestionTargetToolbarCompose;

  private FragmentQuestionInquiryFormWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppBarLayout selectQuestionTargetAppBar,
      @NonNull CollapsingToolbarLayout selectQuestionTargetAppBarCollapsingToolbar,
      @NonNull ComposeView selectQuestionTargetCompose,
      @NonNull ComposeView selectQuestionTargetToolbarCompose) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.selectQuestionTargetAppBar = selectQuestionTargetAppBar;
    this.selectQuestionTargetAppBarCollapsingToolbar = selectQuestionTargetAppBarCollapsingToolbar;
    this.selectQuestionTargetCompose = selectQuestionTargetCompose;
    this.selectQuestionTargetToolbarCompose = selectQuestionTargetToolbarCompose;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionInquiryFormWebviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionInquiryFormWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is always false and handled
    // below.
    View root = inflater.inflate(R.layout.fragment_question_inquiry_form_webview, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionInquiryFormWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast instead of a lookup; a root that is not a CoordinatorLayout
      // throws ClassCastException before any child is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // id is set before each lookup so that after a break it names the failed one; the cast above
      // does not set it.
      id = R.id.select_question_target_app_bar;
      AppBarLayout selectQuestionTargetAppBar = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTargetAppBar == null) {
        break missingId;
      }

      id = R.id.select_question_target_app_bar_collapsing_toolbar;
      // The collapsing toolbar is looked up from the root, not from the app bar, so it is found
      // wherever it sits among the descendants.
      CollapsingToolbarLayout selectQuestionTargetAppBarCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTargetAppBarCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.select_question_target_compose;
      ComposeView selectQuestionTargetCompose = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTargetCompose == null) {
        break missingId;
      }

      id = R.id.select_question_target_toolbar_compose;
      // Checked last, so its name appears in the error only when the other three were found.
      ComposeView selectQuestionTargetToolbarCompose = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTargetToolbarCompose == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as coordinatorLayout, so both
      // fields point at one view.
      return new FragmentQuestionInquiryFormWebviewBinding((CoordinatorLayout) rootView,
          coordinatorLayout, selectQuestionTargetAppBar, selectQuestionTargetAppBarCollapsingToolbar,
          selectQuestionTargetCompose, selectQuestionTargetToolbarCompose);
    }
    // Example: if the app bar is found but the collapsing toolbar is not, id equals
    // R.id.select_question_target_app_bar_collapsing_toolbar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
