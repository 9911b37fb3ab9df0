/*
 * Holds typed references to the views of the fragment_search_history layout: a list view, plus an
 * empty-state group with its text. inflate creates the layout and delegates to bind. bind finds
 * each child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView listHistoryView;

  private FragmentSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout empty, @NonNull TextView emptyText,
      @NonNull ListView listHistoryView) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyText = emptyText;
    this.listHistoryView = listHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so parent only supplies layout parameters.
    // attachToParent set to true adds the view by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order empty, empty_text, list_history_view. The first one missing stops
    // the block with id still set to it, and the error is raised after the block.
    missingId: {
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

      id = R.id.list_history_view;
      ListView listHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (listHistoryView == null) {
        break missingId;
      }

      return new FragmentSearchHistoryBinding((LinearLayout) rootView, empty, emptyText,
          listHistoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
