/*
 * Holds typed references to the views of a home list item card whose root is a CardView, so
 * callers need no repeated id lookups. inflate builds the view tree from the item layout and hands
 * it to bind. bind looks up each required child by id in a fixed order, wraps the two badge
 * subviews in their own binding objects, and passes everything to the private constructor. Any
 * missing child stops bind with a NullPointerException naming that id, so an instance only exists
 * when every field is set.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;

/**
 * Instances come only from bind, which supplies every field; all fields are final and never
 * reassigned after construction.
 */
public final class ItemNewArrivalHomeSummaryHomeListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView areaDetail;

  @NonNull
  public final IcNewArrivalBadgeDaysAgoBinding daysAgoBadge;

  @NonNull
  public final BmpSafelyImageView exteriorImageView;

  @NonNull
  public final ImageButton heartButton;

  @NonNull
  public final TextView layout;

  @NonNull
  public final TextView layoutAreaDetailSeparator;

  @NonNull
  public final TextView managementFeeLabel;

  @NonNull
  public final TextView managementFeeUnit;

  @NonNull
  public final TextView managementFeeValue;

  @NonNull
  public final ImageView newArrivalBadge;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final IcUnreadBadgeBinding unreadBadge;

  private ItemNewArrivalHomeSummaryHomeListItemBinding(@NonNull CardView rootView,
      @NonNull TextView address, @NonNull TextView areaDetail,
      @NonNull IcNewArrivalBadgeDaysAgoBinding daysAgoBadge,
      @NonNull BmpSafelyImageView exteriorImageView, @NonNull ImageButton heartButton,
      @NonNull TextView layout, @NonNull TextView layoutAreaDetailSeparator,
      @NonNull TextView managementFeeLabel, @NonNull TextView managementFeeUnit,
      @NonNull TextView managementFeeValue, @NonNull ImageView newArrivalBadge,
      @NonNull TextView priceUnit, @NonNull TextView priceValue,
      @NonNull IcUnreadBadgeBinding unreadBadge) {
    this.rootView = rootView;
    this.address = address;
    this.areaDetail = areaDetail;
    this.daysAgoBadge = daysAgoBadge;
    this.exteriorImageView = exteriorImageView;
    this.heartButton = heartButton;
    this.layout = layout;
    this.layoutAreaDetailSeparator = layoutAreaDetailSeparator;
    this.managementFeeLabel = managementFeeLabel;
    this.managementFeeUnit = managementFeeUnit;
    this.managementFeeValue = managementFeeValue;
    this.newArrivalBadge = newArrivalBadge;
    this.priceUnit = priceUnit;
    this.priceValue = priceValue;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemNewArrivalHomeSummaryHomeListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewArrivalHomeSummaryHomeListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent is used only to
    // build layout params; attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.item_new_arrival_home_summary_home_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind then runs the id lookups on the freshly inflated tree.
    return bind(root);
  }

  @NonNull
  public static ItemNewArrivalHomeSummaryHomeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id holds
    // the one that failed. For example, if address and areaDetail are found but daysAgoBadge is
    // not, the message names daysAgoBadge and no later id is searched.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.areaDetail;
      TextView areaDetail = ViewBindings.findChildViewById(rootView, id);
      if (areaDetail == null) {
        break missingId;
      }

      id = R.id.daysAgoBadge;
      View daysAgoBadge = ViewBindings.findChildViewById(rootView, id);
      if (daysAgoBadge == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are looked up, so an exception it throws
      // leaves this method before exteriorImageView is checked.
      IcNewArrivalBadgeDaysAgoBinding binding_daysAgoBadge = IcNewArrivalBadgeDaysAgoBinding.bind(daysAgoBadge);

      id = R.id.exteriorImageView;
      BmpSafelyImageView exteriorImageView = ViewBindings.findChildViewById(rootView, id);
      if (exteriorImageView == null) {
        break missingId;
      }

      id = R.id.heartButton;
      ImageButton heartButton = ViewBindings.findChildViewById(rootView, id);
      if (heartButton == null) {
        break missingId;
      }

      id = R.id.layout;
      TextView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutAreaDetailSeparator;
      TextView layoutAreaDetailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutAreaDetailSeparator == null) {
        break missingId;
      }

      id = R.id.managementFeeLabel;
      TextView managementFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (managementFeeLabel == null) {
        break missingId;
      }

      id = R.id.managementFeeUnit;
      TextView managementFeeUnit = ViewBindings.findChildViewById(rootView, id);
      if (managementFeeUnit == null) {
        break missingId;
      }

      id = R.id.managementFeeValue;
      TextView managementFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (managementFeeValue == null) {
        break missingId;
      }

      id = R.id.newArrivalBadge;
      ImageView newArrivalBadge = ViewBindings.findChildViewById(rootView, id);
      if (newArrivalBadge == null) {
        break missingId;
      }

      id = R.id.priceUnit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.priceValue;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.unreadBadge;
      View unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }
      IcUnreadBadgeBinding binding_unreadBadge = IcUnreadBadgeBinding.bind(unreadBadge);

      // Reached only when all fourteen lookups succeeded; the cast requires the passed root to be
      // a CardView and throws ClassCastException otherwise.
      return new ItemNewArrivalHomeSummaryHomeListItemBinding((CardView) rootView, address,
          areaDetail, binding_daysAgoBadge, exteriorImageView, heartButton, layout,
          layoutAreaDetailSeparator, managementFeeLabel, managementFeeUnit, managementFeeValue,
          newArrivalBadge, priceUnit, priceValue, binding_unreadBadge);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // "com.calralix.myhome.rent:id/priceValue".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for any missing view; getResourceName above throws
    // Resources.NotFoundException instead if id has no resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
