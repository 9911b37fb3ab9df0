/*
 * Binds the views of the fragment_search_list layout: a swipe-refresh container, a recycler list,
 * an empty-state group, a search button, a floating search button and a Compose view for a
 * notification permission tutorial. inflate creates the view tree and passes it to bind, which
 * resolves each child by id and calls the private constructor. The layout root is stored twice, in
 * the private root field returned by getRoot and in the public rootView field. Both fields point
 * to the same object. A missing child makes bind throw a NullPointerException naming that id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calralix.myhome.rent.R;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FloatingActionButton floatingSearch;

  @NonNull
  public final ComposeView notificationPermissionTutorialDialog;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Not a child view: bind fills it with the root itself, so changes made through it apply to the
   * whole layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentSearchListBinding(@NonNull RelativeLayout root, @NonNull Button btnSearch,
      @NonNull LinearLayout empty, @NonNull TextView emptyText,
      @NonNull FloatingActionButton floatingSearch,
      @NonNull ComposeView notificationPermissionTutorialDialog,
      @NonNull RecyclerView recyclerList, @NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.btnSearch = btnSearch;
    this.empty = empty;
    this.emptyText = emptyText;
    this.floatingSearch = floatingSearch;
    this.notificationPermissionTutorialDialog = notificationPermissionTutorialDialog;
    this.recyclerList = recyclerList;
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and parent only lends layout parameters. attachToParent set to
    // true adds the root manually, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching. A failed step therefore leaves the missing view's id for
    // the error message after the block.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.floating_search;
      FloatingActionButton floatingSearch = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearch == null) {
        break missingId;
      }

      id = R.id.notification_permission_tutorial_dialog;
      ComposeView notificationPermissionTutorialDialog = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionTutorialDialog == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root is taken from rootView itself rather than searched for, so this step cannot take
      // the missing-id path and leaves id untouched. It throws ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentSearchListBinding((RelativeLayout) rootView, btnSearch, empty, emptyText,
          floatingSearch, notificationPermissionTutorialDialog, recyclerList, rootView_,
          swipeRefresh);
    }
    // Resolves the id left by the failing step to its resource name. For example, the name ends in
    // id/recycler_list when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
