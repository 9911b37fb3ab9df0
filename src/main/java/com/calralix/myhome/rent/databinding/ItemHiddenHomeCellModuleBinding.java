/*
 * Wraps the item_hidden_home_cell_module layout: a ConstraintLayout root with title and content
 * texts, an image and a redisplay text view. inflate creates the root, optionally adds it to a
 * parent, and delegates to bind. bind looks up the four children in a fixed order and constructs
 * the binding once all are present. If one is absent, it throws with that view's resource name.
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

public final class ItemHiddenHomeCellModuleBinding implements ViewBinding {
  /**
   * Returned by getRoot as its concrete ConstraintLayout type.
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
   * Only bind calls this, and only after each view lookup has returned non-null.
   */
  private ItemHiddenHomeCellModuleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHiddenHomeCellModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attach, so the root ends up without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenHomeCellModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false, because true would make inflate return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.item_hidden_home_cell_module, parent, false);
    // A true flag with a null parent would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenHomeCellModuleBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the view that was not found.
    int id;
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

      // Because checks run in order, if hiddenHomeImage is missing the title is never looked up
      // and only the image ID is reported.
      id = R.id.hiddenHomeTitle;
      AppCompatTextView hiddenHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHomeTitle == null) {
        break missingId;
      }

      id = R.id.redisplayButton;
      AppCompatTextView redisplayButton = ViewBindings.findChildViewById(rootView, id);
      if (redisplayButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type fails with a
      // ClassCastException.
      return new ItemHiddenHomeCellModuleBinding((ConstraintLayout) rootView, hiddenHomeContent,
          hiddenHomeImage, hiddenHomeTitle, redisplayButton);
    }
    // Converts the failing int ID into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
