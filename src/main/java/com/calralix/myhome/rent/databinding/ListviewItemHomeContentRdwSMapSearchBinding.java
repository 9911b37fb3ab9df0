/*
 * Binds one map-search home-content list item. It inflates the
 * listview_item_home_content_rdw_s_map_search layout and returns typed references to its root
 * ConstraintLayout and 23 child views. Callers reach it through inflate, which inflates,
 * optionally attaches to a parent and then calls bind, or by calling bind directly on a view
 * inflated elsewhere. bind looks up every child by id in a fixed order and fails on the first one
 * that is absent, so a binding that is returned holds all of its views. The class keeps no state
 * beyond these final references and sets no text or images itself.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * Instances can only come from bind, since the constructor is private. Each public field is final
 * and non-null once built, so callers may use the fields without null checks.
 */
public final class ListviewItemHomeContentRdwSMapSearchBinding implements ViewBinding {
    /**
     * The layout's root, exposed only through getRoot so its declared type stays ConstraintLayout.
     * bind casts the given view to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three accessInfo views, like every other TextView field here, are resolved by id beneath
     * the root. If a view has that id but is not a TextView, bind fails with a ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final TextView accessInfo1;

    @NonNull
    public final TextView accessInfo2;

    @NonNull
    public final TextView accessInfo3;

    /**
     * The seven image fields, from depositTitle to rewardTitle, are AppCompatImageView, so the
     * layout must supply that class or a subclass for each of these ids.
     */
    @NonNull
    public final AppCompatImageView depositTitle;

    @NonNull
    public final AppCompatImageView favoriteButton;

    @NonNull
    public final AppCompatImageView homeInfoCellBuildDataIcon;

    @NonNull
    public final AppCompatImageView homeInfoCellFloorAreaIcon;

    @NonNull
    public final AppCompatImageView homeInfoCellFloorIcon;

    @NonNull
    public final AppCompatImageView homeInfoCellLayoutIcon;

    @NonNull
    public final AppCompatImageView rewardTitle;

    @NonNull
    public final TextView textViewAddress;

    @NonNull
    public final TextView textViewArea;

    @NonNull
    public final TextView textViewBuild;

    @NonNull
    public final TextView textViewDeposit;

    @NonNull
    public final TextView textViewFloorStory;

    @NonNull
    public final TextView textViewLayout1;

    @NonNull
    public final TextView textViewManagementFee;

    @NonNull
    public final TextView textViewManagementFeeBracketsEnd;

    @NonNull
    public final TextView textViewManagementFeeBracketsStart;

    @NonNull
    public final TextView textViewManagementFeeLabel;

    @NonNull
    public final TextView textViewRent;

    @NonNull
    public final TextView textViewRentLabel;

    @NonNull
    public final TextView textViewReward;

    /**
     * Only stores its arguments and checks nothing, relying on bind to have found every view
     * first. The argument order must match the call in bind: many arguments share a type, so a
     * swap would still compile.
     */
    private ListviewItemHomeContentRdwSMapSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accessInfo1, @NonNull TextView accessInfo2, @NonNull TextView accessInfo3,
            @NonNull AppCompatImageView depositTitle, @NonNull AppCompatImageView favoriteButton,
            @NonNull AppCompatImageView homeInfoCellBuildDataIcon,
            @NonNull AppCompatImageView homeInfoCellFloorAreaIcon,
            @NonNull AppCompatImageView homeInfoCellFloorIcon, @NonNull AppCompatImageView homeInfoCellLayoutIcon,
            @NonNull AppCompatImageView rewardTitle, @NonNull TextView textViewAddress, @NonNull TextView textViewArea,
            @NonNull TextView textViewBuild, @NonNull TextView textViewDeposit,
            @NonNull TextView textViewFloorStory, @NonNull TextView textViewLayout1,
            @NonNull TextView textViewManagementFee, @NonNull TextView textViewManagementFeeBracketsEnd,
            @NonNull TextView textViewManagementFeeBracketsStart, @NonNull TextView textViewManagementFeeLabel,
            @NonNull TextView textViewRent, @NonNull TextView textViewRentLabel, @NonNull TextView textViewReward) {
        this.rootView = rootView;
        this.accessInfo1 = accessInfo1;
        this.accessInfo2 = accessInfo2;
        this.accessInfo3 = accessInfo3;
        this.depositTitle = depositTitle;
        this.favoriteButton = favoriteButton;
        this.homeInfoCellBuildDataIcon = homeInfoCellBuildDataIcon;
        this.homeInfoCellFloorAreaIcon = homeInfoCellFloorAreaIcon;
        this.homeInfoCellFloorIcon = homeInfoCellFloorIcon;
        this.homeInfoCellLayoutIcon = homeInfoCellLayoutIcon;
        this.rewardTitle = rewardTitle;
        this.textViewAddress = textViewAddress;
        this.textViewArea = textViewArea;
        this.textViewBuild = textViewBuild;
        this.textViewDeposit = textViewDeposit;
        this.textViewFloorStory = textViewFloorStory;
        this.textViewLayout1 = textViewLayout1;
        this.textViewManagementFee = textViewManagementFee;
        this.textViewManagementFeeBracketsEnd = textViewManagementFeeBracketsEnd;
        this.textViewManagementFeeBracketsStart = textViewManagementFeeBracketsStart;
        this.textViewManagementFeeLabel = textViewManagementFeeLabel;
        this.textViewRent = textViewRent;
        this.textViewRentLabel = textViewRentLabel;
        this.textViewReward = textViewReward;
    }

    /**
     * Returns the same root view that was inflated or passed to bind, so adding it to a parent or
     * changing it affects the bound item directly.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, LayoutInflater ignores the root
     * element's layout_ attributes, so the caller supplies layout parameters when it later adds
     * the view.
     */
    @NonNull
    public static ListviewItemHomeContentRdwSMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemHomeContentRdwSMapSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters only. attachToRoot is always false here so
        // that inflate returns the item root itself rather than the parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.listview_item_home_content_rdw_s_map_search, parent, false);
        // Attaching is done by hand after inflation. A true flag with a null parent throws
        // NullPointerException here, so attachToParent requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Child lookups happen after attaching, so if an id is missing the root has already been
        // added to the parent when bind throws.
        return bind(root);
    }

    /**
     * Checks that rootView contains each of the 23 required children and builds the binding from
     * them. It never inflates, so it also works on views inflated elsewhere.
     * ViewBindings.findChildViewById searches below rootView, so the root's own id is never
     * matched.
     */
    @NonNull
    public static ListviewItemHomeContentRdwSMapSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labelled block: the successful path returns the binding from inside it, and any missing
        // view breaks out to the error code below. Reaching the lines after the block therefore
        // always means a lookup failed.
        missingId: {
            // id is overwritten before every lookup, so after a break it holds the id that failed.
            // For example, if accessInfo1 and accessInfo2 are found but accessInfo3 is not, id is
            // R.id.accessInfo3 and the later views are never searched.
            id = R.id.accessInfo1;
            TextView accessInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (accessInfo1 == null) {
                break missingId;
            }

            id = R.id.accessInfo2;
            TextView accessInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (accessInfo2 == null) {
                break missingId;
            }

            id = R.id.accessInfo3;
            TextView accessInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (accessInfo3 == null) {
                break missingId;
            }

            id = R.id.depositTitle;
            AppCompatImageView depositTitle = ViewBindings.findChildViewById(rootView, id);
            if (depositTitle == null) {
                break missingId;
            }

            id = R.id.favoriteButton;
            AppCompatImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.homeInfoCellBuildDataIcon;
            AppCompatImageView homeInfoCellBuildDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeInfoCellBuildDataIcon == null) {
                break missingId;
            }

            id = R.id.homeInfoCellFloorAreaIcon;
            AppCompatImageView homeInfoCellFloorAreaIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeInfoCellFloorAreaIcon == null) {
                break missingId;
            }

            id = R.id.homeInfoCellFloorIcon;
            AppCompatImageView homeInfoCellFloorIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeInfoCellFloorIcon == null) {
                break missingId;
            }

            id = R.id.homeInfoCellLayoutIcon;
            AppCompatImageView homeInfoCellLayoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeInfoCellLayoutIcon == null) {
                break missingId;
            }

            id = R.id.rewardTitle;
            AppCompatImageView rewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (rewardTitle == null) {
                break missingId;
            }

            id = R.id.textViewAddress;
            TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddress == null) {
                break missingId;
            }

            id = R.id.textViewArea;
            TextView textViewArea = ViewBindings.findChildViewById(rootView, id);
            if (textViewArea == null) {
                break missingId;
            }

            id = R.id.textViewBuild;
            TextView textViewBuild = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuild == null) {
                break missingId;
            }

            id = R.id.textViewDeposit;
            TextView textViewDeposit = ViewBindings.findChildViewById(rootView, id);
            if (textViewDeposit == null) {
                break missingId;
            }

            id = R.id.textViewFloorStory;
            TextView textViewFloorStory = ViewBindings.findChildViewById(rootView, id);
            if (textViewFloorStory == null) {
                break missingId;
            }

            id = R.id.textViewLayout1;
            TextView textViewLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewLayout1 == null) {
                break missingId;
            }

            id = R.id.textViewManagementFee;
            TextView textViewManagementFee = ViewBindings.findChildViewById(rootView, id);
            if (textViewManagementFee == null) {
                break missingId;
            }

            id = R.id.textViewManagementFeeBracketsEnd;
            TextView textViewManagementFeeBracketsEnd = ViewBindings.findChildViewById(rootView, id);
            if (textViewManagementFeeBracketsEnd == null) {
                break missingId;
            }

            id = R.id.textViewManagementFeeBracketsStart;
            TextView textViewManagementFeeBracketsStart = ViewBindings.findChildViewById(rootView, id);
            if (textViewManagementFeeBracketsStart == null) {
                break missingId;
            }

            id = R.id.textViewManagementFeeLabel;
            TextView textViewManagementFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewManagementFeeLabel == null) {
                break missingId;
            }

            id = R.id.textViewRent;
            TextView textViewRent = ViewBindings.findChildViewById(rootView, id);
            if (textViewRent == null) {
                break missingId;
            }

            id = R.id.textViewRentLabel;
            TextView textViewRentLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewRentLabel == null) {
                break missingId;
            }

            id = R.id.textViewReward;
            TextView textViewReward = ViewBindings.findChildViewById(rootView, id);
            if (textViewReward == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. The cast requires rootView to be a
            // ConstraintLayout; any other root type throws ClassCastException rather than the
            // missing-view error.
            return new ListviewItemHomeContentRdwSMapSearchBinding((ConstraintLayout) rootView, accessInfo1,
                    accessInfo2, accessInfo3, depositTitle, favoriteButton, homeInfoCellBuildDataIcon,
                    homeInfoCellFloorAreaIcon, homeInfoCellFloorIcon, homeInfoCellLayoutIcon, rewardTitle,
                    textViewAddress, textViewArea, textViewBuild, textViewDeposit, textViewFloorStory,
                    textViewLayout1, textViewManagementFee, textViewManagementFeeBracketsEnd,
                    textViewManagementFeeBracketsStart, textViewManagementFeeLabel, textViewRent,
                    textViewRentLabel, textViewReward);
        }
        // Turns the failing int id into its full resource name, in the form package:id/entry, so
        // the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with a NullPointerException carrying that name, for example one ending in
        // id/accessInfo3 in the case above. Nothing is bound or returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
