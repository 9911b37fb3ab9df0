/*
 * Holds typed references to the item_suggest_multiple_inquiry_title layout: a ConstraintLayout
 * root and three TextViews. Both inflate overloads end in bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up each required TextView by ID. It either builds the
 * immutable holder or throws with the name of the first view not found, so no instance exists with
 * a missing field.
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

public final class ItemSuggestMultipleInquiryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind casts the root itself for this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout suggestMultipleInquiryTitleRoot;

  @NonNull
  public final TextView suggestMultipleInquiryTitleSelect;

  @NonNull
  public final TextView suggestMultipleInquiryTitleSubTitle;

  @NonNull
  public final TextView suggestMultipleInquiryTitleTitle;

  private ItemSuggestMultipleInquiryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout suggestMultipleInquiryTitleRoot,
      @NonNull TextView suggestMultipleInquiryTitleSelect,
      @NonNull TextView suggestMultipleInquiryTitleSubTitle,
      @NonNull TextView suggestMultipleInquiryTitleTitle) {
    this.rootView = rootView;
    this.suggestMultipleInquiryTitleRoot = suggestMultipleInquiryTitleRoot;
    this.suggestMultipleInquiryTitleSelect = suggestMultipleInquiryTitleSelect;
    this.suggestMultipleInquiryTitleSubTitle = suggestMultipleInquiryTitleSubTitle;
    this.suggestMultipleInquiryTitleTitle = suggestMultipleInquiryTitleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestMultipleInquiryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestMultipleInquiryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given, so the parent only supplies
    // layout parameters. Attaching happens separately below.
    View root = inflater.inflate(R.layout.item_suggest_multiple_inquiry_title, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestMultipleInquiryTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup. After a break out of this labeled block, it holds the ID
    // of the view that was not found.
    missingId: {
      ConstraintLayout suggestMultipleInquiryTitleRoot = (ConstraintLayout) rootView;

      id = R.id.suggestMultipleInquiryTitleSelect;
      TextView suggestMultipleInquiryTitleSelect = ViewBindings.findChildViewById(rootView, id);
      if (suggestMultipleInquiryTitleSelect == null) {
        break missingId;
      }

      id = R.id.suggestMultipleInquiryTitleSubTitle;
      TextView suggestMultipleInquiryTitleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestMultipleInquiryTitleSubTitle == null) {
        break missingId;
      }

      id = R.id.suggestMultipleInquiryTitleTitle;
      TextView suggestMultipleInquiryTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestMultipleInquiryTitleTitle == null) {
        break missingId;
      }

      return new ItemSuggestMultipleInquiryTitleBinding((ConstraintLayout) rootView,
          suggestMultipleInquiryTitleRoot, suggestMultipleInquiryTitleSelect,
          suggestMultipleInquiryTitleSubTitle, suggestMultipleInquiryTitleTitle);
    }
    // Turns the numeric ID into its resource name for the message. Lookups run in the order
    // select, sub title, title, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
