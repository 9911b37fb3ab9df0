/*
 * Binds the favorites list item layout listview_item_favorite_content_rdw_l to typed view fields
 * so callers can fill a row without repeated id lookups. Callers either call an inflate overload,
 * which inflates the layout and passes its root to bind, or call bind directly on a root they
 * already inflated. bind resolves the ids one by one in a fixed order and stops at the first one
 * it cannot find, throwing an exception that names that id. Only when every lookup succeeds does
 * it call the private constructor, which stores each reference in a final field. The instance
 * shares no mutable state and never changes after construction.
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

/**
 * Implements ViewBinding, so getRoot exposes the row's outer view while the public fields expose
 * its descendants by id.
 */
public final class ListviewItemFavoriteContentRdwLBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout. bind casts the view it receives to this type, so a root of
   * any other class fails before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field below is final and set once by the constructor. Because bind builds an
   * instance only after all of its lookups succeed, none of these fields is ever null on a live
   * instance.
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

  @NonNull
  public final ImageView imageViewHeart;

  /**
   * A nested LinearLayout found by its own id under the root. It is a different view from rootView
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Its type is declared as BmpSafelyImageView, so the view bind finds at R.id.partnerIcon must be
   * that class or a subclass. Otherwise the cast that happens when the lookup result is assigned
   * fails.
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
   * Only looked up here. This class sets no adapter or layout manager on it, so whoever populates
   * the row must configure it before it can show items.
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

  @NonNull
  public final TextView textViewTotalUsersRegisteringFavorite;

  @NonNull
  public final TextView textViewTotalUsersRegisteringFavoriteWithButton;

  /**
   * Private, so bind is the only way to get an instance. Its arguments arrive in the same order as
   * the field declarations, and each one has already passed a null check in bind.
   */
  private ListviewItemFavoriteContentRdwLBinding(@NonNull LinearLayout rootView,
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
   * Returns the same LinearLayout that was passed to bind. Adapters typically hand this view to
   * their row holder or list.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The root then gets no layout params
   * from a parent, so the caller must attach it somewhere that supplies them.
   */
  @NonNull
  public static ListviewItemFavoriteContentRdwLBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemFavoriteContentRdwLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // that parent without adding the view yet. The caller's flag then decides attachment
    // separately.
    View root = inflater.inflate(R.layout.listview_item_favorite_content_rdw_l, parent, false);
    // When the flag is true, the parent is dereferenced to add the view, so callers that ask for
    // attachment must supply a parent. Row adapters normally pass false because the list attaches
    // rows itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever the attachment choice, the inflated root goes through the same lookups as a
    // caller-supplied view, so a layout missing an id fails the same way here.
    return bind(root);
  }

  @NonNull
  public static ListviewItemFavoriteContentRdwLBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // Each failed lookup jumps past the return to the lines after this block. Only the path where
    // every check passes reaches the constructor call, so no partly filled instance can exist.
    missingId: {
      // The lookups run in this order, and id is reassigned before each one. If accessInfo1 and
      // accessInfo2 are found but accessInfo3 is not, id still holds R.id.accessInfo3 when the
      // block is left, and only that id is reported.
      id = R.id.accessInfo1;
      TextView accessInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (accessInfo1 == null) {
        break missingId;
      }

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

      // The resource id is favoriteButton_favoriteList with an underscore, while the field name
      // drops it. When tracing a row back to its layout, search the layout for the id spelling,
      // not the field name.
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

      // The root itself is never checked by id, only cast. The view passed to bind must therefore
      // be this layout's own outer LinearLayout, not a parent or a child of it.
      return new ListviewItemFavoriteContentRdwLBinding((LinearLayout) rootView, accessInfo1,
          accessInfo2, accessInfo3, dealerTextView, depositLayout, depositTitle, expiredLayout,
          favoriteButtonFavoriteList, homeInfoCellBuildDataIcon, homeInfoCellFloorAreaIcon,
          homeInfoCellFloorIcon, homeInfoCellLayoutIcon, imageViewHeart, linearLayout2, partnerIcon,
          publishingEndTextView, rentFeeLayout, rewardTitle, similarHomeList,
          similarHomeTitleTextView, textViewAddress, textViewArea, textViewBuild, textViewDeposit,
          textViewFloorStory, textViewLayout1, textViewManagementFee,
          textViewManagementFeeBracketsEnd, textViewManagementFeeBracketsStart,
          textViewManagementFeeLabel, textViewRent, textViewRentLabel, textViewReward,
          textViewTotalUsersRegisteringFavorite, textViewTotalUsersRegisteringFavoriteWithButton);
    }
    // getResourceName turns the numeric id back into its full resource name, in the form
    // package:type/entry. A missing accessInfo3 would appear in the message as
    // com.calralix.myhome.rent:id/accessInfo3.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with null fields. It surfaces during inflation or binding rather than later, when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
