/*
 * Wraps a layout whose ConstraintLayout root contains a single ComposeView, exposed as
 * questionButtonsCompose. The inflate overloads create the tree and hand it to bind, which finds
 * that one view or throws. After creation, callers use questionButtonsCompose to place their
 * content.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FavoriteListQuestionButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView questionButtonsCompose;

  private FavoriteListQuestionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView questionButtonsCompose) {
    this.rootView = rootView;
    this.questionButtonsCompose = questionButtonsCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteListQuestionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteListQuestionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets the parent's layout parameters.
    // The addView below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.favorite_list_question_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteListQuestionButtonsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.question_buttons_compose;
      ComposeView questionButtonsCompose = ViewBindings.findChildViewById(rootView, id);
      if (questionButtonsCompose == null) {
        break missingId;
      }

      // With only one required view, reaching this line means question_buttons_compose was found
      // below the root. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new FavoriteListQuestionButtonsBinding((ConstraintLayout) rootView,
          questionButtonsCompose);
    }
    // The only failure case is an absent question_buttons_compose, so id always holds that
    // resource here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
