/*
 * Binds the fragment_search_result_organized layout: three Compose views under a ConstraintLayout
 * root, one for a child home list and two for dialogs. Callers inflate the layout or pass an
 * existing root to bind. bind finds the Compose views by id and builds the binding through the
 * private constructor. The root is exposed twice, privately through getRoot and publicly as
 * rootLayout, and both are the same object. A missing Compose view makes bind throw a
 * NullPointerException naming its id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentSearchResultOrganizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView childHomeListCompose;

  @NonNull
  public final ComposeView favoriteAttentionNotificationSettingDialogCompose;

  /**
   * bind fills this with the root view itself, not with a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView unexpectedErrorDialogCompose;

  private FragmentSearchResultOrganizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView childHomeListCompose,
      @NonNull ComposeView favoriteAttentionNotificationSettingDialogCompose,
      @NonNull ConstraintLayout rootLayout, @NonNull ComposeView unexpectedErrorDialogCompose) {
    this.rootView = rootView;
    this.childHomeListCompose = childHomeListCompose;
    this.favoriteAttentionNotificationSettingDialogCompose = favoriteAttentionNotificationSettingDialogCompose;
    this.rootLayout = rootLayout;
    this.unexpectedErrorDialogCompose = unexpectedErrorDialogCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultOrganizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultOrganizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout parameters. A true attachToParent then
    // calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_search_result_organized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultOrganizedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in the order childHomeListCompose,
    // favorite_attention_notification_setting_dialog_compose, unexpected_error_dialog_compose.
    // When the block is left early, id holds the one being looked up.
    missingId: {
      id = R.id.childHomeListCompose;
      ComposeView childHomeListCompose = ViewBindings.findChildViewById(rootView, id);
      if (childHomeListCompose == null) {
        break missingId;
      }

      id = R.id.favorite_attention_notification_setting_dialog_compose;
      ComposeView favoriteAttentionNotificationSettingDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAttentionNotificationSettingDialogCompose == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps its previous value. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.unexpected_error_dialog_compose;
      ComposeView unexpectedErrorDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (unexpectedErrorDialogCompose == null) {
        break missingId;
      }

      return new FragmentSearchResultOrganizedBinding((ConstraintLayout) rootView,
          childHomeListCompose, favoriteAttentionNotificationSettingDialogCompose, rootLayout,
          unexpectedErrorDialogCompose);
    }
    // Maps the leftover numeric id to its resource name. For example, a missing dialog view yields
    // a name ending in id/unexpected_error_dialog_compose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
