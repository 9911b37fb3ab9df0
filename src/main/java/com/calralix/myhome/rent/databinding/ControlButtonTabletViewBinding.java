/*
 * Binds the views of the control_button_tablet_view layout to typed public fields. The inflate
 * overloads create the layout and pass its root to bind. bind looks up eighteen child views by id
 * in a fixed order and hands them, with the root, to the private constructor. It stops at the
 * first id that has no matching descendant and throws a NullPointerException naming that id, so a
 * returned instance has every field filled. ControlButtonViewBinding has the same fields in the
 * same lookup order and differs only in the layout resource, so code written against one set of
 * fields fits both.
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
 * References are resolved once, at bind time, and every field is final, so a binding keeps
 * pointing at the views it found even if children are later removed or replaced.
 */
public final class ControlButtonTabletViewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as LinearLayout because bind casts the root
   * to that class.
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
   * Typed with the app's own view class, so the layout must declare that exact class (or a
   * subclass) under this id.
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
   * Only stores references and checks nothing; bind does every null check before calling it, and
   * it is the only place that constructs an instance.
   */
  private ControlButtonTabletViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyInfo, @NonNull RelativeLayout floating,
      @NonNull TextView floatingButton, @NonNull RelativeLayout floatingMail,
      @NonNull ImageView floatingMailIcon, @NonNull RelativeLayout mail,
      @NonNull TextView mailBottom, @NonNull ImageView mailIcon, @NonNull TextView mailTop,
      @NonNull RelativeLayout maintenance, @NonNull TextView maintenanceBottom,
      @NonNull ImageView maintenanceIcon, @NonNull TextView maintenanceTop,
      @NonNull SubMailInquiryView subMailInquiry, @NonNull RelativeLayout tel,
      @NonNull TextView telBottom, @NonNull ImageView telIcon, @NonNull TextView telTop) {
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
  public static ControlButtonTabletViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlButtonTabletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params for the root,
    // while attachToRoot is false so the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.control_button_tablet_view, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ControlButtonTabletViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break jumps past the return to the throw below while id still holds the failing id. For
    // example, if mail_icon is missing, the first seven lookups succeed, id becomes
    // R.id.mail_icon, the lookup returns null and the error names mail_icon.
    missingId: {
      id = R.id.company_info;
      // The generic result is cast to TextView on assignment, so a view with this id but of
      // another class throws ClassCastException rather than the missing-view error.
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

      // Reached only when all eighteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ControlButtonTabletViewBinding((LinearLayout) rootView, companyInfo, floating,
          floatingButton, floatingMail, floatingMailIcon, mail, mailBottom, mailIcon, mailTop,
          maintenance, maintenanceBottom, maintenanceIcon, maintenanceTop, subMailInquiry, tel,
          telBottom, telIcon, telTop);
    }
    // getResourceName turns the numeric id into text of the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so callers that catch this failure
    // must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
