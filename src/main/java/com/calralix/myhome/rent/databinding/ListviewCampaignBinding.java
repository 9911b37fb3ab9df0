/*
 * Exposes the listview_campaign layout: a ConstraintLayout root holding one BmpSafelyImageView.
 * inflate creates the root and delegates to bind. bind requires the image view by ID and throws
 * with its resource name when absent, so a returned binding always has the image view set.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;

public final class ListviewCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child field, found through the campaignImageView ID.
   */
  @NonNull
  public final BmpSafelyImageView campaignImageView;

  private ListviewCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull BmpSafelyImageView campaignImageView) {
    this.rootView = rootView;
    this.campaignImageView = campaignImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.listview_campaign, parent, false);
    // parent must not be null when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCampaignBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the single failing lookup jump past the constructor to the error
    // path; id tells that path which view was missing.
    missingId: {
      id = R.id.campaignImageView;
      BmpSafelyImageView campaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageView == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ListviewCampaignBinding((ConstraintLayout) rootView, campaignImageView);
    }
    // Reached only when the image view is absent. The message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
