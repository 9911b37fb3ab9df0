/*
 * Binds the sub_search_ip layout, a LinearLayout root with an ImageView cliantLogo and a TextView
 * dealer. Both inflate overloads end in bind. bind checks cliantLogo first, then dealer, and
 * throws a NullPointerException naming the first one absent. With both found, it returns an object
 * holding the root and the two views.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class SubSearchIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cliantLogo;

  @NonNull
  public final TextView dealer;

  private SubSearchIpBinding(@NonNull LinearLayout rootView, @NonNull ImageView cliantLogo,
      @NonNull TextView dealer) {
    this.rootView = rootView;
    this.cliantLogo = cliantLogo;
    this.dealer = dealer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubSearchIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubSearchIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false so that the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.sub_search_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubSearchIpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it names the view that failed; when
    // both views are missing, the message names cliantLogo.
    missingId: {
      id = R.id.cliantLogo;
      ImageView cliantLogo = ViewBindings.findChildViewById(rootView, id);
      if (cliantLogo == null) {
        break missingId;
      }

      id = R.id.dealer;
      TextView dealer = ViewBindings.findChildViewById(rootView, id);
      if (dealer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new SubSearchIpBinding((LinearLayout) rootView, cliantLogo, dealer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
