/*
 * Binds the fragment_home_detail layout: a LinearLayout root with one FrameLayout child that
 * serves as the content holder. Inflate hands the root to bind, which finds that single child or
 * throws with its resource name.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * 個別画面フラグメント
 */
public final class FragmentHomeDetailBinding implements ViewBinding {
  /**
   * This is the inflated root; bind casts it to LinearLayout, so the layout's root must have that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /** メインコンテンツ */
  @NonNull
  public final FrameLayout container;

  private FragmentHomeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup. Unlike FragmentContainerBinding, whose container is its root,
      // here container is a separate FrameLayout found below the LinearLayout root.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentHomeDetailBinding((LinearLayout) rootView, container);
    }
    // The only way to reach this point is a missing container, so id here always equals
    // R.id.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
