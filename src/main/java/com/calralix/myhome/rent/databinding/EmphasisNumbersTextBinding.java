/*
 * Binds the emphasis_numbers_text layout: a RelativeLayout root with three text views, one for the
 * numbers and one each for the text after and before them. The inflate overloads create the layout
 * and pass the root to bind. bind looks up the three views in a fixed order and throws a
 * NullPointerException naming the first id that has no match below the root.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * The three text fields are final and resolved once, so they keep referring to the views found at
 * bind time.
 */
public final class EmphasisNumbersTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emphasisNumbers;

  @NonNull
  public final TextView emphasisNumbersAfterText;

  @NonNull
  public final TextView emphasisNumbersBeforeText;

  private EmphasisNumbersTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emphasisNumbers, @NonNull TextView emphasisNumbersAfterText,
      @NonNull TextView emphasisNumbersBeforeText) {
    this.rootView = rootView;
    this.emphasisNumbers = emphasisNumbers;
    this.emphasisNumbersAfterText = emphasisNumbersAfterText;
    this.emphasisNumbersBeforeText = emphasisNumbersBeforeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and its layout attributes are not applied.
   */
  @NonNull
  public static EmphasisNumbersTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmphasisNumbersTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the root is attached below only when
    // asked; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.emphasis_numbers_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmphasisNumbersTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Lookup order is numbers, then after-text, then before-text, which is not the reading order.
    // For example, if only the before-text view is missing, the first two lookups succeed, id
    // becomes R.id.emphasis_numbers_before_text and that is the name reported.
    missingId: {
      id = R.id.emphasis_numbers;
      // The result is cast to TextView on assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      TextView emphasisNumbers = ViewBindings.findChildViewById(rootView, id);
      if (emphasisNumbers == null) {
        break missingId;
      }

      id = R.id.emphasis_numbers_after_text;
      TextView emphasisNumbersAfterText = ViewBindings.findChildViewById(rootView, id);
      if (emphasisNumbersAfterText == null) {
        break missingId;
      }

      id = R.id.emphasis_numbers_before_text;
      TextView emphasisNumbersBeforeText = ViewBindings.findChildViewById(rootView, id);
      if (emphasisNumbersBeforeText == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the layout's root to be a RelativeLayout.
      return new EmphasisNumbersTextBinding((RelativeLayout) rootView, emphasisNumbers,
          emphasisNumbersAfterText, emphasisNumbersBeforeText);
    }
    // getResourceName gives the package:type/entry form of the failing id, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
