/*
 * Gives typed access to the views of the R.layout.listview_item_location_home_content_rdw_l
 * layout, whose root is a ConstraintLayout. Either inflate overload builds the tree and forwards
 * its root to bind. bind looks up thirty-nine children one after another. Only when every lookup
 * succeeds does it hand them all to the private constructor, which stores them in public final
 * fields. The first missing child stops the search and is reported by resource name in a
 * NullPointerException, so a partly bound object is never returned. Code that already holds an
 * inflated view can call bind alone.
 */
package com.calralix.myhome.rent.databinding;

import android.annotation.SuppressLint;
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * Holds no state beyond view references: two bind calls on the same root give two objects pointing
 * at the same views.
 */
public final class ListviewItemLocationHomeContentRdwLBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout AboutHomeInfoContainer;

  @NonNull
  public final TextView accessInfo1;

  @NonNull
  public final TextView accessInfo2;

  @NonNull
  public final TextView accessInfo3;

  @NonNull
  public final LinearLayout cardInquiryButton;

  /**
   * Its ID in the layout is card_inquiry_button_mail_icon, so searching the XML for the field name
   * will not find it.
   */
  @NonNull
  public final ImageView cardInquiryButtonMailIcon;

  @NonNull
  public final AppCompatImageView depositTitle;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final AppCompatImageView homeInfoCellBuildDataIcon;

  @NonNull
  public final AppCompatImageView homeInfoCellFloorAreaIcon;

  @NonNull
  public final AppCompatImageView homeInfoCellFloorIcon;

  @NonNull
  public final AppCompatImageView homeInfoCellLayoutIcon;

  @NonNull
  public final TextView mailTop;

  @NonNull
  public final AppCompatImageView rewardTitle;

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

  /**
   * The twelve textViewLocation fields are separate views, not an array, so code that fills them
   * must address each by name. A thirteenth would need its own layout ID, field, constructor
   * parameter and lookup in bind.
   */
  @NonNull
  public final TextView textViewLocation1;

  @NonNull
  public final TextView textViewLocation10;

  @NonNull
  public final TextView textViewLocation11;

  @NonNull
  public final TextView textViewLocation12;

  @NonNull
  public final TextView textViewLocation2;

  @NonNull
  public final TextView textViewLocation3;

  @NonNull
  public final TextView textViewLocation4;

  @NonNull
  public final TextView textViewLocation5;

  @NonNull
  public final TextView textViewLocation6;

  @NonNull
  public final TextView textViewLocation7;

  @NonNull
  public final TextView textViewLocation8;

  @NonNull
  public final TextView textViewLocation9;

  /**
   * The fee value, its label and its two bracket views are four independent TextViews. Nothing
   * here groups them, so any visibility or text change applies to each view separately.
   */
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

  /**
   * Receives only views that bind has already checked for null. The parameter order must match the
   * argument order at the call in bind. Many parameters share the type TextView, so swapping two
   * would still compile and silently bind the wrong view.
   */
  private ListviewItemLocationHomeContentRdwLBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout AboutHomeInfoContainer, @NonNull TextView accessInfo1,
      @NonNull TextView accessInfo2, @NonNull TextView accessInfo3,
      @NonNull LinearLayout cardInquiryButton, @NonNull ImageView cardInquiryButtonMailIcon,
      @NonNull AppCompatImageView depositTitle, @NonNull AppCompatImageView favoriteButton,
      @NonNull AppCompatImageView homeInfoCellBuildDataIcon,
      @NonNull AppCompatImageView homeInfoCellFloorAreaIcon,
      @NonNull AppCompatImageView homeInfoCellFloorIcon,
      @NonNull AppCompatImageView homeInfoCellLayoutIcon, @NonNull TextView mailTop,
      @NonNull AppCompatImageView rewardTitle, @NonNull TextView textViewAddress,
      @NonNull TextView textViewArea, @NonNull TextView textViewBuild,
      @NonNull TextView textViewDeposit, @NonNull TextView textViewFloorStory,
      @NonNull TextView textViewLayout1, @NonNull TextView textViewLocation1,
      @NonNull TextView textViewLocation10, @NonNull TextView textViewLocation11,
      @NonNull TextView textViewLocation12, @NonNull TextView textViewLocation2,
      @NonNull TextView textViewLocation3, @NonNull TextView textViewLocation4,
      @NonNull TextView textViewLocation5, @NonNull TextView textViewLocation6,
      @NonNull TextView textViewLocation7, @NonNull TextView textViewLocation8,
      @NonNull TextView textViewLocation9, @NonNull TextView textViewManagementFee,
      @NonNull TextView textViewManagementFeeBracketsEnd,
      @NonNull TextView textViewManagementFeeBracketsStart,
      @NonNull TextView textViewManagementFeeLabel, @NonNull TextView textViewRent,
      @NonNull TextView textViewRentLabel, @NonNull TextView textViewReward) {
    // Each final field is set exactly once here, so a binding can never be pointed at other views
    // later.
    this.rootView = rootView;
    this.AboutHomeInfoContainer = AboutHomeInfoContainer;
    this.accessInfo1 = accessInfo1;
    this.accessInfo2 = accessInfo2;
    this.accessInfo3 = accessInfo3;
    this.cardInquiryButton = cardInquiryButton;
    this.cardInquiryButtonMailIcon = cardInquiryButtonMailIcon;
    this.depositTitle = depositTitle;
    this.favoriteButton = favoriteButton;
    this.homeInfoCellBuildDataIcon = homeInfoCellBuildDataIcon;
    this.homeInfoCellFloorAreaIcon = homeInfoCellFloorAreaIcon;
    this.homeInfoCellFloorIcon = homeInfoCellFloorIcon;
    this.homeInfoCellLayoutIcon = homeInfoCellLayoutIcon;
    this.mailTop = mailTop;
    this.rewardTitle = rewardTitle;
    this.textViewAddress = textViewAddress;
    this.textViewArea = textViewArea;
    this.textViewBuild = textViewBuild;
    this.textViewDeposit = textViewDeposit;
    this.textViewFloorStory = textViewFloorStory;
    this.textViewLayout1 = textViewLayout1;
    this.textViewLocation1 = textViewLocation1;
    this.textViewLocation10 = textViewLocation10;
    this.textViewLocation11 = textViewLocation11;
    this.textViewLocation12 = textViewLocation12;
    this.textViewLocation2 = textViewLocation2;
    this.textViewLocation3 = textViewLocation3;
    this.textViewLocation4 = textViewLocation4;
    this.textViewLocation5 = textViewLocation5;
    this.textViewLocation6 = textViewLocation6;
    this.textViewLocation7 = textViewLocation7;
    this.textViewLocation8 = textViewLocation8;
    this.textViewLocation9 = textViewLocation9;
    this.textViewManagementFee = textViewManagementFee;
    this.textViewManagementFeeBracketsEnd = textViewManagementFeeBracketsEnd;
    this.textViewManagementFeeBracketsStart = textViewManagementFeeBracketsStart;
    this.textViewManagementFeeLabel = textViewManagementFeeLabel;
    this.textViewRent = textViewRent;
    this.textViewRentLabel = textViewRentLabel;
    this.textViewReward = textViewReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the concrete ConstraintLayout rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ListviewItemLocationHomeContentRdwLBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_ attributes have nothing to build LayoutParams
    // from, so the returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLocationHomeContentRdwLBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. parent is passed only so LayoutInflater can create LayoutParams of
    // the parent's type. With true, inflate would return the parent instead of the inflated root,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.listview_item_location_home_content_rdw_l, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws only after the root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * Silences Android lint's resource-type check for this method only; it has no effect at run
   * time.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ListviewItemLocationHomeContentRdwLBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks straight to the error code after this block. The block ends in a
    // return, so control can leave it only through a break.
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the ID that failed. For
      // example, if accessInfo3 is absent, id is R.id.accessInfo3 and the views already found are
      // discarded.
      id = R.id.AboutHomeInfoContainer;
      // findChildViewById is generic, so its result is cast to the declared variable type on
      // assignment. If the layout puts a different view class under this ID, a ClassCastException
      // is thrown instead of the missing-view error.
      LinearLayout AboutHomeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (AboutHomeInfoContainer == null) {
        break missingId;
      }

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

      id = R.id.cardInquiryButton;
      LinearLayout cardInquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (cardInquiryButton == null) {
        break missingId;
      }

      id = R.id.card_inquiry_button_mail_icon;
      ImageView cardInquiryButtonMailIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardInquiryButtonMailIcon == null) {
        break missingId;
      }

      // depositTitle and rewardTitle are bound as AppCompatImageView, not TextView, so the layout
      // must declare image views under these IDs for the casts to hold.
      id = R.id.depositTitle;
      AppCompatImageView depositTitle = ViewBindings.findChildViewById(rootView, id);
      if (depositTitle == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      AppCompatImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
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

      // Like the mail icon, this ID uses underscores while the field uses camel case.
      id = R.id.mail_top;
      TextView mailTop = ViewBindings.findChildViewById(rootView, id);
      if (mailTop == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      AppCompatImageView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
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

      // IDs are checked in character order, so textViewLocation10 to 12 come right after
      // textViewLocation1 and before textViewLocation2. If both textViewLocation2 and
      // textViewLocation10 are missing, the error names textViewLocation10.
      id = R.id.textViewLocation1;
      TextView textViewLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation1 == null) {
        break missingId;
      }

      id = R.id.textViewLocation10;
      TextView textViewLocation10 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation10 == null) {
        break missingId;
      }

      id = R.id.textViewLocation11;
      TextView textViewLocation11 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation11 == null) {
        break missingId;
      }

      id = R.id.textViewLocation12;
      TextView textViewLocation12 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation12 == null) {
        break missingId;
      }

      id = R.id.textViewLocation2;
      TextView textViewLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation2 == null) {
        break missingId;
      }

      id = R.id.textViewLocation3;
      TextView textViewLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation3 == null) {
        break missingId;
      }

      id = R.id.textViewLocation4;
      TextView textViewLocation4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation4 == null) {
        break missingId;
      }

      id = R.id.textViewLocation5;
      TextView textViewLocation5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation5 == null) {
        break missingId;
      }

      id = R.id.textViewLocation6;
      TextView textViewLocation6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation6 == null) {
        break missingId;
      }

      id = R.id.textViewLocation7;
      TextView textViewLocation7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation7 == null) {
        break missingId;
      }

      id = R.id.textViewLocation8;
      TextView textViewLocation8 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation8 == null) {
        break missingId;
      }

      id = R.id.textViewLocation9;
      TextView textViewLocation9 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation9 == null) {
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

      // The bracket views are looked up End before Start, again following character order.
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

      // This is the last lookup; reaching the return below means all thirty-nine children were
      // found.
      id = R.id.textViewReward;
      TextView textViewReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReward == null) {
        break missingId;
      }

      // The arguments must line up one-to-one with the constructor parameters. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, even though every child
      // was found.
      return new ListviewItemLocationHomeContentRdwLBinding((ConstraintLayout) rootView,
          AboutHomeInfoContainer, accessInfo1, accessInfo2, accessInfo3, cardInquiryButton,
          cardInquiryButtonMailIcon, depositTitle, favoriteButton, homeInfoCellBuildDataIcon,
          homeInfoCellFloorAreaIcon, homeInfoCellFloorIcon, homeInfoCellLayoutIcon, mailTop,
          rewardTitle, textViewAddress, textViewArea, textViewBuild, textViewDeposit,
          textViewFloorStory, textViewLayout1, textViewLocation1, textViewLocation10,
          textViewLocation11, textViewLocation12, textViewLocation2, textViewLocation3,
          textViewLocation4, textViewLocation5, textViewLocation6, textViewLocation7,
          textViewLocation8, textViewLocation9, textViewManagementFee, textViewManagementFeeBracketsEnd, textViewManagementFeeBracketsStart, textViewManagementFeeLabel, textViewRent, textViewRentLabel, textViewReward);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows the ID as written in the layout instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // bound object and need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
