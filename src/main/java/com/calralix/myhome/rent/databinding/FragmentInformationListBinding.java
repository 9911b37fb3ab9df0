/*
 * Binds the fragment_information_list layout to typed references: a LinearLayout root holding an
 * empty RelativeLayout, the infoListView RecyclerView and a SwipeRefreshLayout. inflate creates
 * the tree and calls bind, which resolves the three children in order. The first absent child
 * stops binding, and bind throws with that ID's resource name.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentInformationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RecyclerView infoListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentInformationListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout empty, @NonNull RecyclerView infoListView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.empty = empty;
    this.infoListView = infoListView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root itself, which bind casts to
    // LinearLayout; with true it would return parent.
    View root = inflater.inflate(R.layout.fragment_information_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    // Checks run in the order empty, infoListView, swipe_refresh. If both infoListView and
    // swipe_refresh were missing, id would still hold R.id.infoListView at the break, so only that
    // name is reported.
    missingId: {
      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The resource ID keeps the camel-case name infoListView, so renaming it in the layout means
      // changing R.id.infoListView here too.
      id = R.id.infoListView;
      RecyclerView infoListView = ViewBindings.findChildViewById(rootView, id);
      if (infoListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentInformationListBinding((LinearLayout) rootView, empty, infoListView,
          swipeRefresh);
    }
    // getResourceName turns the int ID into a package:type/entry string, for example one ending in
    // id/swipe_refresh, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
