/*
 * Binds the web view layout: a RelativeLayout root with a WebView, its progress bar, two Compose
 * dialog hosts, a favourite count text inside a frame, and a second FrameLayout container. Callers
 * reach the holder only through inflate or bind. bind resolves the seven children one by one in
 * field order and builds the holder once all are present. At the first absent child it leaves the
 * labelled block and throws with that child's resource name. The fields are final and all refer
 * into the one tree passed to bind.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Two separate Compose hosts under different ids. They are distinct views even though their
   * types match.
   */
  @NonNull
  public final ComposeView favoriteAttentionNotificationFinishDialogCompose;

  @NonNull
  public final ComposeView favoriteAttentionNotificationSettingDialogCompose;

  /**
   * Looked up independently of frameFavoriteCountByUsers, although the names suggest a text inside
   * a frame. bind checks each by its own id.
   */
  @NonNull
  public final AppCompatTextView favoriteCountByUsers;

  @NonNull
  public final FrameLayout frameFavoriteCountByUsers;

  @NonNull
  public final ProgressBar progressBarWebView;

  @NonNull
  public final FrameLayout recommendNativeContainer;

  @NonNull
  public final WebView webView;

  /**
   * Private, so a holder exists only once every one of the seven lookups has returned non-null.
   */
  private FragmentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView favoriteAttentionNotificationFinishDialogCompose,
      @NonNull ComposeView favoriteAttentionNotificationSettingDialogCompose,
      @NonNull AppCompatTextView favoriteCountByUsers,
      @NonNull FrameLayout frameFavoriteCountByUsers, @NonNull ProgressBar progressBarWebView,
      @NonNull FrameLayout recommendNativeContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.favoriteAttentionNotificationFinishDialogCompose = favoriteAttentionNotificationFinishDialogCompose;
    this.favoriteAttentionNotificationSettingDialogCompose = favoriteAttentionNotificationSettingDialogCompose;
    this.favoriteCountByUsers = favoriteCountByUsers;
    this.frameFavoriteCountByUsers = frameFavoriteCountByUsers;
    this.progressBarWebView = progressBarWebView;
    this.recommendNativeContainer = recommendNativeContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root gets no container layout params.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params only. When attachToParent is true, addView runs on parent, so
   * parent must not be null.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow field order and id is updated before each one. The first null ends the
      // block, and any later views are never searched.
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

      id = R.id.favoriteCountByUsers;
      AppCompatTextView favoriteCountByUsers = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCountByUsers == null) {
        break missingId;
      }

      id = R.id.frameFavoriteCountByUsers;
      FrameLayout frameFavoriteCountByUsers = ViewBindings.findChildViewById(rootView, id);
      if (frameFavoriteCountByUsers == null) {
        break missingId;
      }

      id = R.id.progressBarWebView;
      ProgressBar progressBarWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWebView == null) {
        break missingId;
      }

      // Worked case: the first five views are found but recommend_native_container is absent. id
      // equals R.id.recommend_native_container at the break, and webView is never looked up.
      id = R.id.recommend_native_container;
      FrameLayout recommendNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendNativeContainer == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor call means every id has resolved.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed. A wrong root type
      // therefore fails with ClassCastException, not the missing-view message.
      return new FragmentWebviewBinding((RelativeLayout) rootView,
          favoriteAttentionNotificationFinishDialogCompose,
          favoriteAttentionNotificationSettingDialogCompose, favoriteCountByUsers,
          frameFavoriteCountByUsers, progressBarWebView, recommendNativeContainer, webView);
    }
    // Turns the stored id into a name of the form package:id/entry for the error text. The
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
