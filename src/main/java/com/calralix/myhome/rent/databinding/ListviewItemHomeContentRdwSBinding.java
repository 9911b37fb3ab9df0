/*
 * Holds typed references to the child views of one inflated listview_item_home_content_rdw_s
 * layout, so callers can reach each view directly. Both inflate overloads inflate that resource
 * and pass its root to bind. bind resolves every required ID one after another and builds the
 * object through the private constructor only when none is missing. Every instance therefore
 * carries twenty-seven non-null child views under a ConstraintLayout root. The fields are final
 * and fixed from construction on.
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

public final class ListviewItemHomeContentRdwSBinding implements ViewBinding {
  /**
   * The layout root, handed out by getRoot. bind casts the supplied view to ConstraintLayout
   * before it reaches this field, so a root of another type throws ClassCastException during
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field whose name starts with a capital letter. It keeps the exact spelling of its
   * layout ID, R.id.AboutHomeInfoContainer, so renaming either one requires changing the lookup in
   * bind to match.
   */
  @NonNull
  public final LinearLayout AboutHomeInfoContainer;

  @NonNull
  public final TextView accessInfo1;

  @NonNull
  public final TextView accessInfo2;

  @NonNull
  public final TextView accessInfo3;

  /**
   * A LinearLayout rather than a button widget. The mail icon field that follows is the only image
   * here typed as a plain ImageView; the other image fields are AppCompatImageView.
   */
  @NonNull
  public final LinearLayout cardInquiryButton;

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

  /**
   * Bound from the ID mail_top; the field name is that ID in camel case.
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
   * Private, so bind is the single way to obtain an instance, and bind null-checks every view
   * before calling it. The constructor only copies each reference into its field.
   */
  private ListviewItemHomeContentRdwSBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TextView textViewLayout1, @NonNull TextView textViewManagementFee,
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
    // Gives back the same root on every call. Every field was looked up beneath this view.
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root is inflated with no parent to supply
   * layout parameters and is left unattached.
   */
  @NonNull
  public static ListviewItemHomeContentRdwSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemHomeContentRdwSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment switched off, so the call returns the layout root, which bind
    // needs, not the parent. A non-null parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.listview_item_home_content_rdw_s, parent, false);
    // Attachment happens manually through addView. Passing true with a null parent calls addView
    // on null and ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment. A missing child view therefore throws with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Turns an already inflated view into a binding. It performs twenty-seven lookups in a fixed
   * order and then either returns a complete instance or throws.
   */
  @NonNull
  public static ListviewItemHomeContentRdwSBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its ID for the error message.
    int id;
    missingId: {
      // Each block first stores the ID it is about to look up. A break therefore leaves id
      // pointing at the view that failed, and the first absent view in this order is the one
      // reported.
      id = R.id.AboutHomeInfoContainer;
      // The generic lookup casts its result to the declared local type. A view with the right ID
      // but the wrong widget class raises ClassCastException rather than taking the break.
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

      // The ID uses underscores while the local variable uses camel case. The lookup matches the
      // layout only by R.id.card_inquiry_button_mail_icon.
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

      // Final lookup. Getting past it means every required ID was found.
      id = R.id.textViewReward;
      TextView textViewReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReward == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes the views in the constructor's parameter
      // order. Because many arguments share the TextView type, swapping two would compile but wire
      // the wrong views to the fields.
      return new ListviewItemHomeContentRdwSBinding((ConstraintLayout) rootView,
          AboutHomeInfoContainer, accessInfo1, accessInfo2, accessInfo3, cardInquiryButton,
          cardInquiryButtonMailIcon, depositTitle, favoriteButton, homeInfoCellBuildDataIcon,
          homeInfoCellFloorAreaIcon, homeInfoCellFloorIcon, homeInfoCellLayoutIcon, mailTop,
          rewardTitle, textViewAddress, textViewArea, textViewBuild, textViewDeposit,
          textViewFloorStory, textViewLayout1, textViewManagementFee,
          textViewManagementFeeBracketsEnd, textViewManagementFeeBracketsStart,
          textViewManagementFeeLabel, textViewRent, textViewRentLabel, textViewReward);
    }
    // Reached only after a break. For instance, if all lookups succeed until textViewDeposit, id
    // holds R.id.textViewDeposit. getResourceName turns it into the full resource name ending in
    // id/textViewDeposit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that any binding handed back by bind has all
    // of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
