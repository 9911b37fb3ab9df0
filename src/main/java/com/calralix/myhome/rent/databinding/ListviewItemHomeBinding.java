/*
 * Binds a home list row, whose root is a RelativeLayout, to typed references to its direct views
 * and to bindings of its included sub-layouts. Inflation goes through bind, which looks up each
 * child by ID. For an included layout, bind at once runs that layout's own bind on the found view.
 * A missing view at this level ends binding with a NullPointerException naming its ID, and a
 * nested bind can fail with its own error first.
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
import com.calralix.myhome.rent.view.HomeInfoCellView;

public final class ListviewItemHomeBinding implements ViewBinding {
  /**
   * The same object as layoutHomeItemAll, so getRoot and that field both return the row's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Declared as a plain View, so a view of any class with the devider ID satisfies bind.
   */
  @NonNull
  public final View devider;

  /**
   * Fields of binding types hold the bindings of included layouts, not views. Their own fields
   * give access to the views inside.
   */
  @NonNull
  public final EmphasisNumbersTextBinding expiredDateTextContainer;

  @NonNull
  public final LinearLayout expiredDeleteButton;

  @NonNull
  public final LayoutOrganizedGroupBinding groupList;

  @NonNull
  public final HiddenHomeInfoCellView hiddenHomeCell;

  @NonNull
  public final HomeInfoCellView homeInfoCell;

  @NonNull
  public final ListviewItemHomeExpiredBinding includeExpiredContainer;

  @NonNull
  public final LayoutInquiryButtonGroupBinding inquiryButtonList;

  @NonNull
  public final RelativeLayout layoutHomeItemAll;

  @NonNull
  public final LinearLayout layoutHomeMainContainer;

  @NonNull
  public final FavoriteListQuestionButtonsBinding questionButtonsComposeFrame;

  /**
   * Private, so only bind creates instances, and only after every view and nested binding has been
   * resolved.
   */
  private ListviewItemHomeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull View devider, @NonNull EmphasisNumbersTextBinding expiredDateTextContainer,
      @NonNull LinearLayout expiredDeleteButton, @NonNull LayoutOrganizedGroupBinding groupList,
      @NonNull HiddenHomeInfoCellView hiddenHomeCell, @NonNull HomeInfoCellView homeInfoCell,
      @NonNull ListviewItemHomeExpiredBinding includeExpiredContainer,
      @NonNull LayoutInquiryButtonGroupBinding inquiryButtonList,
      @NonNull RelativeLayout layoutHomeItemAll, @NonNull LinearLayout layoutHomeMainContainer,
      @NonNull FavoriteListQuestionButtonsBinding questionButtonsComposeFrame) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.devider = devider;
    this.expiredDateTextContainer = expiredDateTextContainer;
    this.expiredDeleteButton = expiredDeleteButton;
    this.groupList = groupList;
    this.hiddenHomeCell = hiddenHomeCell;
    this.homeInfoCell = homeInfoCell;
    this.includeExpiredContainer = includeExpiredContainer;
    this.inquiryButtonList = inquiryButtonList;
    this.layoutHomeItemAll = layoutHomeItemAll;
    this.layoutHomeMainContainer = layoutHomeMainContainer;
    this.questionButtonsComposeFrame = questionButtonsComposeFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated row and not parent. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.listview_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.devider;
      View devider = ViewBindings.findChildViewById(rootView, id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.expiredDateTextContainer;
      // The found view is the root of an included layout. It is passed to
      // EmphasisNumbersTextBinding.bind, which checks that layout's own children.
      View expiredDateTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateTextContainer == null) {
        break missingId;
      }
      // A nested bind runs before the remaining lookups, so any failure inside it surfaces before
      // the later lookups at this level are attempted.
      EmphasisNumbersTextBinding binding_expiredDateTextContainer = EmphasisNumbersTextBinding.bind(expiredDateTextContainer);

      id = R.id.expiredDeleteButton;
      LinearLayout expiredDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (expiredDeleteButton == null) {
        break missingId;
      }

      id = R.id.group_list;
      View groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }
      LayoutOrganizedGroupBinding binding_groupList = LayoutOrganizedGroupBinding.bind(groupList);

      id = R.id.hiddenHomeCell;
      HiddenHomeInfoCellView hiddenHomeCell = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHomeCell == null) {
        break missingId;
      }

      id = R.id.home_info_cell;
      HomeInfoCellView homeInfoCell = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoCell == null) {
        break missingId;
      }

      id = R.id.includeExpiredContainer;
      View includeExpiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeExpiredContainer == null) {
        break missingId;
      }
      ListviewItemHomeExpiredBinding binding_includeExpiredContainer = ListviewItemHomeExpiredBinding.bind(includeExpiredContainer);

      id = R.id.inquiry_button_list;
      View inquiryButtonList = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButtonList == null) {
        break missingId;
      }
      LayoutInquiryButtonGroupBinding binding_inquiryButtonList = LayoutInquiryButtonGroupBinding.bind(inquiryButtonList);

      // No lookup is done here. findChildViewById never returns rootView itself, so this field is
      // taken from the root directly and can never trigger the missing-ID error. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutHomeItemAll = (RelativeLayout) rootView;

      id = R.id.layoutHomeMainContainer;
      LinearLayout layoutHomeMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeMainContainer == null) {
        break missingId;
      }

      id = R.id.question_buttons_compose_frame;
      View questionButtonsComposeFrame = ViewBindings.findChildViewById(rootView, id);
      if (questionButtonsComposeFrame == null) {
        break missingId;
      }
      FavoriteListQuestionButtonsBinding binding_questionButtonsComposeFrame = FavoriteListQuestionButtonsBinding.bind(questionButtonsComposeFrame);

      // For the fields typed as bindings, the nested bindings are passed, not the raw included
      // views.
      return new ListviewItemHomeBinding((RelativeLayout) rootView, cardView, devider,
          binding_expiredDateTextContainer, expiredDeleteButton, binding_groupList, hiddenHomeCell,
          homeInfoCell, binding_includeExpiredContainer, binding_inquiryButtonList, layoutHomeItemAll,
          layoutHomeMainContainer, binding_questionButtonsComposeFrame);
    }
    // id still holds the ID of the last lookup attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
