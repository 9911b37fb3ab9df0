/*
 * Gives typed access to the home_info_cell_view layout: a ConstraintLayout root holding plain
 * views and three included sub-layouts, each wrapped in its own binding class. inflate creates the
 * root and passes it to bind. bind finds each id in a fixed order, and for an include it calls
 * that nested binding's bind on the found view straight away. A view missing inside an include
 * therefore throws from the nested bind, naming the nested id. An instance is built only when all
 * eight lookups and the three nested binds succeed; otherwise a NullPointerException names the
 * first missing id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class HomeInfoCellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included badge view; its own fields reach the text views inside that
   * include.
   */
  @NonNull
  public final IcNewArrivalBadgeDaysAgoBinding daysAgoBadge;

  @NonNull
  public final AppCompatImageView favoriteButtonInOrganizedContent;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout includeHomeImageContainer;

  /**
   * Nested binding built from the view found under the includeImageContainer id.
   */
  @NonNull
  public final ListviewItemHomeIpBinding includeImageContainer;

  @NonNull
  public final FrameLayout layoutHomeInfoContainer;

  @NonNull
  public final ImageView newArrivalBadge;

  /**
   * Nested binding over the included unread badge; its unread field is the text view inside it.
   */
  @NonNull
  public final IcUnreadBadgeBinding unreadBadge;

  private HomeInfoCellViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IcNewArrivalBadgeDaysAgoBinding daysAgoBadge,
      @NonNull AppCompatImageView favoriteButtonInOrganizedContent,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout includeHomeImageContainer,
      @NonNull ListviewItemHomeIpBinding includeImageContainer,
      @NonNull FrameLayout layoutHomeInfoContainer, @NonNull ImageView newArrivalBadge,
      @NonNull IcUnreadBadgeBinding unreadBadge) {
    this.rootView = rootView;
    this.daysAgoBadge = daysAgoBadge;
    this.favoriteButtonInOrganizedContent = favoriteButtonInOrganizedContent;
    this.frameLayout = frameLayout;
    this.includeHomeImageContainer = includeHomeImageContainer;
    this.includeImageContainer = includeImageContainer;
    this.layoutHomeInfoContainer = layoutHomeInfoContainer;
    this.newArrivalBadge = newArrivalBadge;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInfoCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInfoCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to the parent by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_info_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInfoCellViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.daysAgoBadge;
      // An include is looked up as a plain View because its root type is fixed by the nested
      // binding's own cast.
      View daysAgoBadge = ViewBindings.findChildViewById(rootView, id);
      if (daysAgoBadge == null) {
        break missingId;
      }
      // The include is bound before the remaining ids are checked. If daysAgoText is absent inside
      // the badge and favoriteButtonInOrganizedContent is also absent, the exception names
      // daysAgoText, which comes from the nested bind.
      IcNewArrivalBadgeDaysAgoBinding binding____daysAgoBadge = IcNewArrivalBadgeDaysAgoBinding.bind(daysAgoBadge);

      id = R.id.favoriteButtonInOrganizedContent;
      AppCompatImageView favoriteButtonInOrganizedContent = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonInOrganizedContent == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.includeHomeImageContainer;
      LinearLayout includeHomeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeHomeImageContainer == null) {
        break missingId;
      }

      id = R.id.includeImageContainer;
      View includeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeImageContainer == null) {
        break missingId;
      }
      // Same pattern: the found view goes through its own binding's bind before the next id is
      // looked up.
      ListviewItemHomeIpBinding binding____includeImageContainer = ListviewItemHomeIpBinding.bind(includeImageContainer);

      id = R.id.layoutHomeInfoContainer;
      FrameLayout layoutHomeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeInfoContainer == null) {
        break missingId;
      }

      id = R.id.newArrivalBadge;
      ImageView newArrivalBadge = ViewBindings.findChildViewById(rootView, id);
      if (newArrivalBadge == null) {
        break missingId;
      }

      id = R.id.unreadBadge;
      View unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }
      // Last nested bind; a failure inside the unread badge surfaces only after all earlier ids
      // have been found.
      IcUnreadBadgeBinding binding____unreadBadge = IcUnreadBadgeBinding.bind(unreadBadge);

      // The cast requires a ConstraintLayout root; another root type gives a ClassCastException
      // instead of the missing-id error.
      return new HomeInfoCellViewBinding((ConstraintLayout) rootView, binding____daysAgoBadge,
          favoriteButtonInOrganizedContent, frameLayout, includeHomeImageContainer,
          binding____includeImageContainer, layoutHomeInfoContainer, newArrivalBadge,
          binding____unreadBadge);
    }
    // Reached only through a break, with id holding the resource that was not found at this level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
