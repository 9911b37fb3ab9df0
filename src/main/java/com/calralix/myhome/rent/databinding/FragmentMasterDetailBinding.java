/*
 * Binds the fragment_master_detail layout: a RelativeLayout root holding four FrameLayout
 * containers named detail, divider, master and master phone. Callers inflate through either
 * inflate overload or pass an existing root to bind. bind requires all four containers in every
 * case, so any layout inflated for this binding must contain each of their ids, or binding fails
 * with NullPointerException.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentMasterDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout containerDetail;

    @NonNull
    public final FrameLayout containerDivider;

    @NonNull
    public final FrameLayout containerMaster;

    @NonNull
    public final FrameLayout containerMasterPhone;

    /**
     * Only stores references; bind, the sole caller, has already verified that each container
     * exists and is a FrameLayout.
     */
    private FragmentMasterDetailBinding(@NonNull RelativeLayout rootView,
        @NonNull FrameLayout containerDetail, @NonNull FrameLayout containerDivider,
        @NonNull FrameLayout containerMaster, @NonNull FrameLayout containerMasterPhone) {
        this.rootView = rootView;
        this.containerDetail = containerDetail;
        this.containerDivider = containerDivider;
        this.containerMaster = containerMaster;
        this.containerMasterPhone = containerMasterPhone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMasterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMasterDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; addView runs only when asked, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_master_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMasterDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run detail, divider, master, master phone; if only container_divider is missing,
        // id equals R.id.container_divider at the break and the last two lookups never run.
        missingId: {
            id = R.id.container_detail;
            FrameLayout containerDetail = ViewBindings.findChildViewById(rootView, id);
            if (containerDetail == null) {
                break missingId;
            }

            id = R.id.container_divider;
            FrameLayout containerDivider = ViewBindings.findChildViewById(rootView, id);
            if (containerDivider == null) {
                break missingId;
            }

            id = R.id.container_master;
            FrameLayout containerMaster = ViewBindings.findChildViewById(rootView, id);
            if (containerMaster == null) {
                break missingId;
            }

            id = R.id.container_master_phone;
            FrameLayout containerMasterPhone = ViewBindings.findChildViewById(rootView, id);
            if (containerMasterPhone == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new FragmentMasterDetailBinding((RelativeLayout) rootView, containerDetail,
                containerDivider, containerMaster, containerMasterPhone);
        }
        // Resolves the id left at the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
