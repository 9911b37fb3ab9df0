/*
 * Binds the expired-item list row: inflate loads listview_item_home_expired, and bind resolves its
 * two required children, an ImageView and a TextView, beneath a RelativeLayout root, throwing if
 * either is absent.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class ListviewItemHomeExpiredBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView expiredDeleteIcon;

    @NonNull
    public final TextView textView1;

    private ListviewItemHomeExpiredBinding(@NonNull RelativeLayout rootView, @NonNull ImageView expiredDeleteIcon,
            @NonNull TextView textView1) {
        this.rootView = rootView;
        this.expiredDeleteIcon = expiredDeleteIcon;
        this.textView1 = textView1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemHomeExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemHomeExpiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the row root, not the parent, is handed to bind. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.listview_item_home_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemHomeExpiredBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in field order and id keeps the last one tried. If expired_delete_icon
            // is missing, the error names it and textView1 is never searched.
            id = R.id.expired_delete_icon;
            ImageView expiredDeleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (expiredDeleteIcon == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            // The cast needs a RelativeLayout root; any other type throws ClassCastException.
            return new ListviewItemHomeExpiredBinding((RelativeLayout) rootView, expiredDeleteIcon, textView1);
        }
        // Resolves the failing id to its resource name for the NullPointerException message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
