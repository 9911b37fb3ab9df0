/*
 * Wraps the item_suggest_multiple_inquiry_home layout, a RelativeLayout root holding a CardView, a
 * divider view, a HomeInfoCellView, a LinearLayout container, a CheckBox and an included layout.
 * inflate inflates the layout and forwards its root to bind, and bind finds each child by id in
 * field order, building the binding only when all are present. The included layout is not kept as
 * a plain view: bind hands it to ListviewItemHomeExpiredBinding.bind and stores that nested
 * binding, so its children are reached through includeExpiredContainer. layoutHomeItemAll is the
 * root itself.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.HomeInfoCellView;

public final class ItemSuggestMultipleInquiryHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final HomeInfoCellView homeInfoCell;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final ListviewItemHomeExpiredBinding includeExpiredContainer;

  /**
   * The same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout layoutHomeItemAll;

  @NonNull
  public final LinearLayout layoutHomeMainContainer;

  @NonNull
  public final CheckBox multipleInquiryCheckbox;

  private ItemSuggestMultipleInquiryHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull View divider, @NonNull HomeInfoCellView homeInfoCell,
      @NonNull ListviewItemHomeExpiredBinding includeExpiredContainer,
      @NonNull RelativeLayout layoutHomeItemAll, @NonNull LinearLayout layoutHomeMainContainer,
      @NonNull CheckBox multipleInquiryCheckbox) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.homeInfoCell = homeInfoCell;
    this.includeExpiredContainer = includeExpiredContainer;
    this.layoutHomeItemAll = layoutHomeItemAll;
    this.layoutHomeMainContainer = layoutHomeMainContainer;
    this.multipleInquiryCheckbox = multipleInquiryCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestMultipleInquiryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestMultipleInquiryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root for bind; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggest_multiple_inquiry_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestMultipleInquiryHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.homeInfoCell;
      HomeInfoCellView homeInfoCell = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoCell == null) {
        break missingId;
      }

      id = R.id.includeExpiredContainer;
      // Found as a plain View; the typed children inside it are resolved by the nested bind call.
      View includeExpiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeExpiredContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this step happens even if a later child such as
      // multipleInquiryCheckbox turns out to be missing.
      ListviewItemHomeExpiredBinding binding_includeExpiredContainer = ListviewItemHomeExpiredBinding.bind(includeExpiredContainer);

      RelativeLayout layoutHomeItemAll = (RelativeLayout) rootView;

      id = R.id.layoutHomeMainContainer;
      LinearLayout layoutHomeMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeMainContainer == null) {
        break missingId;
      }

      id = R.id.multipleInquiryCheckbox;
      CheckBox multipleInquiryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (multipleInquiryCheckbox == null) {
        break missingId;
      }

      return new ItemSuggestMultipleInquiryHomeBinding((RelativeLayout) rootView, cardView, divider,
          homeInfoCell, binding_includeExpiredContainer, layoutHomeItemAll, layoutHomeMainContainer,
          multipleInquiryCheckbox);
    }
    // Example: if every view up to layoutHomeMainContainer is found but multipleInquiryCheckbox is
    // not, id holds R.id.multipleInquiryCheckbox here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
