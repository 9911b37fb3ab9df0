/*
 * Gives typed access to the views of a list item whose root is a RelativeLayout. It holds a
 * CardView, a divider, a HiddenHomeInfoCellView, a HomeInfoModuleView, one included layout and a
 * LinearLayout container. The inflate overloads create R.layout.item_module_home and pass the root
 * to bind. bind resolves each child by ID, stops at the first missing one to throw with its
 * resource name, and otherwise calls the private constructor.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.HiddenHomeInfoCellView;
import com.calralix.myhome.rent.view.HomeInfoModuleView;

public final class ItemModuleHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final HiddenHomeInfoCellView hiddenHomeCell;

  @NonNull
  public final HomeInfoModuleView homeInfoModule;

  @NonNull
  public final ListviewItemHomeExpiredBinding includeExpiredContainer;

  /**
   * Always the same object as rootView. bind fills it from the root itself instead of searching
   * for it, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout layoutHomeItemAll;

  @NonNull
  public final LinearLayout layoutHomeMainContainer;

  private ItemModuleHomeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull View divider, @NonNull HiddenHomeInfoCellView hiddenHomeCell,
      @NonNull HomeInfoModuleView homeInfoModule,
      @NonNull ListviewItemHomeExpiredBinding includeExpiredContainer,
      @NonNull RelativeLayout layoutHomeItemAll, @NonNull LinearLayout layoutHomeMainContainer) {
    // The constructor takes the root twice, once as rootView and once as layoutHomeItemAll, and
    // the call in bind passes the same cast root for both.
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.hiddenHomeCell = hiddenHomeCell;
    this.homeInfoModule = homeInfoModule;
    this.includeExpiredContainer = includeExpiredContainer;
    this.layoutHomeItemAll = layoutHomeItemAll;
    this.layoutHomeMainContainer = layoutHomeMainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns the item itself and not the parent.
    // Attachment, when asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_module_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw. id keeps the failing ID for the
    // message.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hiddenHomeCell;
      HiddenHomeInfoCellView hiddenHomeCell = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHomeCell == null) {
        break missingId;
      }

      id = R.id.home_info_module;
      HomeInfoModuleView homeInfoModule = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoModule == null) {
        break missingId;
      }

      id = R.id.includeExpiredContainer;
      View includeExpiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeExpiredContainer == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, so callers reach its children through
      // includeExpiredContainer.
      ListviewItemHomeExpiredBinding binding_includeExpiredContainer = ListviewItemHomeExpiredBinding.bind(includeExpiredContainer);

      // No lookup or null check is needed here because this is the root passed in. A root that is
      // not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout layoutHomeItemAll = (RelativeLayout) rootView;

      id = R.id.layoutHomeMainContainer;
      LinearLayout layoutHomeMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeMainContainer == null) {
        break missingId;
      }

      return new ItemModuleHomeBinding((RelativeLayout) rootView, cardView, divider, hiddenHomeCell,
          homeInfoModule, binding_includeExpiredContainer, layoutHomeItemAll,
          layoutHomeMainContainer);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
