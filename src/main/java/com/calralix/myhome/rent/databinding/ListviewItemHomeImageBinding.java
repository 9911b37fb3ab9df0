/*
 * Binds the home image list row: inflate loads listview_item_home_image under a ConstraintLayout
 * root, and bind resolves one AppCompatImageView and two BmpSafelyImageView children by id,
 * failing on the first that is absent. The binding holds only these final references and sets no
 * content itself.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.BmpSafelyImageView;

public final class ListviewItemHomeImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView gatheredImageButton;

    /**
     * Typed as BmpSafelyImageView, so the layout must use that class or a subclass for both
     * imagePlanViewHome and imageViewHome. A plain ImageView under either id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final BmpSafelyImageView imagePlanViewHome;

    @NonNull
    public final BmpSafelyImageView imageViewHome;

    private ListviewItemHomeImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView gatheredImageButton, @NonNull BmpSafelyImageView imagePlanViewHome,
            @NonNull BmpSafelyImageView imageViewHome) {
        this.rootView = rootView;
        this.gatheredImageButton = gatheredImageButton;
        this.imagePlanViewHome = imagePlanViewHome;
        this.imageViewHome = imageViewHome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemHomeImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the row root is returned for bind. When
        // attachToParent is true, the parent must be non-null, since the root is added to it by
        // hand below.
        View root = inflater.inflate(R.layout.listview_item_home_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemHomeImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup. If gatheredImageButton is found but imagePlanViewHome
            // is not, the break leaves id at R.id.imagePlanViewHome and imageViewHome is skipped.
            id = R.id.gatheredImageButton;
            AppCompatImageView gatheredImageButton = ViewBindings.findChildViewById(rootView, id);
            if (gatheredImageButton == null) {
                break missingId;
            }

            id = R.id.imagePlanViewHome;
            BmpSafelyImageView imagePlanViewHome = ViewBindings.findChildViewById(rootView, id);
            if (imagePlanViewHome == null) {
                break missingId;
            }

            id = R.id.imageViewHome;
            BmpSafelyImageView imageViewHome = ViewBindings.findChildViewById(rootView, id);
            if (imageViewHome == null) {
                break missingId;
            }

            return new ListviewItemHomeImageBinding((ConstraintLayout) rootView, gatheredImageButton,
                    imagePlanViewHome, imageViewHome);
        }
        // Only reached via a break; turns the failing id into its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
