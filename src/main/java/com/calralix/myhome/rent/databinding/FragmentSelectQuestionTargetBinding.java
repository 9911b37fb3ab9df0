/*
 * Inflates or wraps the select-question-target layout and keeps typed references to its
 * CoordinatorLayout root, app bar, collapsing toolbar and two Compose hosts. Both inflate
 * overloads end in bind, which is where every reference is resolved. bind looks up each required
 * child by id in a fixed order and builds a holder only when all four are found. Otherwise it
 * throws, naming the first id it could not find. The fields are final, so a holder stays tied to
 * the one view tree that was passed to bind.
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

public final class FragmentSelectQuestionTargetBinding implements ViewBinding {
  /**
   * The view passed to bind, which getRoot returns. It is the same object as coordinatorLayout,
   * because both come from the same cast of rootView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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

  /**
   * Private, so a holder exists only after bind has found all four children; a partly filled
   * instance can never be returned.
   */
  private FragmentSelectQuestionTargetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout selectQuestionTargetAppBar,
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

  /**
   * Inflates with no parent. The root gets no layout params from a container and is not attached
   * to any view.
   */
  @NonNull
  public static FragmentSelectQuestionTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params, and attaching is
   * always false there. When attachToParent is true, addView is called on parent directly, so
   * parent must then be non-null.
   */
  @NonNull
  public static FragmentSelectQuestionTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_question_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout because it is cast without a check. Any other root type
   * throws ClassCastException before the first lookup runs.
   */
  @NonNull
  public static FragmentSelectQuestionTargetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // id is reassigned before each lookup. If the app bar is found but the collapsing toolbar is
      // not, id still holds the toolbar's id when the block is left. The two Compose lookups are
      // then never attempted.
      id = R.id.select_question_target_app_bar;
      AppBarLayout selectQuestionTargetAppBar = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTargetAppBar == null) {
        break missingId;
      }

      id = R.id.select_question_target_app_bar_collapsing_toolbar;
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
      ComposeView selectQuestionTargetToolbarCompose = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTargetToolbarCompose == null) {
        break missingId;
      }

      return new FragmentSelectQuestionTargetBinding((CoordinatorLayout) rootView, coordinatorLayout,
          selectQuestionTargetAppBar, selectQuestionTargetAppBarCollapsingToolbar,
          selectQuestionTargetCompose, selectQuestionTargetToolbarCompose);
    }
    // getResourceName turns the numeric id into a readable form such as
    // package:id/select_question_target_compose, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
