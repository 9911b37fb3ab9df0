/*
 * Binds the tutorial layout: a ScrollView root with two text views and an image. inflate builds
 * the tree and forwards it to bind. bind checks detail, title and image in that order, and either
 * returns a holder with all three or throws naming the first one absent.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentTutorialBinding implements ViewBinding {
  /**
   * The ScrollView that getRoot returns. It is found by casting rootView, not by a lookup.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView detailTutorial;

  @NonNull
  public final TextView titleTutorial;

  @NonNull
  public final ImageView tutorialImage;

  private FragmentTutorialBinding(@NonNull ScrollView rootView, @NonNull TextView detailTutorial,
      @NonNull TextView titleTutorial, @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.detailTutorial = detailTutorial;
    this.titleTutorial = titleTutorial;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. With attachToParent true, addView
   * is called on the parent, so it must be non-null.
   */
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for the error only: if both text views are missing, detail_tutorial is named
      // because it is checked first.
      id = R.id.detail_tutorial;
      TextView detailTutorial = ViewBindings.findChildViewById(rootView, id);
      if (detailTutorial == null) {
        break missingId;
      }

      id = R.id.title_tutorial;
      TextView titleTutorial = ViewBindings.findChildViewById(rootView, id);
      if (titleTutorial == null) {
        break missingId;
      }

      // Example: with both text views present and the image absent, id holds R.id.tutorial_image
      // when the block is left.
      id = R.id.tutorial_image;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all three lookups pass. A wrong root type then fails
      // with ClassCastException.
      return new FragmentTutorialBinding((ScrollView) rootView, detailTutorial, titleTutorial,
          tutorialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
