/*
 * Binds the search_result layout, a LinearLayout root with a textUnread TextView inside. The root
 * is also published as the searchResult field, so textUnread is the only view that needs a lookup
 * and the only one that can trigger the missing-view exception.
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

import com.calralix.myhome.rent.R;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a field alongside getRoot.
   */
  @NonNull
  public final LinearLayout searchResult;

  @NonNull
  public final TextView textUnread;

  private SearchResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchResult,
      @NonNull TextView textUnread) {
    this.rootView = rootView;
    this.searchResult = searchResult;
    this.textUnread = textUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Used by inflate, or directly on a search_result view tree inflated elsewhere.
   */
  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The root needs no id lookup; the cast throws ClassCastException if the root is not a
    // LinearLayout.
    missingId: {
      LinearLayout searchResult = (LinearLayout) rootView;

      id = R.id.textUnread;
      TextView textUnread = ViewBindings.findChildViewById(rootView, id);
      if (textUnread == null) {
        break missingId;
      }

      return new SearchResultBinding((LinearLayout) rootView, searchResult, textUnread);
    }
    // id is assigned only once, so this message always names textUnread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
