/*
 * Binds the fragment_feature_search_interactive_search layout: a RelativeLayout root with a
 * ComposeView and two text views. Inflate passes the new root to bind. Bind checks the three
 * children in order and returns an instance only when all are present, otherwise it throws with
 * the resource name of the first missing one.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * 特徴・設備の指定フラグメント
 */
public final class FragmentFeatureSearchInteractiveSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** 特徴・設備選択BOX */
  @NonNull
  public final ComposeView gridCompose;

  /** 全て解除ボタン */
  @NonNull
  public final AppCompatTextView releaseAll;

  /** タイトル */
  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private, so instances come only from bind, and only after all three lookups
   * succeed.
   */
  private FragmentFeatureSearchInteractiveSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView gridCompose, @NonNull AppCompatTextView releaseAll,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.gridCompose = gridCompose;
    this.releaseAll = releaseAll;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument returns the layout root itself; a true attachToParent then calls addView
    // on parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_feature_search_interactive_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureSearchInteractiveSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID grid_compose maps to the camelCase field gridCompose, so the error message
      // uses grid_compose while code refers to gridCompose.
      id = R.id.grid_compose;
      ComposeView gridCompose = ViewBindings.findChildViewById(rootView, id);
      if (gridCompose == null) {
        break missingId;
      }

      id = R.id.releaseAll;
      AppCompatTextView releaseAll = ViewBindings.findChildViewById(rootView, id);
      if (releaseAll == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown after all lookups have already passed.
      return new FragmentFeatureSearchInteractiveSearchBinding((RelativeLayout) rootView,
          gridCompose, releaseAll, title);
    }
    // id is the first ID whose lookup returned null, and it is converted to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
