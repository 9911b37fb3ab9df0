/*
 * Binds an information-list row: inflate loads listview_item_infolist, and bind resolves an image
 * view and three TextViews beneath a LinearLayout root. layoutInfoItemAll is taken from the root
 * itself rather than looked up, so it and getRoot return the same object.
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
import com.calralix.myhome.rent.view.BmpSafelyImageView;

/**
 * 情報リスト
 */
public final class ListviewItemInfolistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BmpSafelyImageView imageViewInfoImage;

    /**
     * Same object as rootView, so changes made through either reference, such as click listeners
     * or padding, apply to the one root layout.
     */
    @NonNull
    public final LinearLayout layoutInfoItemAll;

    @NonNull
    public final TextView textViewInfoDescription;

    @NonNull
    public final TextView textViewInfoPublished;

    @NonNull
    public final TextView textViewInfoTitle;

    private ListviewItemInfolistBinding(@NonNull LinearLayout rootView,
            @NonNull BmpSafelyImageView imageViewInfoImage, @NonNull LinearLayout layoutInfoItemAll,
            @NonNull TextView textViewInfoDescription, @NonNull TextView textViewInfoPublished,
            @NonNull TextView textViewInfoTitle) {
        this.rootView = rootView;
        this.imageViewInfoImage = imageViewInfoImage;
        this.layoutInfoItemAll = layoutInfoItemAll;
        this.textViewInfoDescription = textViewInfoDescription;
        this.textViewInfoPublished = textViewInfoPublished;
        this.textViewInfoTitle = textViewInfoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemInfolistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemInfolistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row root for bind. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.listview_item_infolist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemInfolistBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.imageViewInfoImage;
            BmpSafelyImageView imageViewInfoImage = ViewBindings.findChildViewById(rootView, id);
            if (imageViewInfoImage == null) {
                break missingId;
            }

            // No lookup for this field: rootView is cast directly, so it can never be the missing
            // view. A root that is not a LinearLayout throws ClassCastException here, before the
            // remaining children are checked.
            LinearLayout layoutInfoItemAll = (LinearLayout) rootView;

            // id still changes only before a search, so a missing textViewInfoDescription is
            // reported by its own id, with imageViewInfoImage already found.
            id = R.id.textViewInfoDescription;
            TextView textViewInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewInfoDescription == null) {
                break missingId;
            }

            id = R.id.textViewInfoPublished;
            TextView textViewInfoPublished = ViewBindings.findChildViewById(rootView, id);
            if (textViewInfoPublished == null) {
                break missingId;
            }

            id = R.id.textViewInfoTitle;
            TextView textViewInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewInfoTitle == null) {
                break missingId;
            }

            // This second cast of the same root cannot fail, since the identical cast already
            // succeeded above.
            return new ListviewItemInfolistBinding((LinearLayout) rootView, imageViewInfoImage, layoutInfoItemAll,
                    textViewInfoDescription, textViewInfoPublished, textViewInfoTitle);
        }
        // Reached only through a break; names the failing child in the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
