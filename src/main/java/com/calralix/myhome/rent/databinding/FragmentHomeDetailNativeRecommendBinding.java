/*
 * Holds the fragment_home_detail_native_recommend layout, whose ConstraintLayout root carries one
 * ComposeView, home_detail_compose. inflate builds the tree and passes its root to bind. bind
 * looks up that one child and either returns the holder or throws a NullPointerException naming
 * the missing ID.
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

public final class FragmentHomeDetailNativeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView homeDetailCompose;

  private FragmentHomeDetailNativeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView homeDetailCompose) {
    this.rootView = rootView;
    this.homeDetailCompose = homeDetailCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDetailNativeRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDetailNativeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind then casts.
    // Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_detail_native_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDetailNativeRecommendBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.home_detail_compose;
      ComposeView homeDetailCompose = ViewBindings.findChildViewById(rootView, id);
      if (homeDetailCompose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding any other root type throws
      // ClassCastException even when home_detail_compose is found.
      return new FragmentHomeDetailNativeRecommendBinding((ConstraintLayout) rootView,
          homeDetailCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
