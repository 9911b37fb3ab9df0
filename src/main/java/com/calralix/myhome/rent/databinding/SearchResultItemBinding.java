/*
 * Wraps the search_result_item layout, whose root is a FrameLayout with no child views bound by
 * id, so the binding carries only the root.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calralix.myhome.rent.R;

public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SearchResultItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only after inflation, and only when attachToParent is true.
   */
  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookups are needed: a null rootView gets a NullPointerException with message "rootView",
   * and any root that is not a FrameLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchResultItemBinding((FrameLayout) rootView);
  }
}
