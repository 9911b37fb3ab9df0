/*
 * Wraps the item_hidden_home_cell_search_result layout, which carries the same four view IDs as
 * the module cell: a title, content text, an image and a redisplay text view under a
 * ConstraintLayout root. The inflate overloads build the root and hand it to bind. bind checks the
 * children one by one and returns a binding only when none is missing; otherwise it throws with
 * the ID that failed.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;

public final class ItemHiddenHomeCellSearchResultBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hiddenHomeContent;

  @NonNull
  public final BmpSafelyImageView hiddenHomeImage;

  @NonNull
  public final AppCompatTextView hiddenHomeTitle;

  @NonNull
  public final AppCompatTextView redisplayButton;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private ItemHiddenHomeCellSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hiddenHomeContent, @NonNull BmpSafelyImageView hiddenHomeImage,
      @NonNull AppCompatTextView hiddenHomeTitle, @NonNull AppCompatTextView redisplayButton) {
    this.rootView = rootView;
    this.hiddenHomeContent = hiddenHomeContent;
    this.hiddenHomeImage = hiddenHomeImage;
    this.hiddenHomeTitle = hiddenHomeTitle;
    this.redisplayButton = redisplayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenHomeCellSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenHomeCellSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false ensures root is this layout's own top view and can be passed to
    // bind.
    View root = inflater.inflate(R.layout.item_hidden_home_cell_search_result, parent, false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenHomeCellSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, breaking out keeps the ID of the first view that
    // came back null.
    missingId: {
      id = R.id.hiddenHomeContent;
      AppCompatTextView hiddenHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHomeContent == null) {
        break missingId;
      }

      id = R.id.hiddenHomeImage;
      BmpSafelyImageView hiddenHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHomeImage == null) {
        break missingId;
      }

      id = R.id.hiddenHomeTitle;
      AppCompatTextView hiddenHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHomeTitle == null) {
        break missingId;
      }

      // Last check; reaching it means the three earlier views were all found.
      id = R.id.redisplayButton;
      AppCompatTextView redisplayButton = ViewBindings.findChildViewById(rootView, id);
      if (redisplayButton == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemHiddenHomeCellSearchResultBinding((ConstraintLayout) rootView,
          hiddenHomeContent, hiddenHomeImage, hiddenHomeTitle, redisplayButton);
    }
    // getResourceName renders the failing ID, for example as package:id/redisplayButton, in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
