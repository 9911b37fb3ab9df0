/*
 * Binds the fragment_network_alert_message_dialog layout: a ConstraintLayout root with a
 * ProgressBar and a TextView for its text. Both inflate overloads end in bind, which finds the
 * progress bar first and then the text view. It stops at the first one missing and throws
 * NullPointerException with that view's resource name.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentNetworkAlertMessageDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a ProgressBar or subclass in the layout, since bind assigns the lookup result
     * straight to this type.
     */
    @NonNull
    public final ProgressBar progressNetworkAlert;

    @NonNull
    public final TextView progressNetworkAlertMessage;

    private FragmentNetworkAlertMessageDialogBinding(@NonNull ConstraintLayout rootView,
        @NonNull ProgressBar progressNetworkAlert,
        @NonNull TextView progressNetworkAlertMessage) {
        this.rootView = rootView;
        this.progressNetworkAlert = progressNetworkAlert;
        this.progressNetworkAlertMessage = progressNetworkAlertMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNetworkAlertMessageDialogBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNetworkAlertMessageDialogBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_network_alert_message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNetworkAlertMessageDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If this view is absent, the break happens with id still R.id.progress_network_alert,
            // so the text view is never looked up.
            id = R.id.progress_network_alert;
            ProgressBar progressNetworkAlert = ViewBindings.findChildViewById(rootView, id);
            if (progressNetworkAlert == null) {
                break missingId;
            }

            id = R.id.progress_network_alert_message;
            TextView progressNetworkAlertMessage = ViewBindings.findChildViewById(rootView, id);
            if (progressNetworkAlertMessage == null) {
                break missingId;
            }

            // Reached only with both views found; a root other than ConstraintLayout throws
            // ClassCastException here.
            return new FragmentNetworkAlertMessageDialogBinding((ConstraintLayout) rootView,
                progressNetworkAlert, progressNetworkAlertMessage);
        }
        // Names the missing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
