/*
 * Binds the layout_inquiry_button_group layout to seven typed child-view fields under a
 * ConstraintLayout root: three FrameLayouts, a ComposeView, a TextView and two
 * AppCompatCheckBoxes. Both inflate overloads lead into bind, which also works on a view inflated
 * elsewhere. bind checks the seven IDs one after another and stops at the first absent one,
 * throwing a NullPointerException that carries its resource name. The instance is built only when
 * all seven are present. The fields are public and final, so callers read the views directly, and
 * the set never changes after construction.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class LayoutInquiryButtonGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout inquiredCheckbox;

  /**
   * A ComposeView from the Compose UI platform, so this view's content is supplied through Compose
   * and not through child views in the layout.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView inquiryButton;

  @NonNull
  public final TextView multipleInquiredTextView;

  @NonNull
  public final AppCompatCheckBox multipleInquiryCheckbox;

  @NonNull
  public final FrameLayout supportedCheckBox;

  @NonNull
  public final FrameLayout unsupportedCheckbox;

  @NonNull
  public final AppCompatCheckBox unsupportedMultipleInquiryCheckbox;

  private LayoutInquiryButtonGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout inquiredCheckbox,
      @NonNull androidx.compose.ui.platform.ComposeView inquiryButton,
      @NonNull TextView multipleInquiredTextView,
      @NonNull AppCompatCheckBox multipleInquiryCheckbox,
      @NonNull FrameLayout supportedCheckBox, @NonNull FrameLayout unsupportedCheckbox,
      @NonNull AppCompatCheckBox unsupportedMultipleInquiryCheckbox) {
    this.rootView = rootView;
    this.inquiredCheckbox = inquiredCheckbox;
    this.inquiryButton = inquiryButton;
    this.multipleInquiredTextView = multipleInquiredTextView;
    this.multipleInquiryCheckbox = multipleInquiryCheckbox;
    this.supportedCheckBox = supportedCheckBox;
    this.unsupportedCheckbox = unsupportedCheckbox;
    this.unsupportedMultipleInquiryCheckbox = unsupportedMultipleInquiryCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInquiryButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInquiryButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so that inflate returns the layout's own root, which bind
    // needs, and not the parent.
    View root = inflater.inflate(R.layout.layout_inquiry_button_group, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInquiryButtonGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each branch assigns id before its lookup, so a break leaves id naming the view that failed
    // and the code after the block can report it.
    missingId: {
      id = R.id.inquiredCheckbox;
      FrameLayout inquiredCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (inquiredCheckbox == null) {
        break missingId;
      }

      id = R.id.inquiryButton;
      // The lookup's generic result is assigned to the declared type, so a view of another class
      // under this ID fails with ClassCastException instead of returning null.
      androidx.compose.ui.platform.ComposeView inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.multipleInquiredTextView;
      TextView multipleInquiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (multipleInquiredTextView == null) {
        break missingId;
      }

      id = R.id.multipleInquiryCheckbox;
      AppCompatCheckBox multipleInquiryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (multipleInquiryCheckbox == null) {
        break missingId;
      }

      id = R.id.supportedCheckBox;
      FrameLayout supportedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (supportedCheckBox == null) {
        break missingId;
      }

      id = R.id.unsupportedCheckbox;
      FrameLayout unsupportedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedCheckbox == null) {
        break missingId;
      }

      id = R.id.unsupportedMultipleInquiryCheckbox;
      AppCompatCheckBox unsupportedMultipleInquiryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedMultipleInquiryCheckbox == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups pass. A root of any other class throws
      // ClassCastException.
      return new LayoutInquiryButtonGroupBinding((ConstraintLayout) rootView, inquiredCheckbox,
          inquiryButton, multipleInquiredTextView, multipleInquiryCheckbox, supportedCheckBox,
          unsupportedCheckbox, unsupportedMultipleInquiryCheckbox);
    }
    // The exception message is built from the resource name, not the raw integer, so the missing
    // view can be identified from a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
