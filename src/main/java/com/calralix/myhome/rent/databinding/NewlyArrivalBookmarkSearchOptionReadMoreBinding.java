/*
 * Binds the read-more row of the bookmark search options, a LinearLayout root holding a single
 * text view. Both inflate overloads lead to bind. bind resolves readMore by id and throws a
 * NullPointerException naming that id when it is absent, so the readMore field is never null on a
 * constructed binding.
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

public final class NewlyArrivalBookmarkSearchOptionReadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView readMore;

  private NewlyArrivalBookmarkSearchOptionReadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView readMore) {
    this.rootView = rootView;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionReadMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionReadMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.newly_arrival_bookmark_search_option_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlyArrivalBookmarkSearchOptionReadMoreBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.readMore;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new NewlyArrivalBookmarkSearchOptionReadMoreBinding((LinearLayout) rootView, readMore);
    }
    // On this path id still holds R.id.readMore, the only lookup, so it is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
