/*
 * Gives typed access to the views of the item_home_detail_company layout: seven included detail
 * rows and one plain TextView under a LinearLayout root. The inflate methods inflate that layout
 * and pass its root to bind. bind checks each id in order, wraps each included row with
 * IncludeHomeDetailBinding.bind and keeps the TextView as found. A binding is returned only when
 * all eight views exist; otherwise bind throws and names the first absent id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * Fields are final and are filled only through bind, so each public field is non-null for the life
 * of the binding.
 */
public final class ItemHomeDetailCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeHomeDetailBinding companyAddress;

  @NonNull
  public final IncludeHomeDetailBinding companyBusinessHour;

  /**
   * Unlike the other fields, this is the view itself rather than a nested binding.
   */
  @NonNull
  public final TextView companyInformation;

  @NonNull
  public final IncludeHomeDetailBinding companyLicenseId;

  @NonNull
  public final IncludeHomeDetailBinding companyName;

  @NonNull
  public final IncludeHomeDetailBinding companyPhoneNumber;

  @NonNull
  public final IncludeHomeDetailBinding fairTradeAssociationName;

  @NonNull
  public final IncludeHomeDetailBinding organizationName;

  /**
   * Parameters follow field order. The TextView sits third, between two row bindings, so the call
   * in bind must keep it in that position.
   */
  private ItemHomeDetailCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeHomeDetailBinding companyAddress,
      @NonNull IncludeHomeDetailBinding companyBusinessHour,
      @NonNull TextView companyInformation, @NonNull IncludeHomeDetailBinding companyLicenseId,
      @NonNull IncludeHomeDetailBinding companyName,
      @NonNull IncludeHomeDetailBinding companyPhoneNumber,
      @NonNull IncludeHomeDetailBinding fairTradeAssociationName,
      @NonNull IncludeHomeDetailBinding organizationName) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyBusinessHour = companyBusinessHour;
    this.companyInformation = companyInformation;
    this.companyLicenseId = companyLicenseId;
    this.companyName = companyName;
    this.companyPhoneNumber = companyPhoneNumber;
    this.fairTradeAssociationName = fairTradeAssociationName;
    this.organizationName = organizationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDetailCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDetailCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The inflater does not attach the view, so root
    // stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_home_detail_company, parent, false);
    // Passing true with a null parent fails at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDetailCompanyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.company_address;
      View companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_companyAddress = IncludeHomeDetailBinding.bind(companyAddress);

      id = R.id.company_business_hour;
      View companyBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (companyBusinessHour == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_companyBusinessHour = IncludeHomeDetailBinding.bind(companyBusinessHour);

      id = R.id.company_information;
      // findChildViewById is generic, so the result takes the TextView type from this assignment.
      // A view with this id of another type would throw ClassCastException here rather than
      // produce the missing-view message.
      TextView companyInformation = ViewBindings.findChildViewById(rootView, id);
      // This view has no include to bind, so after the null check it goes to the constructor as it
      // is.
      if (companyInformation == null) {
        break missingId;
      }

      id = R.id.company_license_id;
      View companyLicenseId = ViewBindings.findChildViewById(rootView, id);
      if (companyLicenseId == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_companyLicenseId = IncludeHomeDetailBinding.bind(companyLicenseId);

      id = R.id.company_name;
      View companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_companyName = IncludeHomeDetailBinding.bind(companyName);

      id = R.id.company_phone_number;
      View companyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (companyPhoneNumber == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_companyPhoneNumber = IncludeHomeDetailBinding.bind(companyPhoneNumber);

      id = R.id.fair_trade_association_name;
      View fairTradeAssociationName = ViewBindings.findChildViewById(rootView, id);
      if (fairTradeAssociationName == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_fairTradeAssociationName = IncludeHomeDetailBinding.bind(fairTradeAssociationName);

      id = R.id.organization_name;
      View organizationName = ViewBindings.findChildViewById(rootView, id);
      if (organizationName == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_organizationName = IncludeHomeDetailBinding.bind(organizationName);

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemHomeDetailCompanyBinding((LinearLayout) rootView, binding_companyAddress,
          binding_companyBusinessHour, companyInformation, binding_companyLicenseId, binding_companyName,
          binding_companyPhoneNumber, binding_fairTradeAssociationName, binding_organizationName);
    }
    // For example, with company_information absent, id still holds R.id.company_information at the
    // break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
