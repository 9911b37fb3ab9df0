/*
 * Binds the sub_main_inquiry_view layout: a LinearLayout root, also exposed as subMailInquiry,
 * containing five SubMailInquiryButton views. inflate turns the layout into views and delegates to
 * bind, which looks up the five buttons by id and builds the instance only if all are present. A
 * caller therefore gets either a fully populated binding or an exception naming the first missing
 * id.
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
import com.calralix.myhome.rent.view.SubMailInquiryButton;

public final class SubMainInquiryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SubMailInquiryButton; the view found under cost_down must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SubMailInquiryButton costDown;

  @NonNull
  public final SubMailInquiryButton dataPdf;

  @NonNull
  public final SubMailInquiryButton roomDate;

  @NonNull
  public final SubMailInquiryButton roomEmpty;

  /**
   * The root itself, not a looked-up child.
   */
  @NonNull
  public final LinearLayout subMailInquiry;

  @NonNull
  public final SubMailInquiryButton totalCost;

  private SubMainInquiryViewBinding(@NonNull LinearLayout rootView,
      @NonNull SubMailInquiryButton costDown, @NonNull SubMailInquiryButton dataPdf,
      @NonNull SubMailInquiryButton roomDate, @NonNull SubMailInquiryButton roomEmpty,
      @NonNull LinearLayout subMailInquiry, @NonNull SubMailInquiryButton totalCost) {
    this.rootView = rootView;
    this.costDown = costDown;
    this.dataPdf = dataPdf;
    this.roomDate = roomDate;
    this.roomEmpty = roomEmpty;
    this.subMailInquiry = subMailInquiry;
    this.totalCost = totalCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubMainInquiryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubMainInquiryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_main_inquiry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubMainInquiryViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The order is cost_down, data_pdf, room_date, room_empty, total_cost; if data_pdf and
    // total_cost were both missing, the exception would name data_pdf, because the block breaks at
    // the first failure.
    missingId: {
      id = R.id.cost_down;
      SubMailInquiryButton costDown = ViewBindings.findChildViewById(rootView, id);
      if (costDown == null) {
        break missingId;
      }

      id = R.id.data_pdf;
      SubMailInquiryButton dataPdf = ViewBindings.findChildViewById(rootView, id);
      if (dataPdf == null) {
        break missingId;
      }

      id = R.id.room_date;
      SubMailInquiryButton roomDate = ViewBindings.findChildViewById(rootView, id);
      if (roomDate == null) {
        break missingId;
      }

      id = R.id.room_empty;
      SubMailInquiryButton roomEmpty = ViewBindings.findChildViewById(rootView, id);
      if (roomEmpty == null) {
        break missingId;
      }

      // Set from the root between the fourth and fifth lookups; it needs no id and cannot fail a
      // null check.
      LinearLayout subMailInquiry = (LinearLayout) rootView;

      id = R.id.total_cost;
      SubMailInquiryButton totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }

      return new SubMainInquiryViewBinding((LinearLayout) rootView, costDown, dataPdf, roomDate,
          roomEmpty, subMailInquiry, totalCost);
    }
    // Runs only after a break, when id holds the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
