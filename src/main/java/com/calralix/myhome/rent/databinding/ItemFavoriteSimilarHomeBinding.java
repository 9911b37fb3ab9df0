/*
 * Wraps the views of the item_favorite_similar_home layout: a CardView root holding address, area,
 * building age, layout, price and station texts, a chip group with one chip, and an exterior
 * image. Both inflate overloads end in bind, which looks up each of the nine required children by
 * ID and builds an instance only when all are found. If any is missing, bind throws and names the
 * first missing ID. Callers then fill the public fields and attach the card through getRoot.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;

public final class ItemFavoriteSimilarHomeBinding implements ViewBinding {
  /**
   * Kept as a CardView so getRoot hands callers the card type without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView areaDetail;

  @NonNull
  public final TextView buildingAge;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final BmpSafelyImageView exteriorImageView;

  @NonNull
  public final TextView layout;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView station;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemFavoriteSimilarHomeBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextView areaDetail, @NonNull TextView buildingAge, @NonNull Chip chip1,
      @NonNull ChipGroup chipGroup, @NonNull BmpSafelyImageView exteriorImageView,
      @NonNull TextView layout, @NonNull TextView priceValue, @NonNull TextView station) {
    this.rootView = rootView;
    this.address = address;
    this.areaDetail = areaDetail;
    this.buildingAge = buildingAge;
    this.chip1 = chip1;
    this.chipGroup = chipGroup;
    this.exteriorImageView = exteriorImageView;
    this.layout = layout;
    this.priceValue = priceValue;
    this.station = station;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteSimilarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, because
    // LayoutInflater needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteSimilarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this call return the layout root itself rather than
    // the parent, which bind needs. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_favorite_similar_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteSimilarHomeBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so a break leaves id holding exactly the view
    // that failed. If chip_1 and station were both absent, only chip_1 would be reported.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.areaDetail;
      TextView areaDetail = ViewBindings.findChildViewById(rootView, id);
      if (areaDetail == null) {
        break missingId;
      }

      id = R.id.buildingAge;
      TextView buildingAge = ViewBindings.findChildViewById(rootView, id);
      if (buildingAge == null) {
        break missingId;
      }

      id = R.id.chip_1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.exteriorImageView;
      BmpSafelyImageView exteriorImageView = ViewBindings.findChildViewById(rootView, id);
      if (exteriorImageView == null) {
        break missingId;
      }

      id = R.id.layout;
      TextView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.priceValue;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.station;
      TextView station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws a
      // ClassCastException here.
      return new ItemFavoriteSimilarHomeBinding((CardView) rootView, address, areaDetail,
          buildingAge, chip1, chipGroup, exteriorImageView, layout, priceValue, station);
    }
    // Reached only through a break. getResourceName turns the int into a readable name such as
    // com.calralix.myhome.rent:id/station for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
