/*
 * Binds one inflated layout to typed view references. Both inflate methods build the view tree
 * from the layout resource listview_item_location_home_content_rdw_s and pass its root to bind.
 * bind looks up 39 child views by id and hands them, with the root cast to ConstraintLayout, to
 * the private constructor. Every lookup is required, so bind either returns an object with every
 * field set or throws a NullPointerException naming the first id it could not find. Instances hold
 * only final references fixed at construction, and the views' contents are never read here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * Callers obtain instances only through inflate or bind, because the constructor is private. Each
 * instance is tied to one view tree, so binding a second inflated copy gives a separate object
 * whose fields point at that copy's views.
 */
public final class ListviewItemLocationHomeContentRdwSBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its static type is ConstraintLayout because bind
   * casts the root to that class, so a layout whose top element is a different ViewGroup fails in
   * bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised field name matches the view id exactly, because the id itself is written with
   * a capital letter.
   */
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
   * The field names follow the view ids except where an id uses underscores: this one is found by
   * card_inquiry_button_mail_icon, so a search for the field name in the layout will not find it.
   */
  @NonNull
  public final ImageView cardInquiryButtonMailIcon;

  /**
   * Declared as AppCompatImageView even though the name ends in Title. The declared type must
   * match the element in the layout, because the typed result of findChildViewById is cast on
   * assignment in bind and a mismatch throws ClassCastException there.
   */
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

  /**
   * Looked up by the id mail_top, not by a camel-case id.
   */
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
   * The twelve location text views are separate fields rather than an array, and they are listed
   * in string order (1, 10, 11, 12, 2, ... 9). The constructor parameters and the lookups in bind
   * use the same order.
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
   * The 40 parameters are positional, and most share the type TextView. Swapping two same-typed
   * arguments here or at the call in bind still compiles but wires the wrong view to a field, so
   * any added view must be inserted at the same position in the fields, in this list and in that
   * call.
   */
  private ListviewItemLocationHomeContentRdwSBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, matching the cast
   * made in bind, so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. With no parent, LayoutInflater cannot build layout params for the root,
   * so the layout_ attributes on the root element are dropped until the view is added to a
   * container.
   */
  @NonNull
  public static ListviewItemLocationHomeContentRdwSBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, supplies layout params for the inflated root. attachToParent set to true
   * requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ListviewItemLocationHomeContentRdwSBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater only uses parent to build layout params and never
    // attaches the view itself. Attaching is left to the explicit addView below, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.listview_item_location_home_content_rdw_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing id is reported even when the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate, for example a view recycled by a list
   * adapter. It searches the root's children by id in a fixed order and builds the binding only if
   * all 39 are found.
   */
  @NonNull
  public static ListviewItemLocationHomeContentRdwSBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id of the failed lookup after a
    // break.
    int id;
    // The label shares the name missingId with the String declared after the block. Labels live in
    // their own namespace in Java, so the two do not clash.
    missingId: {
      // The lookups run in this fixed order, and the first null ends the block. For example, if
      // both accessInfo2 and accessInfo3 were absent, id would still hold the accessInfo2 id after
      // the break, and only that name would be reported.
      id = R.id.AboutHomeInfoContainer;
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

      // Here and at mail_top the id is written in snake case while the field uses camel case.
      id = R.id.card_inquiry_button_mail_icon;
      ImageView cardInquiryButtonMailIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardInquiryButtonMailIcon == null) {
        break missingId;
      }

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

      id = R.id.textViewLocation1;
      TextView textViewLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation1 == null) {
        break missingId;
      }

      // The location ids are checked in string order, so textViewLocation10 is looked up before
      // textViewLocation2. If both were missing, the message would name textViewLocation10.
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

      // Reached only when all 39 lookups returned a view. The cast requires the root itself to be
      // a ConstraintLayout, and the arguments must stay in the constructor's parameter order.
      return new ListviewItemLocationHomeContentRdwSBinding((ConstraintLayout) rootView,
          AboutHomeInfoContainer, accessInfo1, accessInfo2, accessInfo3, cardInquiryButton,
          cardInquiryButtonMailIcon, depositTitle, favoriteButton, homeInfoCellBuildDataIcon,
          homeInfoCellFloorAreaIcon, homeInfoCellFloorIcon, homeInfoCellLayoutIcon, mailTop,
          rewardTitle, textViewAddress, textViewArea, textViewBuild, textViewDeposit,
          textViewFloorStory, textViewLayout1, textViewLocation1, textViewLocation10,
          textViewLocation11, textViewLocation12, textViewLocation2, textViewLocation3,
          textViewLocation4, textViewLocation5, textViewLocation6, textViewLocation7,
          textViewLocation8, textViewLocation9, textViewManagementFee, textViewManagementFeeBracketsEnd,
          textViewManagementFeeBracketsStart, textViewManagementFeeLabel, textViewRent,
          textViewRentLabel, textViewReward);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // returns the full package:type/entry form, for example a name ending in id/textViewRent if
    // that view were missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException even though nothing was dereferenced, so callers that
    // catch it see a missing-view error, not a null access in their own code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
