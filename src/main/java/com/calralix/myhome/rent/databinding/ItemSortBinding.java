/*
 * Holds the views of the item_sort layout: a LinearLayout root with the imageViewDragMove image, a
 * Spinner and a text label. inflate inflates the layout, optionally attaches it to a parent and
 * hands the root to bind; bind can also wrap an already inflated row. It resolves
 * imageViewDragMove, sort_spinner and sort_text in that order and throws for the first one that is
 * absent.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDragMove;

  @NonNull
  public final Spinner sortSpinner;

  @NonNull
  public final TextView sortText;

  private ItemSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDragMove, @NonNull Spinner sortSpinner,
      @NonNull TextView sortText) {
    this.rootView = rootView;
    this.imageViewDragMove = imageViewDragMove;
    this.sortSpinner = sortSpinner;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent, so its root layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the result the inflated LinearLayout; the addView below
    // attaches it only when asked, and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.imageViewDragMove;
      ImageView imageViewDragMove = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDragMove == null) {
        break missingId;
      }

      id = R.id.sort_spinner;
      Spinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      return new ItemSortBinding((LinearLayout) rootView, imageViewDragMove, sortSpinner, sortText);
    }
    // Example: if imageViewDragMove and sort_spinner are found but sort_text is not, id holds
    // R.id.sort_text and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
