/*
 * Wraps the item_search_options_kodawari_check layout, a RelativeLayout row holding a check box,
 * its text and a section title, in final typed fields. Either inflate creates the views and passes
 * the root on to bind, or bind is called on a view already inflated. bind finds each child by id
 * and builds the object only once all are present; otherwise it throws.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ItemSearchOptionsKodawariCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkCheck;

  @NonNull
  public final TextView chkText;

  /**
   * The same object as rootView, since bind casts the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout itemRow;

  @NonNull
  public final TextView sectionTitle;

  private ItemSearchOptionsKodawariCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkCheck, @NonNull TextView chkText, @NonNull RelativeLayout itemRow,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.chkCheck = chkCheck;
    this.chkText = chkText;
    this.itemRow = itemRow;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsKodawariCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsKodawariCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, not parent, while parent still
    // supplies layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_search_options_kodawari_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsKodawariCheckBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.chk_check;
      CheckBox chkCheck = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck == null) {
        break missingId;
      }

      id = R.id.chk_text;
      TextView chkText = ViewBindings.findChildViewById(rootView, id);
      if (chkText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      RelativeLayout itemRow = (RelativeLayout) rootView;

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ItemSearchOptionsKodawariCheckBinding((RelativeLayout) rootView, chkCheck, chkText,
          itemRow, sectionTitle);
    }
    // Example: with chk_check found and chk_text absent, id still holds R.id.chk_text, so the
    // message names chk_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
