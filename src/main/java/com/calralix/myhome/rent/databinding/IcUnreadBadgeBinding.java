/*
 * Gives typed access to the ic_unread_badge layout, a FrameLayout root with a single text view.
 * HomeInfoCellViewBinding calls bind on its included unreadBadge view, and inflate also works on
 * its own. bind needs only the unread text view.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class IcUnreadBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView unread;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout unreadBadge;

  private IcUnreadBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView unread,
      @NonNull FrameLayout unreadBadge) {
    this.rootView = rootView;
    this.unread = unread;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcUnreadBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcUnreadBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.ic_unread_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcUnreadBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unread;
      TextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by id, so only a root of the wrong type can
      // fail here.
      FrameLayout unreadBadge = (FrameLayout) rootView;

      return new IcUnreadBadgeBinding((FrameLayout) rootView, unread, unreadBadge);
    }
    // With a single lookup, id can only be R.id.unread at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
