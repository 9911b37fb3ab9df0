/*
 * Wraps the views of the fragment_search_commute_time layout in one object, with a typed, non-null
 * field for each view. Callers either inflate the layout through one of the inflate methods or
 * hand an already inflated root to bind, and both paths end in bind. bind looks up every required
 * child by id and passes them to the private constructor. Four search rows and one annotation row
 * come from included layouts, so their views are reached through nested binding objects rather
 * than directly. If any required view is absent, bind throws a NullPointerException naming the
 * missing id, so a half-filled binding is never returned.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calralix.myhome.rent.R;

public final class FragmentSearchCommuteTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinate;

  @NonNull
  public final FloatingActionButton floatingAction;

  @NonNull
  public final IncludeItemAnnotationCommuteTimeBinding itemAnnotationCommuteTime;

  /**
   * The four search rows share one binding type, but each wraps a separate included view found
   * under its own id, from item_search_commute_time_1 to item_search_commute_time_4.
   */
  @NonNull
  public final IncludeItemSearchCommuteTimeBinding itemSearchCommuteTime1;

  @NonNull
  public final IncludeItemSearchCommuteTimeBinding itemSearchCommuteTime2;

  @NonNull
  public final IncludeItemSearchCommuteTimeBinding itemSearchCommuteTime3;

  @NonNull
  public final IncludeItemSearchCommuteTimeBinding itemSearchCommuteTime4;

  @NonNull
  public final RelativeLayout itemSearchCommuteTimeGroup;

  private FragmentSearchCommuteTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinate, @NonNull FloatingActionButton floatingAction,
      @NonNull IncludeItemAnnotationCommuteTimeBinding itemAnnotationCommuteTime,
      @NonNull IncludeItemSearchCommuteTimeBinding itemSearchCommuteTime1,
      @NonNull IncludeItemSearchCommuteTimeBinding itemSearchCommuteTime2,
      @NonNull IncludeItemSearchCommuteTimeBinding itemSearchCommuteTime3,
      @NonNull IncludeItemSearchCommuteTimeBinding itemSearchCommuteTime4,
      @NonNull RelativeLayout itemSearchCommuteTimeGroup) {
    this.rootView = rootView;
    this.coordinate = coordinate;
    this.floatingAction = floatingAction;
    this.itemAnnotationCommuteTime = itemAnnotationCommuteTime;
    this.itemSearchCommuteTime1 = itemSearchCommuteTime1;
    this.itemSearchCommuteTime2 = itemSearchCommuteTime2;
    this.itemSearchCommuteTime3 = itemSearchCommuteTime3;
    this.itemSearchCommuteTime4 = itemSearchCommuteTime4;
    this.itemSearchCommuteTimeGroup = itemSearchCommuteTimeGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCommuteTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCommuteTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout
    // parameters, and any attaching happens on the next lines. attachToParent set to true needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_search_commute_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCommuteTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each lookup. When a lookup fails and break leaves the block, id
    // still holds the id of the view that was not found.
    missingId: {
      id = R.id.coordinate;
      // The search covers the views below rootView. A null result means this id is absent and ends
      // the block early.
      CoordinatorLayout coordinate = ViewBindings.findChildViewById(rootView, id);
      if (coordinate == null) {
        break missingId;
      }

      id = R.id.floating_action;
      FloatingActionButton floatingAction = ViewBindings.findChildViewById(rootView, id);
      if (floatingAction == null) {
        break missingId;
      }

      id = R.id.item_annotation_commute_time;
      View itemAnnotationCommuteTime = ViewBindings.findChildViewById(rootView, id);
      if (itemAnnotationCommuteTime == null) {
        break missingId;
      }
      // The annotation row is an included layout. The found view is handed to that type's bind,
      // and the field stores the resulting nested binding.
      IncludeItemAnnotationCommuteTimeBinding binditemAnnotationCommuteTime = IncludeItemAnnotationCommuteTimeBinding.bind(itemAnnotationCommuteTime);

      id = R.id.item_search_commute_time_1;
      View itemSearchCommuteTime1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCommuteTime1 == null) {
        break missingId;
      }
      IncludeItemSearchCommuteTimeBinding binditemSearchCommuteTime1 = IncludeItemSearchCommuteTimeBinding.bind(itemSearchCommuteTime1);

      id = R.id.item_search_commute_time_2;
      View itemSearchCommuteTime2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCommuteTime2 == null) {
        break missingId;
      }
      IncludeItemSearchCommuteTimeBinding binditemSearchCommuteTime2 = IncludeItemSearchCommuteTimeBinding.bind(itemSearchCommuteTime2);

      id = R.id.item_search_commute_time_3;
      View itemSearchCommuteTime3 = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCommuteTime3 == null) {
        break missingId;
      }
      IncludeItemSearchCommuteTimeBinding binditemSearchCommuteTime3 = IncludeItemSearchCommuteTimeBinding.bind(itemSearchCommuteTime3);

      id = R.id.item_search_commute_time_4;
      View itemSearchCommuteTime4 = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCommuteTime4 == null) {
        break missingId;
      }
      IncludeItemSearchCommuteTimeBinding binditemSearchCommuteTime4 = IncludeItemSearchCommuteTimeBinding.bind(itemSearchCommuteTime4);

      id = R.id.item_search_commute_time_group;
      RelativeLayout itemSearchCommuteTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCommuteTimeGroup == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentSearchCommuteTimeBinding((RelativeLayout) rootView, coordinate,
          floatingAction, binditemAnnotationCommuteTime, binditemSearchCommuteTime1,
          binditemSearchCommuteTime2, binditemSearchCommuteTime3, binditemSearchCommuteTime4,
          itemSearchCommuteTimeGroup);
    }
    // Turns the numeric id left by the failed step into its resource name. For example, a missing
    // floating_action view gives a message ending in id/floating_action rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
