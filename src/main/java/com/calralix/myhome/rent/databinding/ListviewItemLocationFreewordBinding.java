/*
 * Binds one free-word location result row: inflate loads listview_item_location_freeword, and bind
 * resolves a check box, two ImageViews and two TextViews beneath a RelativeLayout root. Every
 * child is required. The first one absent in lookup order makes bind throw, and no partial binding
 * is returned.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * フリーワード検索
 */
public final class ListviewItemLocationFreewordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as AppCompatCheckBox, so the view with this id must be that class or a subclass. A
     * view of another class under this id makes bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox checkBoxSelected;

    @NonNull
    public final ImageView imageViewCity;

    @NonNull
    public final ImageView imageViewStation;

    @NonNull
    public final TextView textViewSubTitle;

    @NonNull
    public final TextView textViewTitle;

    private ListviewItemLocationFreewordBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatCheckBox checkBoxSelected, @NonNull ImageView imageViewCity,
            @NonNull ImageView imageViewStation, @NonNull TextView textViewSubTitle,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.checkBoxSelected = checkBoxSelected;
        this.imageViewCity = imageViewCity;
        this.imageViewStation = imageViewStation;
        this.textViewSubTitle = textViewSubTitle;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemLocationFreewordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemLocationFreewordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is separate so that the row
        // root, not the parent, reaches bind, and a true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.listview_item_location_freeword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemLocationFreewordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labelled block: all five lookups must succeed to reach the return, and any null breaks
        // out to the throw below.
        missingId: {
            // Each id is stored before its search. If checkBoxSelected and imageViewCity are found
            // but imageViewStation is not, the error names imageViewStation and the two TextViews
            // are never looked up.
            id = R.id.checkBoxSelected;
            AppCompatCheckBox checkBoxSelected = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSelected == null) {
                break missingId;
            }

            id = R.id.imageViewCity;
            ImageView imageViewCity = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCity == null) {
                break missingId;
            }

            id = R.id.imageViewStation;
            ImageView imageViewStation = ViewBindings.findChildViewById(rootView, id);
            if (imageViewStation == null) {
                break missingId;
            }

            id = R.id.textViewSubTitle;
            TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSubTitle == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; the cast throws ClassCastException for any other
            // root type.
            return new ListviewItemLocationFreewordBinding((RelativeLayout) rootView, checkBoxSelected, imageViewCity,
                    imageViewStation, textViewSubTitle, textViewTitle);
        }
        // Converts the failing int id to its package:id/entry name so the message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
