/*
 * Binds the dialog_custom_title layout, a LinearLayout root with two text views, one for a custom
 * title and one for a default title. The inflate overloads create the layout and pass the root to
 * bind. bind resolves both views by id and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class DialogCustomTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customTitle;

  @NonNull
  public final TextView defaultTitle;

  private DialogCustomTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customTitle, @NonNull TextView defaultTitle) {
    this.rootView = rootView;
    this.customTitle = customTitle;
    this.defaultTitle = defaultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and its layout attributes go unapplied until
   * the caller places it.
   */
  @NonNull
  public static DialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment follows by hand and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The custom title is looked up before the default title. If both are missing, only
    // custom_title is named, because the break happens at the first null.
    missingId: {
      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.default_title;
      TextView defaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle == null) {
        break missingId;
      }

      // Runs only with both text views found; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new DialogCustomTitleBinding((LinearLayout) rootView, customTitle, defaultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
