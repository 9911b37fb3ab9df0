/*
 * Binds the sort list layout: a LinearLayout root with two text buttons and a TouchListView.
 * inflate builds the tree and hands it to bind. bind resolves the views in the order decision,
 * reset, list. It then either returns a full holder or throws, naming the first id it could not
 * find.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.commonsware.cwac.tlv.TouchListView;
import com.calralix.myhome.rent.R;

public final class FragmentSortListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDecision;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TouchListView listSortView;

  /**
   * Private, so instances come only from bind once all three lookups have succeeded.
   */
  private FragmentSortListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDecision,
      @NonNull TextView btnReset, @NonNull TouchListView listSortView) {
    this.rootView = rootView;
    this.btnDecision = btnDecision;
    this.btnReset = btnReset;
    this.listSortView = listSortView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when one is given. Attaching happens only through addView,
   * which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Only the first missing view is reported. If btn_decision is present but btn_reset is
      // absent, the block exits with id equal to R.id.btn_reset, and list_sort_view is never
      // checked.
      id = R.id.btn_decision;
      TextView btnDecision = ViewBindings.findChildViewById(rootView, id);
      if (btnDecision == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.list_sort_view;
      TouchListView listSortView = ViewBindings.findChildViewById(rootView, id);
      if (listSortView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeds. A wrong root type
      // therefore shows up as ClassCastException, not as the missing-view error.
      return new FragmentSortListBinding((LinearLayout) rootView, btnDecision, btnReset,
          listSortView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
