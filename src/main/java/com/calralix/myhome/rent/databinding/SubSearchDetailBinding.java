/*
 * Holds direct references to the views of the sub_search_detail layout, whose root is a
 * LinearLayout. Callers can inflate the layout, which hands the new view tree to bind, or call
 * bind on a tree they already hold. bind looks up each required child by ID and delegates the
 * nested place block to SubSearchPlaceBinding.bind. It fails with a NullPointerException naming
 * the first ID it cannot find, so a finished object never holds a null view.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class SubSearchDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is cast from the View given to bind, so that
   * view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buildDate;

  @NonNull
  public final TextView constBuildDate;

  @NonNull
  public final TextView constDeposit;

  @NonNull
  public final TextView constFloorArea;

  @NonNull
  public final TextView constFloorStory;

  @NonNull
  public final TextView constLayout1;

  @NonNull
  public final TextView constMaintenancefee;

  @NonNull
  public final TextView constRent;

  @NonNull
  public final TextView constReword;

  @NonNull
  public final TextView deposit;

  @NonNull
  public final TextView floorArea;

  @NonNull
  public final TextView floorStory;

  @NonNull
  public final TextView layout1;

  @NonNull
  public final TextView maintenanceFee;

  /**
   * Nested binding for the view with ID place, built by SubSearchPlaceBinding.bind, so the
   * address, distance and railway text views are reached through this field.
   */
  @NonNull
  public final SubSearchPlaceBinding place;

  @NonNull
  public final TextView rent;

  @NonNull
  public final TextView reword;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private SubSearchDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView buildDate,
      @NonNull TextView constBuildDate, @NonNull TextView constDeposit,
      @NonNull TextView constFloorArea, @NonNull TextView constFloorStory,
      @NonNull TextView constLayout1, @NonNull TextView constMaintenancefee,
      @NonNull TextView constRent, @NonNull TextView constReword, @NonNull TextView deposit,
      @NonNull TextView floorArea, @NonNull TextView floorStory, @NonNull TextView layout1,
      @NonNull TextView maintenanceFee, @NonNull SubSearchPlaceBinding place,
      @NonNull TextView rent, @NonNull TextView reword) {
    this.rootView = rootView;
    this.buildDate = buildDate;
    this.constBuildDate = constBuildDate;
    this.constDeposit = constDeposit;
    this.constFloorArea = constFloorArea;
    this.constFloorStory = constFloorStory;
    this.constLayout1 = constLayout1;
    this.constMaintenancefee = constMaintenancefee;
    this.constRent = constRent;
    this.constReword = constReword;
    this.deposit = deposit;
    this.floorArea = floorArea;
    this.floorStory = floorStory;
    this.layout1 = layout1;
    this.maintenanceFee = maintenanceFee;
    this.place = place;
    this.rent = rent;
    this.reword = reword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SubSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root; attachToRoot stays
    // false so that inflate returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.sub_search_detail, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree from any source and does not inflate anything itself.
   */
  @NonNull
  public static SubSearchDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first ID not found.
    // For example, if deposit and rent were both absent, the exception names deposit because it is
    // checked earlier. Only the return at the end of this block skips the throw below.
    missingId: {
      id = R.id.buildDate;
      TextView buildDate = ViewBindings.findChildViewById(rootView, id);
      if (buildDate == null) {
        break missingId;
      }

      id = R.id.const_buildDate;
      TextView constBuildDate = ViewBindings.findChildViewById(rootView, id);
      if (constBuildDate == null) {
        break missingId;
      }

      id = R.id.const_deposit;
      TextView constDeposit = ViewBindings.findChildViewById(rootView, id);
      if (constDeposit == null) {
        break missingId;
      }

      id = R.id.const_floorArea;
      TextView constFloorArea = ViewBindings.findChildViewById(rootView, id);
      if (constFloorArea == null) {
        break missingId;
      }

      id = R.id.const_floor_story;
      TextView constFloorStory = ViewBindings.findChildViewById(rootView, id);
      if (constFloorStory == null) {
        break missingId;
      }

      id = R.id.const_layout1;
      TextView constLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constLayout1 == null) {
        break missingId;
      }

      id = R.id.const_maintenancefee;
      TextView constMaintenancefee = ViewBindings.findChildViewById(rootView, id);
      if (constMaintenancefee == null) {
        break missingId;
      }

      id = R.id.const_rent;
      TextView constRent = ViewBindings.findChildViewById(rootView, id);
      if (constRent == null) {
        break missingId;
      }

      id = R.id.const_reword;
      TextView constReword = ViewBindings.findChildViewById(rootView, id);
      if (constReword == null) {
        break missingId;
      }

      id = R.id.deposit;
      TextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.floorArea;
      TextView floorArea = ViewBindings.findChildViewById(rootView, id);
      if (floorArea == null) {
        break missingId;
      }

      id = R.id.floor_story;
      TextView floorStory = ViewBindings.findChildViewById(rootView, id);
      if (floorStory == null) {
        break missingId;
      }

      id = R.id.layout1;
      TextView layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.maintenanceFee;
      TextView maintenanceFee = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceFee == null) {
        break missingId;
      }

      id = R.id.place;
      // Fetched as a plain View because its own binding checks its contents.
      View place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }
      // Throws for a missing show_address, show_distance or show_railway before rent and reword
      // are checked, and casts the place view to LinearLayout.
      SubSearchPlaceBinding placeBinding = SubSearchPlaceBinding.bind(place);

      id = R.id.rent;
      TextView rent = ViewBindings.findChildViewById(rootView, id);
      if (rent == null) {
        break missingId;
      }

      id = R.id.reword;
      TextView reword = ViewBindings.findChildViewById(rootView, id);
      if (reword == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded, so a wrong root type
      // shows up as a ClassCastException only when no ID is missing.
      return new SubSearchDetailBinding((LinearLayout) rootView, buildDate, constBuildDate,
          constDeposit, constFloorArea, constFloorStory, constLayout1, constMaintenancefee,
          constRent, constReword, deposit, floorArea, floorStory, layout1, maintenanceFee,
          placeBinding, rent, reword);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
