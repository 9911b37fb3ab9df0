/*
 * Binds the tablet suggest-multiple-inquiry layout: a RelativeLayout root with a button, a close
 * image and a RecyclerView. The root doubles as suggestMultipleInquiryLayout. bind resolves the
 * button, then the close image, then casts the root, then resolves the recycler. It stops at the
 * first view that is absent and throws with that view's resource name, so a holder always carries
 * all four references.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentSuggestMultipleInquiryTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button multipleInquiryButton;

  @NonNull
  public final AppCompatImageView suggestMultipleInquiryClose;

  /**
   * The same object as rootView. It comes from casting the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout suggestMultipleInquiryLayout;

  @NonNull
  public final RecyclerView suggestMultipleInquiryRecycler;

  /**
   * Private, so only bind creates instances, and only once every lookup has returned non-null.
   */
  private FragmentSuggestMultipleInquiryTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Button multipleInquiryButton, @NonNull AppCompatImageView suggestMultipleInquiryClose,
      @NonNull RelativeLayout suggestMultipleInquiryLayout,
      @NonNull RecyclerView suggestMultipleInquiryRecycler) {
    this.rootView = rootView;
    this.multipleInquiryButton = multipleInquiryButton;
    this.suggestMultipleInquiryClose = suggestMultipleInquiryClose;
    this.suggestMultipleInquiryLayout = suggestMultipleInquiryLayout;
    this.suggestMultipleInquiryRecycler = suggestMultipleInquiryRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestMultipleInquiryTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches the root. addView does that afterwards, and it needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentSuggestMultipleInquiryTabletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggest_multiple_inquiry_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestMultipleInquiryTabletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.multipleInquiryButton;
      Button multipleInquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (multipleInquiryButton == null) {
        break missingId;
      }

      // Runs only when the button was found. If the button and the close image are both absent,
      // the button's id is the one reported.
      id = R.id.suggestMultipleInquiryClose;
      AppCompatImageView suggestMultipleInquiryClose = ViewBindings.findChildViewById(rootView, id);
      if (suggestMultipleInquiryClose == null) {
        break missingId;
      }

      // The cast comes after two lookups and before the last. A non-RelativeLayout root therefore
      // throws ClassCastException even while the recycler is still unchecked.
      RelativeLayout suggestMultipleInquiryLayout = (RelativeLayout) rootView;

      // Worked case: button and close image present but recycler absent. id ends as
      // R.id.suggestMultipleInquiryRecycler, and the message names it.
      id = R.id.suggestMultipleInquiryRecycler;
      RecyclerView suggestMultipleInquiryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestMultipleInquiryRecycler == null) {
        break missingId;
      }

      return new FragmentSuggestMultipleInquiryTabletBinding((RelativeLayout) rootView,
          multipleInquiryButton, suggestMultipleInquiryClose, suggestMultipleInquiryLayout,
          suggestMultipleInquiryRecycler);
    }
    // Reached only through one of the three breaks. id then holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
