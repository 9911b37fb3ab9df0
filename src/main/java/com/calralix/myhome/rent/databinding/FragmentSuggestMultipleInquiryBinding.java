/*
 * Binds the suggest-multiple-inquiry layout: a RelativeLayout root with a button and a
 * RecyclerView. The root is also exposed as suggestMultipleInquiryLayout. bind looks up the
 * button, casts the root, then looks up the recycler. It returns a holder only if both lookups
 * succeed, and otherwise throws naming the missing id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentSuggestMultipleInquiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button multipleInquiryButton;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout suggestMultipleInquiryLayout;

  @NonNull
  public final RecyclerView suggestMultipleInquiryRecycler;

  private FragmentSuggestMultipleInquiryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button multipleInquiryButton,
      @NonNull RelativeLayout suggestMultipleInquiryLayout,
      @NonNull RecyclerView suggestMultipleInquiryRecycler) {
    this.rootView = rootView;
    this.multipleInquiryButton = multipleInquiryButton;
    this.suggestMultipleInquiryLayout = suggestMultipleInquiryLayout;
    this.suggestMultipleInquiryRecycler = suggestMultipleInquiryRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestMultipleInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, and attaching is done by addView. A null parent is
   * allowed only while attachToParent is false.
   */
  @NonNull
  public static FragmentSuggestMultipleInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggest_multiple_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestMultipleInquiryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.multipleInquiryButton;
      Button multipleInquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (multipleInquiryButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a RelativeLayout throws
      // ClassCastException after the button is found but before the recycler is checked.
      RelativeLayout suggestMultipleInquiryLayout = (RelativeLayout) rootView;

      // Example: if the button exists but the recycler does not, id is
      // R.id.suggestMultipleInquiryRecycler when the block is left, and the message names that id.
      id = R.id.suggestMultipleInquiryRecycler;
      RecyclerView suggestMultipleInquiryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestMultipleInquiryRecycler == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through the earlier cast, as the layout field, so
      // the two references are the same object.
      return new FragmentSuggestMultipleInquiryBinding((RelativeLayout) rootView,
          multipleInquiryButton, suggestMultipleInquiryLayout, suggestMultipleInquiryRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
