/*
 * Binds the IP list row: inflate loads listview_item_home_ip, and bind finds a BmpSafelyImageView
 * and a TextView under the ConstraintLayout root, returning a binding only when both exist.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;

public final class ListviewItemHomeIpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BmpSafelyImageView imageViewIP;

    @NonNull
    public final TextView textViewIP;

    private ListviewItemHomeIpBinding(@NonNull ConstraintLayout rootView,
            @NonNull BmpSafelyImageView imageViewIP, @NonNull TextView textViewIP) {
        this.rootView = rootView;
        this.imageViewIP = imageViewIP;
        this.textViewIP = textViewIP;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemHomeIpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemHomeIpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the row root rather than the parent.
        // Attaching is done below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listview_item_home_ip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemHomeIpBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in field order, with id updated first, so a missing imageViewIP is the
            // one reported and textViewIP is then not searched.
            id = R.id.imageViewIP;
            BmpSafelyImageView imageViewIP = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIP == null) {
                break missingId;
            }

            id = R.id.textViewIP;
            TextView textViewIP = ViewBindings.findChildViewById(rootView, id);
            if (textViewIP == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here instead of the missing-view error.
            return new ListviewItemHomeIpBinding((ConstraintLayout) rootView, imageViewIP, textViewIP);
        }
        // Names the failing id, as package:id/entry, in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
