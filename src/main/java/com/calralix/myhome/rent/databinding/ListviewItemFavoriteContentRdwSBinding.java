/*
 * Binds one favourite-list row layout to typed references to its child views. Callers either
 * inflate the layout through an inflate overload, which always ends in bind, or pass an existing
 * root straight to bind. bind looks up every child by resource ID and checks that each one is
 * present before calling the private constructor, so a built binding never holds a null field. The
 * first absent child stops the lookup and is reported through a NullPointerException naming its
 * ID, and the views found before it are discarded.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;

public final class ListviewItemFavoriteContentRdwSBinding implements ViewBinding {
  /**
   * The row's top-level view itself. bind does not search for it; it takes it as given and casts
   * it to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * accessInfo1, accessInfo2 and accessInfo3 are three separate required text views, each with its
   * own ID, and bind fails if any one of them is absent from the layout.
   */
  @NonNull
  public final TextView accessInfo1;

  @NonNull
  public final TextView accessInfo2;

  @NonNull
  public final TextView accessInfo3;

  @NonNull
  public final TextView dealerTextView;

  @NonNull
  public final ConstraintLayout depositLayout;

  @NonNull
  public final AppCompatImageView depositTitle;

  @NonNull
  public final ConstraintLayout expiredLayout;

  /**
   * Bound from the ID favoriteButton_favoriteList. The field name drops the underscore and
   * capitalises the next letter, so a search for the field name will not find the ID as it is
   * spelled in the layout.
   */
  @NonNull
  public final AppCompatImageView favoriteButtonFavoriteList;

  @NonNull
  public final AppCompatImageView homeInfoCellBuildDataIcon;

  @NonNull
  public final AppCompatImageView homeInfoCellFloorAreaIcon;

  @NonNull
  public final AppCompatImageView homeInfoCellFloorIcon;

  @NonNull
  public final AppCompatImageView homeInfoCellLayoutIcon;

  /**
   * Declared as a plain ImageView, while the other icons here are AppCompatImageView. The declared
   * type is what bind casts the found view to, so the layout may use any ImageView subclass for
   * this ID.
   */
  @NonNull
  public final ImageView imageViewHeart;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The view with ID partnerIcon must be a BmpSafelyImageView or a subclass of it, or the implicit
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final BmpSafelyImageView partnerIcon;

  @NonNull
  public final TextView publishingEndTextView;

  @NonNull
  public final ConstraintLayout rentFeeLayout;

  @NonNull
  public final AppCompatImageView rewardTitle;

  /**
   * Only the RecyclerView reference is held here. No adapter or layout manager is attached, so
   * callers must set those up before any items appear.
   */
  @NonNull
  public final RecyclerView similarHomeList;

  @NonNull
  public final TextView similarHomeTitleTextView;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewArea;

  @NonNull
  public final TextView textViewBuild;

  @NonNull
  public final TextView textViewDeposit;

  @NonNull
  public final TextView textViewFloorStory;

  @NonNull
  public final TextView textViewLayout1;

  @NonNull
  public final TextView textViewManagementFee;

  /**
   * The opening and closing bracket views around the management fee are separate required text
   * views. If either one is dropped from the layout, bind fails even when the fee value view
   * exists.
   */
  @NonNull
  public final TextView textViewManagementFeeBracketsEnd;

  @NonNull
  public final TextView textViewManagementFeeBracketsStart;

  @NonNull
  public final TextView textViewManagementFeeLabel;

  @NonNull
  public final TextView textViewRent;

  @NonNull
  public final TextView textViewRentLabel;

  @NonNull
  public final TextView textViewReward;

  /**
   * Two separate counter text views. bind requires both, so a layout that keeps only one of them
   * will not bind.
   */
  @NonNull
  public final TextView textViewTotalUsersRegisteringFavorite;

  @NonNull
  public final TextView textViewTotalUsersRegisteringFavoriteWithButton;

  /**
   * Private, so bind is the only way to build an instance. It receives views that have already
   * been checked as non-null and stores them as they are, with no further lookups.
   */
  private ListviewItemFavoriteContentRdwSBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessInfo1, @NonNull TextView accessInfo2, @NonNull TextView accessInfo3,
      @NonNull TextView dealerTextView, @NonNull ConstraintLayout depositLayout,
      @NonNull AppCompatImageView depositTitle, @NonNull ConstraintLayout expiredLayout,
      @NonNull AppCompatImageView favoriteButtonFavoriteList,
      @NonNull AppCompatImageView homeInfoCellBuildDataIcon,
      @NonNull AppCompatImageView homeInfoCellFloorAreaIcon,
      @NonNull AppCompatImageView homeInfoCellFloorIcon,
      @NonNull AppCompatImageView homeInfoCellLayoutIcon, @NonNull ImageView imageViewHeart,
      @NonNull LinearLayout linearLayout2, @NonNull BmpSafelyImageView partnerIcon,
      @NonNull TextView publishingEndTextView, @NonNull ConstraintLayout rentFeeLayout,
      @NonNull AppCompatImageView rewardTitle, @NonNull RecyclerView similarHomeList,
      @NonNull TextView similarHomeTitleTextView, @NonNull TextView textViewAddress,
      @NonNull TextView textViewArea, @NonNull TextView textViewBuild,
      @NonNull TextView textViewDeposit, @NonNull TextView textViewFloorStory,
      @NonNull TextView textViewLayout1, @NonNull TextView textViewManagementFee,
      @NonNull TextView textViewManagementFeeBracketsEnd,
      @NonNull TextView textViewManagementFeeBracketsStart,
      @NonNull TextView textViewManagementFeeLabel, @NonNull TextView textViewRent,
      @NonNull TextView textViewRentLabel, @NonNull TextView textViewReward,
      @NonNull TextView textViewTotalUsersRegisteringFavorite,
      @NonNull TextView textViewTotalUsersRegisteringFavoriteWithButton) {
    this.rootView = rootView;
    this.accessInfo1 = accessInfo1;
    this.accessInfo2 = accessInfo2;
    this.accessInfo3 = accessInfo3;
    this.dealerTextView = dealerTextView;
    this.depositLayout = depositLayout;
    this.depositTitle = depositTitle;
    this.expiredLayout = expiredLayout;
    this.favoriteButtonFavoriteList = favoriteButtonFavoriteList;
    this.homeInfoCellBuildDataIcon = homeInfoCellBuildDataIcon;
    this.homeInfoCellFloorAreaIcon = homeInfoCellFloorAreaIcon;
    this.homeInfoCellFloorIcon = homeInfoCellFloorIcon;
    this.homeInfoCellLayoutIcon = homeInfoCellLayoutIcon;
    this.imageViewHeart = imageViewHeart;
    this.linearLayout2 = linearLayout2;
    this.partnerIcon = partnerIcon;
    this.publishingEndTextView = publishingEndTextView;
    this.rentFeeLayout = rentFeeLayout;
    this.rewardTitle = rewardTitle;
    this.similarHomeList = similarHomeList;
    this.similarHomeTitleTextView = similarHomeTitleTextView;
    this.textViewAddress = textViewAddress;
    this.textViewArea = textViewArea;
    this.textViewBuild = textViewBuild;
    this.textViewDeposit = textViewDeposit;
    this.textViewFloorStory = textViewFloorStory;
    this.textViewLayout1 = textViewLayout1;
    this.textViewManagementFee = textViewManagementFee;
    this.textViewManagementFeeBracketsEnd = textViewManagementFeeBracketsEnd;
    this.textViewManagementFeeBracketsStart = textViewManagementFeeBracketsStart;
    this.textViewManagementFeeLabel = textViewManagementFeeLabel;
    this.textViewRent = textViewRent;
    this.textViewRentLabel = textViewRentLabel;
    this.textViewReward = textViewReward;
    this.textViewTotalUsersRegisteringFavorite = textViewTotalUsersRegisteringFavorite;
    this.textViewTotalUsersRegisteringFavoriteWithButton = textViewTotalUsersRegisteringFavoriteWithButton;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed more narrowly than the
   * ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the row's root element are not turned
   * into LayoutParams. The result stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ListviewItemFavoriteContentRdwSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemFavoriteContentRdwSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams for the root.
    // Attaching is done separately below so that bind receives the inflated row, which is what
    // inflate would not return if attachToRoot were true.
    View root = inflater.inflate(R.layout.listview_item_favorite_content_rdw_s, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child is detected only after the row has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view that was inflated elsewhere. rootView must be a LinearLayout that holds
   * every required child ID somewhere below it.
   */
  @NonNull
  public static ListviewItemFavoriteContentRdwSBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block. Every break missingId jumps past the return to the error path below, and id
    // still holds the resource ID that was just searched for.
    missingId: {
      id = R.id.accessInfo1;
      // findChildViewById searches only the descendants of rootView, not rootView itself. The
      // assignment casts the result to the field's type, so a view with the right ID but the wrong
      // class throws ClassCastException here instead of the missing-view error.
      TextView accessInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (accessInfo1 == null) {
        break missingId;
      }

      // Suppose accessInfo1 is found but accessInfo2 is absent. Then id is R.id.accessInfo2 when
      // the break runs, so the message names accessInfo2, and the lookups from accessInfo3 onward
      // never run.
      id = R.id.accessInfo2;
      TextView accessInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accessInfo2 == null) {
        break missingId;
      }

      id = R.id.accessInfo3;
      TextView accessInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (accessInfo3 == null) {
        break missingId;
      }

      id = R.id.dealerTextView;
      TextView dealerTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealerTextView == null) {
        break missingId;
      }

      id = R.id.depositLayout;
      ConstraintLayout depositLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositLayout == null) {
        break missingId;
      }

      id = R.id.depositTitle;
      AppCompatImageView depositTitle = ViewBindings.findChildViewById(rootView, id);
      if (depositTitle == null) {
        break missingId;
      }

      id = R.id.expiredLayout;
      ConstraintLayout expiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredLayout == null) {
        break missingId;
      }

      id = R.id.favoriteButton_favoriteList;
      AppCompatImageView favoriteButtonFavoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonFavoriteList == null) {
        break missingId;
      }

      id = R.id.homeInfoCellBuildDataIcon;
      AppCompatImageView homeInfoCellBuildDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoCellBuildDataIcon == null) {
        break missingId;
      }

      id = R.id.homeInfoCellFloorAreaIcon;
      AppCompatImageView homeInfoCellFloorAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoCellFloorAreaIcon == null) {
        break missingId;
      }

      id = R.id.homeInfoCellFloorIcon;
      AppCompatImageView homeInfoCellFloorIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoCellFloorIcon == null) {
        break missingId;
      }

      id = R.id.homeInfoCellLayoutIcon;
      AppCompatImageView homeInfoCellLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoCellLayoutIcon == null) {
        break missingId;
      }

      id = R.id.imageViewHeart;
      ImageView imageViewHeart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeart == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.partnerIcon;
      BmpSafelyImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      id = R.id.publishingEndTextView;
      TextView publishingEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingEndTextView == null) {
        break missingId;
      }

      id = R.id.rentFeeLayout;
      ConstraintLayout rentFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentFeeLayout == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      AppCompatImageView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.similarHomeList;
      RecyclerView similarHomeList = ViewBindings.findChildViewById(rootView, id);
      if (similarHomeList == null) {
        break missingId;
      }

      id = R.id.similarHomeTitleTextView;
      TextView similarHomeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (similarHomeTitleTextView == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewArea;
      TextView textViewArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewArea == null) {
        break missingId;
      }

      id = R.id.textViewBuild;
      TextView textViewBuild = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuild == null) {
        break missingId;
      }

      id = R.id.textViewDeposit;
      TextView textViewDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeposit == null) {
        break missingId;
      }

      id = R.id.textViewFloorStory;
      TextView textViewFloorStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewFloorStory == null) {
        break missingId;
      }

      id = R.id.textViewLayout1;
      TextView textViewLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayout1 == null) {
        break missingId;
      }

      id = R.id.textViewManagementFee;
      TextView textViewManagementFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewManagementFee == null) {
        break missingId;
      }

      id = R.id.textViewManagementFeeBracketsEnd;
      TextView textViewManagementFeeBracketsEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewManagementFeeBracketsEnd == null) {
        break missingId;
      }

      id = R.id.textViewManagementFeeBracketsStart;
      TextView textViewManagementFeeBracketsStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewManagementFeeBracketsStart == null) {
        break missingId;
      }

      id = R.id.textViewManagementFeeLabel;
      TextView textViewManagementFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewManagementFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewRent;
      TextView textViewRent = ViewBindings.findChildViewById(rootView, id);
      if (textViewRent == null) {
        break missingId;
      }

      id = R.id.textViewRentLabel;
      TextView textViewRentLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRentLabel == null) {
        break missingId;
      }

      id = R.id.textViewReward;
      TextView textViewReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReward == null) {
        break missingId;
      }

      id = R.id.textViewTotalUsersRegisteringFavorite;
      TextView textViewTotalUsersRegisteringFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalUsersRegisteringFavorite == null) {
        break missingId;
      }

      id = R.id.textViewTotalUsersRegisteringFavoriteWithButton;
      TextView textViewTotalUsersRegisteringFavoriteWithButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalUsersRegisteringFavoriteWithButton == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded. The cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise. The argument order must match the
      // constructor's parameter list, because many arguments share the TextView type and a swap
      // would still compile.
      return new ListviewItemFavoriteContentRdwSBinding((LinearLayout) rootView, accessInfo1,
          accessInfo2, accessInfo3, dealerTextView, depositLayout, depositTitle, expiredLayout,
          favoriteButtonFavoriteList, homeInfoCellBuildDataIcon, homeInfoCellFloorAreaIcon,
          homeInfoCellFloorIcon, homeInfoCellLayoutIcon, imageViewHeart, linearLayout2, partnerIcon,
          publishingEndTextView, rentFeeLayout, rewardTitle, similarHomeList, similarHomeTitleTextView,
          textViewAddress, textViewArea, textViewBuild, textViewDeposit, textViewFloorStory,
          textViewLayout1, textViewManagementFee, textViewManagementFeeBracketsEnd,
          textViewManagementFeeBracketsStart, textViewManagementFeeLabel, textViewRent,
          textViewRentLabel, textViewReward, textViewTotalUsersRegisteringFavorite,
          textViewTotalUsersRegisteringFavoriteWithButton);
    }
    // Turns the numeric ID left by the last break into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never get a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
