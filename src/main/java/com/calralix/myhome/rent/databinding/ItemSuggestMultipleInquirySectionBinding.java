/*
 * Binds the item_suggest_multiple_inquiry_section layout, whose root is a ConstraintLayout with
 * two text views, multipleInquirySectionTitle and resetSelectedHomeButton. inflate inflates the
 * layout, attaches it when asked and passes the root to bind; bind can also wrap an existing view.
 * It looks up the title first, then resetSelectedHomeButton, and throws naming the first missing
 * id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemSuggestMultipleInquirySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView multipleInquirySectionTitle;

  @NonNull
  public final TextView resetSelectedHomeButton;

  private ItemSuggestMultipleInquirySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView multipleInquirySectionTitle, @NonNull TextView resetSelectedHomeButton) {
    this.rootView = rootView;
    this.multipleInquirySectionTitle = multipleInquirySectionTitle;
    this.resetSelectedHomeButton = resetSelectedHomeButton;
  }

  /**
   * Returned as ConstraintLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestMultipleInquirySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestMultipleInquirySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated ConstraintLayout rather than parent; the
    // addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_suggest_multiple_inquiry_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestMultipleInquirySectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.multipleInquirySectionTitle;
      TextView multipleInquirySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (multipleInquirySectionTitle == null) {
        break missingId;
      }

      id = R.id.resetSelectedHomeButton;
      TextView resetSelectedHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (resetSelectedHomeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, since no id
      // lookup guards it.
      return new ItemSuggestMultipleInquirySectionBinding((ConstraintLayout) rootView,
          multipleInquirySectionTitle, resetSelectedHomeButton);
    }
    // Example: when the title is found but resetSelectedHomeButton is not, id holds
    // R.id.resetSelectedHomeButton and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
