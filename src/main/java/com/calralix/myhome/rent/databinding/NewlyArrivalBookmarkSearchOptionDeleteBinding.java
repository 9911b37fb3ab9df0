/*
 * Wraps a layout whose LinearLayout root has no id-bound children, so the binding holds only its
 * root. The inflate overloads end in bind. bind does no child lookup; it rejects a null view and
 * casts any other.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calralix.myhome.rent.R;

public final class NewlyArrivalBookmarkSearchOptionDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewlyArrivalBookmarkSearchOptionDeleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionDeleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionDeleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters. attachToParent true with a
    // null parent throws at addView below.
    View root = inflater.inflate(R.layout.newly_arrival_bookmark_search_option_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionDeleteBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view that is not a LinearLayout throws ClassCastException here.
    return new NewlyArrivalBookmarkSearchOptionDeleteBinding((LinearLayout) rootView);
  }
}
