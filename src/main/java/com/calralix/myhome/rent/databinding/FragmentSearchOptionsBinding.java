/*
 * Binds the fragment_search_options layout, whose content is a progress bar and a Compose view
 * inside a ConstraintLayout root. Both inflate variants finish in bind. bind looks up the two
 * children by id and throws a NullPointerException naming whichever one is missing first.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentSearchOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ComposeView searchOptionsCompose;

  private FragmentSearchOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull ComposeView searchOptionsCompose) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.searchOptionsCompose = searchOptionsCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so parent only supplies layout parameters.
    // attachToParent set to true requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.fragment_search_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // loadingProgressBar is checked before search_options_compose. Whichever lookup fails first
    // leaves its value in id for the message after the block.
    missingId: {
      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.search_options_compose;
      ComposeView searchOptionsCompose = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsCompose == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new FragmentSearchOptionsBinding((ConstraintLayout) rootView, loadingProgressBar,
          searchOptionsCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
