/*
 * Binds the fragment_prefecture_list layout, a LinearLayoutCompat root holding an included search
 * box and a ComposeView. bind finds the included view by id and wraps it in its own
 * ListviewLocationSearchboxHeaderBinding. It then finds the ComposeView and builds the binding
 * only if both steps succeed. A missing view makes bind throw with that view's resource name.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentPrefectureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding for the included layout rather than a raw View; its own children are reached
   * through this object.
   */
  @NonNull
  public final ListviewLocationSearchboxHeaderBinding locationSearchBox;

  @NonNull
  public final ComposeView prefListCompose;

  private FragmentPrefectureListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListviewLocationSearchboxHeaderBinding locationSearchBox,
      @NonNull ComposeView prefListCompose) {
    this.rootView = rootView;
    this.locationSearchBox = locationSearchBox;
    this.prefListCompose = prefListCompose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrefectureListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent-specific layout params are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrefectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prefecture_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrefectureListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.location_search_box;
      // Looked up as a plain View first, so its type is checked only by the nested binding below.
      View locationSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchBox == null) {
        break missingId;
      }
      // The included view's children are bound by ListviewLocationSearchboxHeaderBinding.bind; any
      // exception it throws is not caught here and passes straight to the caller.
      ListviewLocationSearchboxHeaderBinding binding_locationSearchBox = ListviewLocationSearchboxHeaderBinding.bind(locationSearchBox);

      id = R.id.pref_list_compose;
      ComposeView prefListCompose = ViewBindings.findChildViewById(rootView, id);
      if (prefListCompose == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast assumes that root type; any other type throws
      // ClassCastException.
      return new FragmentPrefectureListBinding((LinearLayoutCompat) rootView,
          binding_locationSearchBox, prefListCompose);
    }
    // Only the two lookups in this method reach here; a failure inside the nested bind never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
