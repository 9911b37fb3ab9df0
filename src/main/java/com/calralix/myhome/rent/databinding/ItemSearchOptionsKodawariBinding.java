/*
 * Binds a RelativeLayout row holding an image view and a text view for a kodawari option. inflate
 * creates the layout and calls bind. bind finds kodawari_plus, then kodawari_select, and passes
 * both to the private constructor, or throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemSearchOptionsKodawariBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView kodawariPlus;

  @NonNull
  public final TextView kodawariSelect;

  /**
   * Only reached from bind once both lookups have succeeded.
   */
  private ItemSearchOptionsKodawariBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView kodawariPlus, @NonNull TextView kodawariSelect) {
    this.rootView = rootView;
    this.kodawariPlus = kodawariPlus;
    this.kodawariSelect = kodawariSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsKodawariBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsKodawariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_options_kodawari, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsKodawariBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If kodawari_plus is missing, id still holds its value at the break and kodawari_select is
    // not searched.
    missingId: {
      id = R.id.kodawari_plus;
      ImageView kodawariPlus = ViewBindings.findChildViewById(rootView, id);
      if (kodawariPlus == null) {
        break missingId;
      }

      id = R.id.kodawari_select;
      TextView kodawariSelect = ViewBindings.findChildViewById(rootView, id);
      if (kodawariSelect == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new ItemSearchOptionsKodawariBinding((RelativeLayout) rootView, kodawariPlus,
          kodawariSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
