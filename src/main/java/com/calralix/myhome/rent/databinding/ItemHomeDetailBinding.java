/*
 * Gives typed access to the views of the item_home_detail layout, whose root is a LinearLayout
 * holding twenty-seven included detail rows. Either inflate method inflates that layout and hands
 * its root to bind. bind finds each row by id in a fixed order and wraps it with
 * IncludeHomeDetailBinding.bind. Only when every row is found does bind build the object through
 * the private constructor, so a returned binding has every field set and none null. If a row is
 * missing, bind stops at the first one in that order and throws with that row's resource name
 * instead of returning a partial binding.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * Holds one IncludeHomeDetailBinding per detail row plus the root. All fields are final and are
 * set only by the private constructor, and only bind calls it, so a binding never changes after it
 * is made and keeps pointing at the view tree it was bound from.
 */
public final class ItemHomeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the root is returned typed as LinearLayout,
   * matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public row field below is the nested binding for one included row, built from the child
   * view whose id is the field name in snake case, for example another_info for anotherInfo.
   */
  @NonNull
  public final IncludeHomeDetailBinding anotherInfo;

  @NonNull
  public final IncludeHomeDetailBinding balconyArea;

  @NonNull
  public final IncludeHomeDetailBinding buildingConstruction;

  @NonNull
  public final IncludeHomeDetailBinding condition;

  @NonNull
  public final IncludeHomeDetailBinding conservator;

  @NonNull
  public final IncludeHomeDetailBinding contractPeriod;

  @NonNull
  public final IncludeHomeDetailBinding currentStatus;

  @NonNull
  public final IncludeHomeDetailBinding depreciation;

  @NonNull
  public final IncludeHomeDetailBinding detailLayout;

  @NonNull
  public final IncludeHomeDetailBinding direction;

  @NonNull
  public final IncludeHomeDetailBinding disclosureDate;

  @NonNull
  public final IncludeHomeDetailBinding expenditure;

  @NonNull
  public final IncludeHomeDetailBinding facilities;

  @NonNull
  public final IncludeHomeDetailBinding parking;

  @NonNull
  public final IncludeHomeDetailBinding propertyId;

  @NonNull
  public final IncludeHomeDetailBinding reforming;

  @NonNull
  public final IncludeHomeDetailBinding renewalFee;

  @NonNull
  public final IncludeHomeDetailBinding renovationAction;

  @NonNull
  public final IncludeHomeDetailBinding residenceInsurancePeriod;

  @NonNull
  public final IncludeHomeDetailBinding residenceInsurancePremium;

  @NonNull
  public final IncludeHomeDetailBinding residenceInsuranceType;

  @NonNull
  public final IncludeHomeDetailBinding scheduledDate;

  @NonNull
  public final IncludeHomeDetailBinding securityMoney;

  @NonNull
  public final IncludeHomeDetailBinding suretyCompany;

  @NonNull
  public final IncludeHomeDetailBinding termOfValidity;

  @NonNull
  public final IncludeHomeDetailBinding transactionType;

  @NonNull
  public final IncludeHomeDetailBinding unitAmount;

  /**
   * Takes the root and the twenty-seven row bindings in the same alphabetical order as the fields,
   * and bind passes them by position. Adding or reordering a row therefore means changing the
   * field, this parameter list and the call in bind together. Because every row has the same type,
   * two swapped rows would still compile.
   */
  private ItemHomeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeHomeDetailBinding anotherInfo, @NonNull IncludeHomeDetailBinding balconyArea,
      @NonNull IncludeHomeDetailBinding buildingConstruction,
      @NonNull IncludeHomeDetailBinding condition, @NonNull IncludeHomeDetailBinding conservator,
      @NonNull IncludeHomeDetailBinding contractPeriod,
      @NonNull IncludeHomeDetailBinding currentStatus,
      @NonNull IncludeHomeDetailBinding depreciation,
      @NonNull IncludeHomeDetailBinding detailLayout, @NonNull IncludeHomeDetailBinding direction,
      @NonNull IncludeHomeDetailBinding disclosureDate,
      @NonNull IncludeHomeDetailBinding expenditure, @NonNull IncludeHomeDetailBinding facilities,
      @NonNull IncludeHomeDetailBinding parking, @NonNull IncludeHomeDetailBinding propertyId,
      @NonNull IncludeHomeDetailBinding reforming, @NonNull IncludeHomeDetailBinding renewalFee,
      @NonNull IncludeHomeDetailBinding renovationAction,
      @NonNull IncludeHomeDetailBinding residenceInsurancePeriod,
      @NonNull IncludeHomeDetailBinding residenceInsurancePremium,
      @NonNull IncludeHomeDetailBinding residenceInsuranceType,
      @NonNull IncludeHomeDetailBinding scheduledDate,
      @NonNull IncludeHomeDetailBinding securityMoney,
      @NonNull IncludeHomeDetailBinding suretyCompany,
      @NonNull IncludeHomeDetailBinding termOfValidity,
      @NonNull IncludeHomeDetailBinding transactionType,
      @NonNull IncludeHomeDetailBinding unitAmount) {
    this.rootView = rootView;
    this.anotherInfo = anotherInfo;
    this.balconyArea = balconyArea;
    this.buildingConstruction = buildingConstruction;
    this.condition = condition;
    this.conservator = conservator;
    this.contractPeriod = contractPeriod;
    this.currentStatus = currentStatus;
    this.depreciation = depreciation;
    this.detailLayout = detailLayout;
    this.direction = direction;
    this.disclosureDate = disclosureDate;
    this.expenditure = expenditure;
    this.facilities = facilities;
    this.parking = parking;
    this.propertyId = propertyId;
    this.reforming = reforming;
    this.renewalFee = renewalFee;
    this.renovationAction = renovationAction;
    this.residenceInsurancePeriod = residenceInsurancePeriod;
    this.residenceInsurancePremium = residenceInsurancePremium;
    this.residenceInsuranceType = residenceInsuranceType;
    this.scheduledDate = scheduledDate;
    this.securityMoney = securityMoney;
    this.suretyCompany = suretyCompany;
    this.termOfValidity = termOfValidity;
    this.transactionType = transactionType;
    this.unitAmount = unitAmount;
  }

  /**
   * Returns the same root instance on every call, the view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With no parent, layout_ attributes on
   * the layout's root are not turned into layout params, and the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static ItemHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_home_detail and binds it. attachToParent true requires a non-null parent,
   * because this method calls parent.addView itself.
   */
  @NonNull
  public static ItemHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root that suit the
    // parent's type. false keeps the inflater from attaching the view, because attaching through
    // the inflater would make it return the parent instead of the layout's own root, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.item_home_detail, parent, false);
    // With attachToParent false, nothing is added here and the caller places getRoot() later.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any row fails at this call with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Binds an already inflated item_home_detail view tree. rootView must be a LinearLayout that
   * contains all twenty-seven row ids, or this throws. Rows are looked up one by one from
   * another_info to unit_amount, and each found row is bound right away, so this order decides
   * which id is reported when several are missing.
   */
  @NonNull
  public static ItemHomeDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // Reaching the end of this block always means a return. Code after the block runs only after a
    // break, and then id holds the id that was not found.
    missingId: {
      id = R.id.another_info;
      // findChildViewById returns null when no view under rootView has this id, which sends
      // control to the error path below.
      View anotherInfo = ViewBindings.findChildViewById(rootView, id);
      if (anotherInfo == null) {
        break missingId;
      }
      // The row's own views are bound as soon as it is found, before later rows are checked. If a
      // later row is missing, the bindings made so far are dropped and only the exception leaves
      // the method.
      IncludeHomeDetailBinding binding_anotherInfo = IncludeHomeDetailBinding.bind(anotherInfo);

      id = R.id.balcony_area;
      View balconyArea = ViewBindings.findChildViewById(rootView, id);
      if (balconyArea == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_balconyArea = IncludeHomeDetailBinding.bind(balconyArea);

      id = R.id.building_construction;
      View buildingConstruction = ViewBindings.findChildViewById(rootView, id);
      if (buildingConstruction == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_buildingConstruction = IncludeHomeDetailBinding.bind(buildingConstruction);

      id = R.id.condition;
      View condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_condition = IncludeHomeDetailBinding.bind(condition);

      id = R.id.conservator;
      View conservator = ViewBindings.findChildViewById(rootView, id);
      if (conservator == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_conservator = IncludeHomeDetailBinding.bind(conservator);

      id = R.id.contract_period;
      View contractPeriod = ViewBindings.findChildViewById(rootView, id);
      if (contractPeriod == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_contractPeriod = IncludeHomeDetailBinding.bind(contractPeriod);

      id = R.id.current_status;
      View currentStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_currentStatus = IncludeHomeDetailBinding.bind(currentStatus);

      id = R.id.depreciation;
      View depreciation = ViewBindings.findChildViewById(rootView, id);
      if (depreciation == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_depreciation = IncludeHomeDetailBinding.bind(depreciation);

      id = R.id.detail_layout;
      View detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_detailLayout = IncludeHomeDetailBinding.bind(detailLayout);

      id = R.id.direction;
      View direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_direction = IncludeHomeDetailBinding.bind(direction);

      id = R.id.disclosure_date;
      View disclosureDate = ViewBindings.findChildViewById(rootView, id);
      if (disclosureDate == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_disclosureDate = IncludeHomeDetailBinding.bind(disclosureDate);

      id = R.id.expenditure;
      View expenditure = ViewBindings.findChildViewById(rootView, id);
      if (expenditure == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_expenditure = IncludeHomeDetailBinding.bind(expenditure);

      id = R.id.facilities;
      View facilities = ViewBindings.findChildViewById(rootView, id);
      if (facilities == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_facilities = IncludeHomeDetailBinding.bind(facilities);

      id = R.id.parking;
      View parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_parking = IncludeHomeDetailBinding.bind(parking);

      id = R.id.property_id;
      View propertyId = ViewBindings.findChildViewById(rootView, id);
      if (propertyId == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_propertyId = IncludeHomeDetailBinding.bind(propertyId);

      id = R.id.reforming;
      View reforming = ViewBindings.findChildViewById(rootView, id);
      if (reforming == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_reforming = IncludeHomeDetailBinding.bind(reforming);

      id = R.id.renewal_fee;
      View renewalFee = ViewBindings.findChildViewById(rootView, id);
      if (renewalFee == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_renewalFee = IncludeHomeDetailBinding.bind(renewalFee);

      id = R.id.renovation_action;
      View renovationAction = ViewBindings.findChildViewById(rootView, id);
      if (renovationAction == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_renovationAction = IncludeHomeDetailBinding.bind(renovationAction);

      id = R.id.residence_insurance_period;
      View residenceInsurancePeriod = ViewBindings.findChildViewById(rootView, id);
      if (residenceInsurancePeriod == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_residenceInsurancePeriod = IncludeHomeDetailBinding.bind(residenceInsurancePeriod);

      id = R.id.residence_insurance_premium;
      View residenceInsurancePremium = ViewBindings.findChildViewById(rootView, id);
      if (residenceInsurancePremium == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_residenceInsurancePremium = IncludeHomeDetailBinding.bind(residenceInsurancePremium);

      id = R.id.residence_insurance_type;
      View residenceInsuranceType = ViewBindings.findChildViewById(rootView, id);
      if (residenceInsuranceType == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_residenceInsuranceType = IncludeHomeDetailBinding.bind(residenceInsuranceType);

      id = R.id.scheduled_date;
      View scheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDate == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_scheduledDate = IncludeHomeDetailBinding.bind(scheduledDate);

      id = R.id.security_money;
      View securityMoney = ViewBindings.findChildViewById(rootView, id);
      if (securityMoney == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_securityMoney = IncludeHomeDetailBinding.bind(securityMoney);

      id = R.id.surety_company;
      View suretyCompany = ViewBindings.findChildViewById(rootView, id);
      if (suretyCompany == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_suretyCompany = IncludeHomeDetailBinding.bind(suretyCompany);

      id = R.id.term_of_validity;
      View termOfValidity = ViewBindings.findChildViewById(rootView, id);
      if (termOfValidity == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_termOfValidity = IncludeHomeDetailBinding.bind(termOfValidity);

      id = R.id.transaction_type;
      View transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_transactionType = IncludeHomeDetailBinding.bind(transactionType);

      // unit_amount is the last id checked. Once it is found, every row exists and the object
      // below can be built.
      id = R.id.unit_amount;
      View unitAmount = ViewBindings.findChildViewById(rootView, id);
      if (unitAmount == null) {
        break missingId;
      }
      IncludeHomeDetailBinding binding_unitAmount = IncludeHomeDetailBinding.bind(unitAmount);

      // The cast throws ClassCastException when rootView contains all the ids but is not a
      // LinearLayout. The arguments follow the constructor's order, one per row.
      return new ItemHomeDetailBinding((LinearLayout) rootView, binding_anotherInfo,
          binding_balconyArea, binding_buildingConstruction, binding_condition, binding_conservator,
          binding_contractPeriod, binding_currentStatus, binding_depreciation, binding_detailLayout,
          binding_direction, binding_disclosureDate, binding_expenditure, binding_facilities,
          binding_parking, binding_propertyId, binding_reforming, binding_renewalFee,
          binding_renovationAction, binding_residenceInsurancePeriod,
          binding_residenceInsurancePremium, binding_residenceInsuranceType, binding_scheduledDate,
          binding_securityMoney, binding_suretyCompany, binding_termOfValidity,
          binding_transactionType, binding_unitAmount);
    }
    // getResourceName gives the id's full name in package:type/entry form. For example, if
    // another_info is found but balcony_area is not, the first break happens with id set to
    // R.id.balcony_area, and the message ends in id/balcony_area.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the name from above. Only the first absent id is
    // reported, even when later ones are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
