/*
 * Gives typed access to the ten views of the fragment_cost_search_interactive_search layout: five
 * text views, three checkboxes and two spinners, all under a RelativeLayout root. The inflate
 * overloads inflate the layout and hand its root to bind. Bind looks up the ten children in a
 * fixed order and builds an instance only when all ten are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first ID it could not find.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * マネー選択フラグメント
 */
public final class FragmentCostSearchInteractiveSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the inflated root, cast in bind, and every bound view lies below
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** 家賃の範囲～ */
  @NonNull
  public final AppCompatTextView costTextView;

  /** ～ */
  @NonNull
  public final AppCompatTextView lowerLimitToUpperLimit;

  /** 管理費 */
  @NonNull
  public final AppCompatTextView moneyManagement;

  /** 管理費チェック */
  @NonNull
  public final AppCompatCheckBox moneyManagementCheck;

  /** 家賃上限 */
  @NonNull
  public final AppCompatSpinner moneyMaxSpinner;

  /** 家賃下限 */
  @NonNull
  public final AppCompatSpinner moneyMinSpinner;

  /** 敷金なし */
  @NonNull
  public final AppCompatTextView moneyWithoutDeposit;

  /** 敷金なしチェック */
  @NonNull
  public final AppCompatCheckBox moneyWithoutDepositCheck;

  /** 礼金なし */
  @NonNull
  public final AppCompatTextView moneyWithoutKeyMoney;

  /** 礼金なしチェック */
  @NonNull
  public final AppCompatCheckBox moneyWithoutKeyMoneyCheck;

  /**
   * Only bind calls this, after every argument has been found non-null, so the public fields of a
   * constructed instance are never null.
   */
  private FragmentCostSearchInteractiveSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView costTextView,
      @NonNull AppCompatTextView lowerLimitToUpperLimit,
      @NonNull AppCompatTextView moneyManagement,
      @NonNull AppCompatCheckBox moneyManagementCheck, @NonNull AppCompatSpinner moneyMaxSpinner,
      @NonNull AppCompatSpinner moneyMinSpinner, @NonNull AppCompatTextView moneyWithoutDeposit,
      @NonNull AppCompatCheckBox moneyWithoutDepositCheck,
      @NonNull AppCompatTextView moneyWithoutKeyMoney,
      @NonNull AppCompatCheckBox moneyWithoutKeyMoneyCheck) {
    this.rootView = rootView;
    this.costTextView = costTextView;
    this.lowerLimitToUpperLimit = lowerLimitToUpperLimit;
    this.moneyManagement = moneyManagement;
    this.moneyManagementCheck = moneyManagementCheck;
    this.moneyMaxSpinner = moneyMaxSpinner;
    this.moneyMinSpinner = moneyMinSpinner;
    this.moneyWithoutDeposit = moneyWithoutDeposit;
    this.moneyWithoutDepositCheck = moneyWithoutDepositCheck;
    this.moneyWithoutKeyMoney = moneyWithoutKeyMoney;
    this.moneyWithoutKeyMoneyCheck = moneyWithoutKeyMoneyCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCostSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCostSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's root rather than parent. Attaching happens
    // by hand afterwards, which dereferences parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_cost_search_interactive_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCostSearchInteractiveSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, and the
    // only normal way out of the block is the return at its end.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. For
      // example, if costTextView is found but lowerLimitToUpperLimit is not, the break happens at
      // the second step. The message then names lowerLimitToUpperLimit even if later views are
      // also absent.
      id = R.id.costTextView;
      AppCompatTextView costTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTextView == null) {
        break missingId;
      }

      id = R.id.lowerLimitToUpperLimit;
      AppCompatTextView lowerLimitToUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (lowerLimitToUpperLimit == null) {
        break missingId;
      }

      id = R.id.moneyManagement;
      AppCompatTextView moneyManagement = ViewBindings.findChildViewById(rootView, id);
      if (moneyManagement == null) {
        break missingId;
      }

      id = R.id.moneyManagementCheck;
      AppCompatCheckBox moneyManagementCheck = ViewBindings.findChildViewById(rootView, id);
      if (moneyManagementCheck == null) {
        break missingId;
      }

      id = R.id.moneyMaxSpinner;
      AppCompatSpinner moneyMaxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (moneyMaxSpinner == null) {
        break missingId;
      }

      id = R.id.moneyMinSpinner;
      AppCompatSpinner moneyMinSpinner = ViewBindings.findChildViewById(rootView, id);
      if (moneyMinSpinner == null) {
        break missingId;
      }

      id = R.id.moneyWithoutDeposit;
      AppCompatTextView moneyWithoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (moneyWithoutDeposit == null) {
        break missingId;
      }

      id = R.id.moneyWithoutDepositCheck;
      AppCompatCheckBox moneyWithoutDepositCheck = ViewBindings.findChildViewById(rootView, id);
      if (moneyWithoutDepositCheck == null) {
        break missingId;
      }

      id = R.id.moneyWithoutKeyMoney;
      AppCompatTextView moneyWithoutKeyMoney = ViewBindings.findChildViewById(rootView, id);
      if (moneyWithoutKeyMoney == null) {
        break missingId;
      }

      id = R.id.moneyWithoutKeyMoneyCheck;
      AppCompatCheckBox moneyWithoutKeyMoneyCheck = ViewBindings.findChildViewById(rootView, id);
      if (moneyWithoutKeyMoneyCheck == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout. A
      // child whose ID matches but whose class differs fails earlier, at the assignment after its
      // own lookup.
      return new FragmentCostSearchInteractiveSearchBinding((RelativeLayout) rootView, costTextView,
          lowerLimitToUpperLimit, moneyManagement, moneyManagementCheck, moneyMaxSpinner,
          moneyMinSpinner, moneyWithoutDeposit, moneyWithoutDepositCheck, moneyWithoutKeyMoney,
          moneyWithoutKeyMoneyCheck);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its full
    // resource name for the message, and it throws Resources.NotFoundException if the ID is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
