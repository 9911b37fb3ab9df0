/*
 * Maps the fragment_home_detail_native_tablet layout onto sixteen typed child fields under a
 * RelativeLayout root. The IDs, types and lookup order match FragmentHomeDetailNativeBinding,
 * except that no location view is resolved, so a tablet layout may omit it without failing here.
 * inflate builds the tree and calls bind. bind checks each ID in turn and either returns a fully
 * populated holder or throws a NullPointerException carrying the first missing ID's resource name.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.ControlButtonView;
import com.calralix.myhome.rent.view.HomeDetailCompanyView;
import com.calralix.myhome.rent.view.HomeDetailInfoView;

/**
 * Its public fields match the phone binding's by name and type, minus location, so code using both
 * can read the shared fields the same way but must handle location only for the phone one.
 */
public final class FragmentHomeDetailNativeTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView appearancePagerCompose;

  @NonNull
  public final HomeDetailCompanyView company;

  @NonNull
  public final ControlButtonView controlButtonFloating;

  @NonNull
  public final ControlButtonView controlButtonViewDown;

  @NonNull
  public final ControlButtonView controlButtonViewUp;

  @NonNull
  public final HomeDetailInfoView detailInfo;

  @NonNull
  public final ImageView errorImage;

  /**
   * Typed as AppCompatTextView rather than plain TextView like timer, so the layout must declare
   * that class or a subclass under error_message, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final RelativeLayout errorNative;

  @NonNull
  public final ComposeView favoriteAttentionNotificationFinishDialogCompose;

  @NonNull
  public final ComposeView favoriteAttentionNotificationSettingDialogCompose;

  @NonNull
  public final ComposeView homeDetailStreetViewLinksCompose;

  @NonNull
  public final ComposeView homeNativeDetailPropertyCompose;

  @NonNull
  public final ComposeView judgeExpiredHomeDetailErrorDialogCompose;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView timer;

  /**
   * Argument order follows the field declarations. With five ComposeView parameters in a row, a
   * swapped pair would compile and bind the wrong hosts.
   */
  private FragmentHomeDetailNativeTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView appearancePagerCompose, @NonNull HomeDetailCompanyView company,
      @NonNull ControlButtonView controlButtonFloating,
      @NonNull ControlButtonView controlButtonViewDown,
      @NonNull ControlButtonView controlButtonViewUp, @NonNull HomeDetailInfoView detailInfo,
      @NonNull ImageView errorImage, @NonNull AppCompatTextView errorMessage,
      @NonNull RelativeLayout errorNative,
      @NonNull ComposeView favoriteAttentionNotificationFinishDialogCompose,
      @NonNull ComposeView favoriteAttentionNotificationSettingDialogCompose,
      @NonNull ComposeView homeDetailStreetViewLinksCompose,
      @NonNull ComposeView homeNativeDetailPropertyCompose,
      @NonNull ComposeView judgeExpiredHomeDetailErrorDialogCompose,
      @NonNull ScrollView scrollView, @NonNull TextView timer) {
    this.rootView = rootView;
    this.appearancePagerCompose = appearancePagerCompose;
    this.company = company;
    this.controlButtonFloating = controlButtonFloating;
    this.controlButtonViewDown = controlButtonViewDown;
    this.controlButtonViewUp = controlButtonViewUp;
    this.detailInfo = detailInfo;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorNative = errorNative;
    this.favoriteAttentionNotificationFinishDialogCompose = favoriteAttentionNotificationFinishDialogCompose;
    this.favoriteAttentionNotificationSettingDialogCompose = favoriteAttentionNotificationSettingDialogCompose;
    this.homeDetailStreetViewLinksCompose = homeDetailStreetViewLinksCompose;
    this.homeNativeDetailPropertyCompose = homeNativeDetailPropertyCompose;
    this.judgeExpiredHomeDetailErrorDialogCompose = judgeExpiredHomeDetailErrorDialogCompose;
    this.scrollView = scrollView;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDetailNativeTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, the only combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDetailNativeTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so LayoutInflater returns the inflated root rather than parent; bind must
    // receive the RelativeLayout root, not the container, for its lookups and cast to work.
    View root = inflater.inflate(R.layout.fragment_home_detail_native_tablet, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned value the layout root while still honouring
      // the caller's request; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDetailNativeTabletBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    // The labeled block gives one exit for all sixteen checks: any null breaks straight to the
    // exception code after the block and skips the remaining lookups.
    missingId: {
      // id is reassigned before every lookup and the exception reads it after the break, so moving
      // an assignment after its lookup would report the previous view's ID.
      id = R.id.appearance_pager_compose;
      ComposeView appearancePagerCompose = ViewBindings.findChildViewById(rootView, id);
      if (appearancePagerCompose == null) {
        break missingId;
      }

      id = R.id.company;
      HomeDetailCompanyView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.control_button_floating;
      ControlButtonView controlButtonFloating = ViewBindings.findChildViewById(rootView, id);
      if (controlButtonFloating == null) {
        break missingId;
      }

      id = R.id.control_button_view_down;
      ControlButtonView controlButtonViewDown = ViewBindings.findChildViewById(rootView, id);
      if (controlButtonViewDown == null) {
        break missingId;
      }

      id = R.id.control_button_view_up;
      ControlButtonView controlButtonViewUp = ViewBindings.findChildViewById(rootView, id);
      if (controlButtonViewUp == null) {
        break missingId;
      }

      id = R.id.detail_info;
      HomeDetailInfoView detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_native;
      RelativeLayout errorNative = ViewBindings.findChildViewById(rootView, id);
      if (errorNative == null) {
        break missingId;
      }

      id = R.id.favorite_attention_notification_finish_dialog_compose;
      ComposeView favoriteAttentionNotificationFinishDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAttentionNotificationFinishDialogCompose == null) {
        break missingId;
      }

      id = R.id.favorite_attention_notification_setting_dialog_compose;
      ComposeView favoriteAttentionNotificationSettingDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAttentionNotificationSettingDialogCompose == null) {
        break missingId;
      }

      id = R.id.home_detail_street_view_links_compose;
      ComposeView homeDetailStreetViewLinksCompose = ViewBindings.findChildViewById(rootView, id);
      if (homeDetailStreetViewLinksCompose == null) {
        break missingId;
      }

      id = R.id.home_native_detail_property_compose;
      ComposeView homeNativeDetailPropertyCompose = ViewBindings.findChildViewById(rootView, id);
      if (homeNativeDetailPropertyCompose == null) {
        break missingId;
      }

      id = R.id.judge_expired_home_detail_error_dialog_compose;
      ComposeView judgeExpiredHomeDetailErrorDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (judgeExpiredHomeDetailErrorDialogCompose == null) {
        break missingId;
      }

      // scroll_view follows judge_expired_home_detail_error_dialog_compose directly here, whereas
      // the phone binding checks location in between.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Reached only after all sixteen children were found; the RelativeLayout cast fails with
      // ClassCastException for any other root type.
      return new FragmentHomeDetailNativeTabletBinding((RelativeLayout) rootView,
          appearancePagerCompose, company, controlButtonFloating, controlButtonViewDown,
          controlButtonViewUp, detailInfo, errorImage, errorMessage, errorNative,
          favoriteAttentionNotificationFinishDialogCompose,
          favoriteAttentionNotificationSettingDialogCompose, homeDetailStreetViewLinksCompose,
          homeNativeDetailPropertyCompose, judgeExpiredHomeDetailErrorDialogCompose, scrollView,
          timer);
    }
    // For example, a layout without timer reaches here with id equal to R.id.timer, and the
    // message ends with id/timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
