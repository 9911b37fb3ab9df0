/*
 * Keeps typed references to the views of one inflated layout: a ConstraintLayout root, two
 * RelativeLayout buttons and two text views. Either inflate overload builds the view tree and
 * passes it to bind. A caller can also pass an already inflated tree straight to bind. bind looks
 * up the four child views in a fixed order and returns a binding only when all of them exist;
 * otherwise it throws with the name of the first missing id. The instance holds no other state, so
 * callers read its public fields directly.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FavoriteAttentionNotificationSettingBallonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout closeButton;

  @NonNull
  public final AppCompatTextView dateAgo;

  @NonNull
  public final AppCompatTextView otherUsersHaveFavorited;

  @NonNull
  public final RelativeLayout settingButton;

  /**
   * Private, so bind is the only way to create an instance, and every field it sets has already
   * passed a null check.
   */
  private FavoriteAttentionNotificationSettingBallonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout closeButton, @NonNull AppCompatTextView dateAgo,
      @NonNull AppCompatTextView otherUsersHaveFavorited, @NonNull RelativeLayout settingButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dateAgo = dateAgo;
    this.otherUsersHaveFavorited = otherUsersHaveFavorited;
    this.settingButton = settingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAttentionNotificationSettingBallonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAttentionNotificationSettingBallonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout
    // parameters without attaching it. Attaching happens below, and only when the caller asks for
    // it.
    View root = inflater.inflate(R.layout.favorite_attention_notification_setting_ballon, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it. The
    // one-argument overload passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAttentionNotificationSettingBallonBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.closeButton;
      RelativeLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dateAgo;
      AppCompatTextView dateAgo = ViewBindings.findChildViewById(rootView, id);
      if (dateAgo == null) {
        break missingId;
      }

      id = R.id.otherUsersHaveFavorited;
      AppCompatTextView otherUsersHaveFavorited = ViewBindings.findChildViewById(rootView, id);
      if (otherUsersHaveFavorited == null) {
        break missingId;
      }

      id = R.id.settingButton;
      RelativeLayout settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new FavoriteAttentionNotificationSettingBallonBinding((ConstraintLayout) rootView,
          closeButton, dateAgo, otherUsersHaveFavorited, settingButton);
    }
    // Reached only through a break. For example, if closeButton is found but dateAgo is not, id
    // still holds R.id.dateAgo, so the message names that view and settingButton is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
