/*
 * Binds the fragment_original_search_options layout: a LinearLayout root with reset and search
 * text views, a ListView of options and a plain anchor View. inflate builds the tree and defers to
 * bind, which resolves each child by id in order. Any missing child makes bind throw a
 * NullPointerException naming it, so the public fields are non-null whenever a binding exists.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentOriginalSearchOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ListView listSearchView;

  /**
   * Typed as a plain View, so any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View step2AnchorView;

  private FragmentOriginalSearchOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReset, @NonNull TextView btnSearch, @NonNull ListView listSearchView,
      @NonNull View step2AnchorView) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.listSearchView = listSearchView;
    this.step2AnchorView = step2AnchorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOriginalSearchOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginalSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the returned View is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_original_search_options, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOriginalSearchOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the child that
    // was absent.
    missingId: {
      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.list_search_view;
      ListView listSearchView = ViewBindings.findChildViewById(rootView, id);
      if (listSearchView == null) {
        break missingId;
      }

      id = R.id.step2AnchorView;
      // Because the target type is View, this lookup fails only when no descendant has the id,
      // never because of the widget's type.
      View step2AnchorView = ViewBindings.findChildViewById(rootView, id);
      if (step2AnchorView == null) {
        break missingId;
      }

      // The LinearLayout cast is done only after all four children are found.
      return new FragmentOriginalSearchOptionsBinding((LinearLayout) rootView, btnReset, btnSearch,
          listSearchView, step2AnchorView);
    }
    // Example: with btn_reset and btn_search present but list_search_view absent, the message
    // names package:id/list_search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
