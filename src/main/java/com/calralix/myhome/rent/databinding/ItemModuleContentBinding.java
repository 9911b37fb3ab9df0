/*
 * Gives typed, non-null access to every view in one list-row layout whose root is a LinearLayout.
 * Both inflate overloads build the row from R.layout.item_module_content and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and wraps the four included
 * sub-layouts in their own binding objects. Only when every lookup succeeds does it call the
 * private constructor, so any instance a caller receives has all fields filled. A missing ID ends
 * the lookups at once and throws with that ID's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;
import com.calralix.myhome.rent.view.HomeInfoCellTextView;

/**
 * Holds the row's root plus one final reference per child view. The four fields typed as bindings
 * (daysAgoBadge, includeClientImageContainer, includeHouseImageContainer, unreadBadge) are not
 * Views; reach their views through those objects.
 */
public final class ItemModuleContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IcNewArrivalBadgeDaysAgoBinding daysAgoBadge;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final HomeInfoCellTextView homeInfoAddress;

  @NonNull
  public final HomeInfoCellTextView homeInfoCellManage;

  @NonNull
  public final HomeInfoCellTextView homeInfoCellRent;

  @NonNull
  public final HomeInfoCellTextView homeInfoDeposit;

  @NonNull
  public final HomeInfoCellTextView homeInfoReward;

  @NonNull
  public final TextView homeInfoStation1;

  @NonNull
  public final TextView homeInfoStation2;

  @NonNull
  public final TextView homeInfoStation3;

  @NonNull
  public final BmpSafelyImageView housingImagePlan;

  @NonNull
  public final ListviewModuleItemHomeIpBinding includeClientImageContainer;

  @NonNull
  public final ListviewItemHomeImageBinding includeHouseImageContainer;

  @NonNull
  public final LinearLayout layoutLocation;

  /**
   * The twelve location fields run in text order of their names (1, 10, 11, 12, 2 … 9), not number
   * order. The constructor parameters and the arguments in bind use that same order, so a new one
   * must go in the matching slot in all three places.
   */
  @NonNull
  public final TextView location1;

  @NonNull
  public final TextView location10;

  @NonNull
  public final TextView location11;

  @NonNull
  public final TextView location12;

  @NonNull
  public final TextView location2;

  @NonNull
  public final TextView location3;

  @NonNull
  public final TextView location4;

  @NonNull
  public final TextView location5;

  @NonNull
  public final TextView location6;

  @NonNull
  public final TextView location7;

  @NonNull
  public final TextView location8;

  @NonNull
  public final TextView location9;

  @NonNull
  public final ImageView newArrivalBadge;

  @NonNull
  public final IcUnreadBadgeBinding unreadBadge;

  /**
   * Private, so the only way to get an instance is through bind after all lookups have passed.
   * Most parameters share the type TextView, so swapping two arguments still compiles but wires
   * the wrong view to a field; keep this list and the call in bind in step.
   */
  private ItemModuleContentBinding(@NonNull LinearLayout rootView,
      @NonNull IcNewArrivalBadgeDaysAgoBinding daysAgoBadge,
      @NonNull AppCompatImageView favoriteButton, @NonNull HomeInfoCellTextView homeInfoAddress,
      @NonNull HomeInfoCellTextView homeInfoCellManage,
      @NonNull HomeInfoCellTextView homeInfoCellRent, @NonNull HomeInfoCellTextView homeInfoDeposit,
      @NonNull HomeInfoCellTextView homeInfoReward, @NonNull TextView homeInfoStation1,
      @NonNull TextView homeInfoStation2, @NonNull TextView homeInfoStation3,
      @NonNull BmpSafelyImageView housingImagePlan,
      @NonNull ListviewModuleItemHomeIpBinding includeClientImageContainer,
      @NonNull ListviewItemHomeImageBinding includeHouseImageContainer,
      @NonNull LinearLayout layoutLocation, @NonNull TextView location1,
      @NonNull TextView location10, @NonNull TextView location11, @NonNull TextView location12,
      @NonNull TextView location2, @NonNull TextView location3, @NonNull TextView location4,
      @NonNull TextView location5, @NonNull TextView location6, @NonNull TextView location7,
      @NonNull TextView location8, @NonNull TextView location9, @NonNull ImageView newArrivalBadge,
      @NonNull IcUnreadBadgeBinding unreadBadge) {
    this.rootView = rootView;
    this.daysAgoBadge = daysAgoBadge;
    this.favoriteButton = favoriteButton;
    this.homeInfoAddress = homeInfoAddress;
    this.homeInfoCellManage = homeInfoCellManage;
    this.homeInfoCellRent = homeInfoCellRent;
    this.homeInfoDeposit = homeInfoDeposit;
    this.homeInfoReward = homeInfoReward;
    this.homeInfoStation1 = homeInfoStation1;
    this.homeInfoStation2 = homeInfoStation2;
    this.homeInfoStation3 = homeInfoStation3;
    this.housingImagePlan = housingImagePlan;
    this.includeClientImageContainer = includeClientImageContainer;
    this.includeHouseImageContainer = includeHouseImageContainer;
    this.layoutLocation = layoutLocation;
    this.location1 = location1;
    this.location10 = location10;
    this.location11 = location11;
    this.location12 = location12;
    this.location2 = location2;
    this.location3 = location3;
    this.location4 = location4;
    this.location5 = location5;
    this.location6 = location6;
    this.location7 = location7;
    this.location8 = location8;
    this.location9 = location9;
    this.newArrivalBadge = newArrivalBadge;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that was passed to bind, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ItemModuleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes in the XML are not applied until some container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterward. With attachToRoot true, LayoutInflater
    // returns the parent rather than the row, and bind would then search the wrong tree. Passing
    // parent still lets the root's layout_ attributes become LayoutParams.
    View root = inflater.inflate(R.layout.item_module_content, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // which the error message needs.
    int id;
    // Each lookup that finds nothing breaks out of this block, skipping the constructor and
    // landing on the throw below. Reaching the return inside means every required view was found.
    missingId: {
      id = R.id.daysAgoBadge;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and yields null when nothing has this ID.
      View daysAgoBadge = ViewBindings.findChildViewById(rootView, id);
      if (daysAgoBadge == null) {
        break missingId;
      }
      // An included layout is first found as a plain View, then wrapped in its own binding, so its
      // inner views are reached through the nested object.
      IcNewArrivalBadgeDaysAgoBinding binding_daysAgoBadge = IcNewArrivalBadgeDaysAgoBinding.bind(daysAgoBadge);

      id = R.id.favoriteButton;
      // The lookup is generic, so the cast to AppCompatImageView happens at this assignment. A
      // view with this ID but a different class throws ClassCastException here instead of reaching
      // the null check.
      AppCompatImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.home_info_address;
      HomeInfoCellTextView homeInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoAddress == null) {
        break missingId;
      }

      id = R.id.home_info_cell_manage;
      HomeInfoCellTextView homeInfoCellManage = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoCellManage == null) {
        break missingId;
      }

      id = R.id.home_info_cell_rent;
      HomeInfoCellTextView homeInfoCellRent = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoCellRent == null) {
        break missingId;
      }

      id = R.id.home_info_deposit;
      HomeInfoCellTextView homeInfoDeposit = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoDeposit == null) {
        break missingId;
      }

      id = R.id.home_info_reward;
      HomeInfoCellTextView homeInfoReward = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoReward == null) {
        break missingId;
      }

      id = R.id.home_info_station1;
      TextView homeInfoStation1 = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoStation1 == null) {
        break missingId;
      }

      id = R.id.home_info_station2;
      TextView homeInfoStation2 = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoStation2 == null) {
        break missingId;
      }

      id = R.id.home_info_station3;
      TextView homeInfoStation3 = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoStation3 == null) {
        break missingId;
      }

      id = R.id.housing_image_plan;
      BmpSafelyImageView housingImagePlan = ViewBindings.findChildViewById(rootView, id);
      if (housingImagePlan == null) {
        break missingId;
      }

      id = R.id.include_client_image_container;
      View includeClientImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeClientImageContainer == null) {
        break missingId;
      }
      // Same two-step pattern as daysAgoBadge: find the include's root view by ID, then bind it.
      ListviewModuleItemHomeIpBinding binding_includeClientImageContainer = ListviewModuleItemHomeIpBinding.bind(includeClientImageContainer);

      id = R.id.include_house_image_container;
      View includeHouseImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeHouseImageContainer == null) {
        break missingId;
      }
      ListviewItemHomeImageBinding binding_includeHouseImageContainer = ListviewItemHomeImageBinding.bind(includeHouseImageContainer);

      id = R.id.layout_location;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      // The location lookups run in the same text order as the fields. If both location2 and
      // location10 are missing, location10 is checked first, so it is the one named in the
      // exception.
      id = R.id.location1;
      TextView location1 = ViewBindings.findChildViewById(rootView, id);
      if (location1 == null) {
        break missingId;
      }

      id = R.id.location10;
      TextView location10 = ViewBindings.findChildViewById(rootView, id);
      if (location10 == null) {
        break missingId;
      }

      id = R.id.location11;
      TextView location11 = ViewBindings.findChildViewById(rootView, id);
      if (location11 == null) {
        break missingId;
      }

      id = R.id.location12;
      TextView location12 = ViewBindings.findChildViewById(rootView, id);
      if (location12 == null) {
        break missingId;
      }

      id = R.id.location2;
      TextView location2 = ViewBindings.findChildViewById(rootView, id);
      if (location2 == null) {
        break missingId;
      }

      id = R.id.location3;
      TextView location3 = ViewBindings.findChildViewById(rootView, id);
      if (location3 == null) {
        break missingId;
      }

      id = R.id.location4;
      TextView location4 = ViewBindings.findChildViewById(rootView, id);
      if (location4 == null) {
        break missingId;
      }

      id = R.id.location5;
      TextView location5 = ViewBindings.findChildViewById(rootView, id);
      if (location5 == null) {
        break missingId;
      }

      id = R.id.location6;
      TextView location6 = ViewBindings.findChildViewById(rootView, id);
      if (location6 == null) {
        break missingId;
      }

      id = R.id.location7;
      TextView location7 = ViewBindings.findChildViewById(rootView, id);
      if (location7 == null) {
        break missingId;
      }

      id = R.id.location8;
      TextView location8 = ViewBindings.findChildViewById(rootView, id);
      if (location8 == null) {
        break missingId;
      }

      id = R.id.location9;
      TextView location9 = ViewBindings.findChildViewById(rootView, id);
      if (location9 == null) {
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
      IcUnreadBadgeBinding binding_unreadBadge = IcUnreadBadgeBinding.bind(unreadBadge);

      // Casting rootView to LinearLayout happens only after every child lookup has passed, so a
      // root of another type throws ClassCastException here rather than the missing-view error.
      return new ItemModuleContentBinding((LinearLayout) rootView, binding_daysAgoBadge,
          favoriteButton, homeInfoAddress, homeInfoCellManage, homeInfoCellRent, homeInfoDeposit,
          homeInfoReward, homeInfoStation1, homeInfoStation2, homeInfoStation3, housingImagePlan,
          binding_includeClientImageContainer, binding_includeHouseImageContainer, layoutLocation,
          location1, location10, location11, location12, location2, location3, location4, location5,
          location6, location7, location8, location9, newArrivalBadge, binding_unreadBadge);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message. An ID that does not resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, naming the first required view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
