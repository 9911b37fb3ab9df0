/*
 * Binds the views of the control_button_view layout to typed public fields. Either inflate
 * overload creates the layout and passes the root to bind. bind resolves eighteen descendants by
 * id in a fixed order and gives them, with the root, to the private constructor. The first id that
 * cannot be found ends binding with a NullPointerException naming it, so no instance exists with
 * an empty field. Its fields and lookup order match ControlButtonTabletViewBinding exactly; only
 * the layout inflated differs.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.SubMailInquiryView;

/**
 * Each field is final and set once from bind's lookups, so the binding does not follow later
 * changes to the view tree.
 */
public final class ControlButtonViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; declared as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyInfo;

  @NonNull
  public final RelativeLayout floating;

  @NonNull
  public final TextView floatingButton;

  @NonNull
  public final RelativeLayout floatingMail;

  @NonNull
  public final ImageView floatingMailIcon;

  @NonNull
  public final RelativeLayout mail;

  @NonNull
  public final TextView mailBottom;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final TextView mailTop;

  @NonNull
  public final RelativeLayout maintenance;

  @NonNull
  public final TextView maintenanceBottom;

  @NonNull
  public final ImageView maintenanceIcon;

  @NonNull
  public final TextView maintenanceTop;

  /**
   * Declared with the app's SubMailInquiryView type, so the layout must contain that class (or a
   * subclass) under sub_mail_inquiry.
   */
  @NonNull
  public final SubMailInquiryView subMailInquiry;

  @NonNull
  public final RelativeLayout tel;

  @NonNull
  public final TextView telBottom;

  @NonNull
  public final ImageView telIcon;

  @NonNull
  public final TextView telTop;

  /**
   * Assigns without checks because bind has already verified every reference; no other code in
   * this class creates instances.
   */
  private ControlButtonViewBinding(@NonNull LinearLayout rootView, @NonNull TextView companyInfo,
      @NonNull RelativeLayout floating, @NonNull TextView floatingButton,
      @NonNull RelativeLayout floatingMail, @NonNull ImageView floatingMailIcon,
      @NonNull RelativeLayout mail, @NonNull TextView mailBottom, @NonNull ImageView mailIcon,
      @NonNull TextView mailTop, @NonNull RelativeLayout maintenance,
      @NonNull TextView maintenanceBottom, @NonNull ImageView maintenanceIcon,
      @NonNull TextView maintenanceTop, @NonNull SubMailInquiryView subMailInquiry,
      @NonNull RelativeLayout tel, @NonNull TextView telBottom, @NonNull ImageView telIcon,
      @NonNull TextView telTop) {
    this.rootView = rootView;
    this.companyInfo = companyInfo;
    this.floating = floating;
    this.floatingButton = floatingButton;
    this.floatingMail = floatingMail;
    this.floatingMailIcon = floatingMailIcon;
    this.mail = mail;
    this.mailBottom = mailBottom;
    this.mailIcon = mailIcon;
    this.mailTop = mailTop;
    this.maintenance = maintenance;
    this.maintenanceBottom = maintenanceBottom;
    this.maintenanceIcon = maintenanceIcon;
    this.maintenanceTop = maintenanceTop;
    this.subMailInquiry = subMailInquiry;
    this.tel = tel;
    this.telBottom = telBottom;
    this.telIcon = telIcon;
    this.telTop = telTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
    // params to the root, yet returns the layout root itself so bind can search it.
    View root = inflater.inflate(R.layout.control_button_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so a failed lookup throws after the root has already
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static ControlButtonViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, and reaches the throw with
    // id set. For example, if tel is missing, the fourteen earlier lookups succeed, id becomes
    // R.id.tel and the error names tel.
    missingId: {
      id = R.id.company_info;
      // The generic lookup result is cast on assignment, so a view of the wrong class under this
      // id throws ClassCastException instead of reporting a missing view.
      TextView companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.floating;
      RelativeLayout floating = ViewBindings.findChildViewById(rootView, id);
      if (floating == null) {
        break missingId;
      }

      id = R.id.floating_button;
      TextView floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.floating_mail;
      RelativeLayout floatingMail = ViewBindings.findChildViewById(rootView, id);
      if (floatingMail == null) {
        break missingId;
      }

      id = R.id.floating_mail_icon;
      ImageView floatingMailIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingMailIcon == null) {
        break missingId;
      }

      id = R.id.mail;
      RelativeLayout mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mail_bottom;
      TextView mailBottom = ViewBindings.findChildViewById(rootView, id);
      if (mailBottom == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mail_top;
      TextView mailTop = ViewBindings.findChildViewById(rootView, id);
      if (mailTop == null) {
        break missingId;
      }

      id = R.id.maintenance;
      RelativeLayout maintenance = ViewBindings.findChildViewById(rootView, id);
      if (maintenance == null) {
        break missingId;
      }

      id = R.id.maintenance_bottom;
      TextView maintenanceBottom = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBottom == null) {
        break missingId;
      }

      id = R.id.maintenance_icon;
      ImageView maintenanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceIcon == null) {
        break missingId;
      }

      id = R.id.maintenance_top;
      TextView maintenanceTop = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTop == null) {
        break missingId;
      }

      id = R.id.sub_mail_inquiry;
      SubMailInquiryView subMailInquiry = ViewBindings.findChildViewById(rootView, id);
      if (subMailInquiry == null) {
        break missingId;
      }

      id = R.id.tel;
      RelativeLayout tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.tel_bottom;
      TextView telBottom = ViewBindings.findChildViewById(rootView, id);
      if (telBottom == null) {
        break missingId;
      }

      id = R.id.tel_icon;
      ImageView telIcon = ViewBindings.findChildViewById(rootView, id);
      if (telIcon == null) {
        break missingId;
      }

      id = R.id.tel_top;
      TextView telTop = ViewBindings.findChildViewById(rootView, id);
      if (telTop == null) {
        break missingId;
      }

      // Runs only when all eighteen views were found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ControlButtonViewBinding((LinearLayout) rootView, companyInfo, floating,
          floatingButton, floatingMail, floatingMailIcon, mail, mailBottom, mailIcon, mailTop,
          maintenance, maintenanceBottom, maintenanceIcon, maintenanceTop, subMailInquiry, tel,
          telBottom, telIcon, telTop);
    }
    // Converts the numeric id into its package:type/entry name so the exception message identifies
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, which is the class a caller has to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
