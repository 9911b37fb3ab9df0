/*
 * Binds the fragment_newly_arrival layout, whose LinearLayout root holds a tutorial button, an
 * empty-state RelativeLayout with its text, and a RecyclerView inside a SwipeRefreshLayout.
 * inflate creates the tree and defers to bind, which finds each child by id and builds the binding
 * only when all five are present. A missing view ends binding with a NullPointerException that
 * names the missing resource, so callers never receive a partly filled binding.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentNewlyArrivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTutorial;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView newlyArrivalRecyclerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentNewlyArrivalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnTutorial, @NonNull RelativeLayout empty,
      @NonNull TextView emptyText, @NonNull RecyclerView newlyArrivalRecyclerList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnTutorial = btnTutorial;
    this.empty = empty;
    this.emptyText = emptyText;
    this.newlyArrivalRecyclerList = newlyArrivalRecyclerList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewlyArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout params come only from defaults, since no container is
    // available to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewlyArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is always the layout root; with a parent it
    // is added by hand below.
    View root = inflater.inflate(R.layout.fragment_newly_arrival, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewlyArrivalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the labeled block breaks out as soon as one lookup
    // returns null.
    int id;
    missingId: {
      id = R.id.btn_tutorial;
      AppCompatButton btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.newly_arrival_recycler_list;
      // The RecyclerView is matched by id only; the generic return type of findChildViewById makes
      // a mismatched widget type in the layout fail as a ClassCastException at this assignment.
      RecyclerView newlyArrivalRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (newlyArrivalRecyclerList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the root is a LinearLayout.
      return new FragmentNewlyArrivalBinding((LinearLayout) rootView, btnTutorial, empty, emptyText,
          newlyArrivalRecyclerList, swipeRefresh);
    }
    // Example: if btn_tutorial is found but empty is not, id still equals R.id.empty and
    // getResourceName turns it into a name of the form package:id/empty for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
