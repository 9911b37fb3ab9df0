/*
 * Gives typed access to the fragment_favorite_list layout: a ConstraintLayout root holding four
 * ComposeView hosts, a button, a text view and a nested ConstraintLayout. Inflate routes through
 * bind, which finds all seven children by ID and builds the instance only when every one exists.
 * The ComposeView fields are plain Android views at this level; nothing here sets their content.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentFavoriteListBinding implements ViewBinding {
  /**
   * This is the inflated root itself, exposed only through getRoot; the constructor receives it
   * from bind's cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelAllInquiry;

  @NonNull
  public final ComposeView favoriteItemExpiredDialogCompose;

  @NonNull
  public final ComposeView favoriteListCompose;

  @NonNull
  public final ComposeView favoriteMigrationProgressDialog;

  @NonNull
  public final ComposeView favoriteMigrationRetryConfirmDialog;

  @NonNull
  public final AppCompatButton multipleInquiryButton;

  @NonNull
  public final ConstraintLayout multipleInquiryDialogLayout;

  /**
   * The constructor is private and called only from bind with views already checked non-null, so
   * every public field is set exactly once and never null.
   */
  private FragmentFavoriteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelAllInquiry,
      @NonNull ComposeView favoriteItemExpiredDialogCompose,
      @NonNull ComposeView favoriteListCompose,
      @NonNull ComposeView favoriteMigrationProgressDialog,
      @NonNull ComposeView favoriteMigrationRetryConfirmDialog,
      @NonNull AppCompatButton multipleInquiryButton,
      @NonNull ConstraintLayout multipleInquiryDialogLayout) {
    this.rootView = rootView;
    this.cancelAllInquiry = cancelAllInquiry;
    this.favoriteItemExpiredDialogCompose = favoriteItemExpiredDialogCompose;
    this.favoriteListCompose = favoriteListCompose;
    this.favoriteMigrationProgressDialog = favoriteMigrationProgressDialog;
    this.favoriteMigrationRetryConfirmDialog = favoriteMigrationRetryConfirmDialog;
    this.multipleInquiryButton = multipleInquiryButton;
    this.multipleInquiryDialogLayout = multipleInquiryDialogLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout's root, not parent, comes back. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteListBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID before the search, so after a break, id identifies the view that
    // was missing. The method's only normal way out is the return inside the block.
    missingId: {
      id = R.id.cancelAllInquiry;
      AppCompatTextView cancelAllInquiry = ViewBindings.findChildViewById(rootView, id);
      if (cancelAllInquiry == null) {
        break missingId;
      }

      // This and the next three IDs use snake_case resource names that map to camelCase fields;
      // for example, favorite_list_compose becomes favoriteListCompose. The error message shows
      // the resource name, not the field name.
      id = R.id.favorite_item_expired_dialog_compose;
      ComposeView favoriteItemExpiredDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemExpiredDialogCompose == null) {
        break missingId;
      }

      id = R.id.favorite_list_compose;
      ComposeView favoriteListCompose = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListCompose == null) {
        break missingId;
      }

      id = R.id.favorite_migration_progress_dialog;
      ComposeView favoriteMigrationProgressDialog = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMigrationProgressDialog == null) {
        break missingId;
      }

      id = R.id.favorite_migration_retry_confirm_dialog;
      ComposeView favoriteMigrationRetryConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMigrationRetryConfirmDialog == null) {
        break missingId;
      }

      id = R.id.multipleInquiryButton;
      AppCompatButton multipleInquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (multipleInquiryButton == null) {
        break missingId;
      }

      id = R.id.multipleInquiryDialogLayout;
      // This view is found by ID below the root, so this nested ConstraintLayout is a distinct
      // view from rootView even though it has the same type.
      ConstraintLayout multipleInquiryDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleInquiryDialogLayout == null) {
        break missingId;
      }

      return new FragmentFavoriteListBinding((ConstraintLayout) rootView, cancelAllInquiry,
          favoriteItemExpiredDialogCompose, favoriteListCompose, favoriteMigrationProgressDialog,
          favoriteMigrationRetryConfirmDialog, multipleInquiryButton, multipleInquiryDialogLayout);
    }
    // Only a failed lookup gets here; id still holds that lookup's value, which is turned into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
