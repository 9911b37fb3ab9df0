/*
 * Wraps the fragment_container layout, whose root is a FrameLayout that serves as the holder
 * itself. Inflate creates the layout, and bind wraps the root without any child lookups.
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

/**
 * 共通コンテナ用レイアウト
 */
public final class FragmentContainerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /** フラグメントホルダー */
  @NonNull public final FrameLayout container;

  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the FrameLayout root itself; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: a null root fails here with the message "rootView"
    // instead of at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, so container and getRoot return the same view; a root of any
    // other type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;
    return new FragmentContainerBinding((FrameLayout) rootView, container);
  }
}
