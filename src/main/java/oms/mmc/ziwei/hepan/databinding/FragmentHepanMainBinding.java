/*
 * View binding for fragment_hepan_main that finds thirteen required descendants of a
 * ConstraintLayout root and exposes them as final fields. inflate inflates without attaching, adds
 * the root to the parent only on request, and then calls bind. bind runs the id lookups in the
 * same order as the constructor parameters and stops at the first id that is not found, reporting
 * it in a NullPointerException. Otherwise it casts the root and builds the instance, so every
 * field is non-null once construction succeeds.
 */
package oms.mmc.ziwei.hepan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.ui.view.shape.HRadioButton;
import oms.mmc.ziwei.hepan.R;
import oms.mmc.ziwei.hepan.view.HePanArchiveSelectView;

public final class FragmentHepanMainBinding implements ViewBinding {

    /**
     * The outer layout returned by getRoot. It is distinct from layoutHepanRelation, which is a
     * nested ConstraintLayout found by its own id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The assignment in bind checks the type of this custom view; a view of another type under
     * this id raises ClassCastException there.
     */
    @NonNull
    public final HePanArchiveSelectView HePanStartClArchiveOther;

    @NonNull
    public final HePanArchiveSelectView HePanStartClArchiveYours;

    @NonNull
    public final Space HePanStartSpace;

    @NonNull
    public final AppCompatImageView HePanStartTopBg;

    @NonNull
    public final ConstraintLayout layoutHepanRelation;

    /**
     * Looked up by its own id. The four HRadioButton fields are found separately from the root,
     * not through this group.
     */
    @NonNull
    public final RadioGroup relationGroup;

    @NonNull
    public final TextView titleRelation;

    @NonNull
    public final TextView tvDanganTitle;

    @NonNull
    public final HRadioButton tvRelationFriends;

    @NonNull
    public final HRadioButton tvRelationLovers;

    @NonNull
    public final HRadioButton tvRelationParent;

    @NonNull
    public final HRadioButton tvRelationSpouse;

    /**
     * The last view looked up, so it is reached only after all twelve earlier lookups have
     * succeeded.
     */
    @NonNull
    public final TextView tvStartHePan;

    /**
     * Private, so instances come only from bind, after every view has been checked to be non-null.
     */
    private FragmentHepanMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull HePanArchiveSelectView HePanStartClArchiveOther,
            @NonNull HePanArchiveSelectView HePanStartClArchiveYours, @NonNull Space HePanStartSpace,
            @NonNull AppCompatImageView HePanStartTopBg,
            @NonNull ConstraintLayout layoutHepanRelation, @NonNull RadioGroup relationGroup,
            @NonNull TextView titleRelation, @NonNull TextView tvDanganTitle,
            @NonNull HRadioButton tvRelationFriends, @NonNull HRadioButton tvRelationLovers,
            @NonNull HRadioButton tvRelationParent, @NonNull HRadioButton tvRelationSpouse,
            @NonNull TextView tvStartHePan) {
        this.rootView = rootView;
        this.HePanStartClArchiveOther = HePanStartClArchiveOther;
        this.HePanStartClArchiveYours = HePanStartClArchiveYours;
        this.HePanStartSpace = HePanStartSpace;
        this.HePanStartTopBg = HePanStartTopBg;
        this.layoutHepanRelation = layoutHepanRelation;
        this.relationGroup = relationGroup;
        this.titleRelation = titleRelation;
        this.tvDanganTitle = tvDanganTitle;
        this.tvRelationFriends = tvRelationFriends;
        this.tvRelationLovers = tvRelationLovers;
        this.tvRelationParent = tvRelationParent;
        this.tvRelationSpouse = tvRelationSpouse;
        this.tvStartHePan = tvStartHePan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHepanMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHepanMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_hepan_main, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHepanMainBinding bind(@NonNull View rootView) {
        // Always holds the id currently being looked up, so it names the first missing view after
        // a break.
        int id;
        // Any break leaves this labeled block and goes straight to the error path, skipping the
        // constructor.
        missingId: {
            id = R.id.HePanStartClArchiveOther;
            HePanArchiveSelectView HePanStartClArchiveOther = rootView.findViewById(id);
            if (HePanStartClArchiveOther == null) {
                break missingId;
            }

            id = R.id.HePanStartClArchiveYours;
            HePanArchiveSelectView HePanStartClArchiveYours = rootView.findViewById(id);
            if (HePanStartClArchiveYours == null) {
                break missingId;
            }

            // The resource id is HePanStart_Space while the field is HePanStartSpace without the
            // underscore, so search by the id name when renaming in the layout.
            id = R.id.HePanStart_Space;
            Space HePanStartSpace = rootView.findViewById(id);
            if (HePanStartSpace == null) {
                break missingId;
            }

            // As with the space above, the id HePanStart_topBg differs from the field name
            // HePanStartTopBg.
            id = R.id.HePanStart_topBg;
            AppCompatImageView HePanStartTopBg = rootView.findViewById(id);
            if (HePanStartTopBg == null) {
                break missingId;
            }

            // A nested ConstraintLayout found anywhere below rootView; it is not the root itself.
            id = R.id.layout_hepan_relation;
            ConstraintLayout layoutHepanRelation = rootView.findViewById(id);
            if (layoutHepanRelation == null) {
                break missingId;
            }

            id = R.id.relation_group;
            RadioGroup relationGroup = rootView.findViewById(id);
            if (relationGroup == null) {
                break missingId;
            }

            id = R.id.title_relation;
            TextView titleRelation = rootView.findViewById(id);
            if (titleRelation == null) {
                break missingId;
            }

            id = R.id.tv_dangan_title;
            TextView tvDanganTitle = rootView.findViewById(id);
            if (tvDanganTitle == null) {
                break missingId;
            }

            // Each of the four radio buttons is required, so removing any of them from the layout
            // makes bind throw.
            id = R.id.tv_relation_friends;
            HRadioButton tvRelationFriends = rootView.findViewById(id);
            if (tvRelationFriends == null) {
                break missingId;
            }

            id = R.id.tv_relation_lovers;
            HRadioButton tvRelationLovers = rootView.findViewById(id);
            if (tvRelationLovers == null) {
                break missingId;
            }

            id = R.id.tv_relation_parent;
            HRadioButton tvRelationParent = rootView.findViewById(id);
            if (tvRelationParent == null) {
                break missingId;
            }

            id = R.id.tv_relation_spouse;
            HRadioButton tvRelationSpouse = rootView.findViewById(id);
            if (tvRelationSpouse == null) {
                break missingId;
            }

            id = R.id.tvStartHePan;
            TextView tvStartHePan = rootView.findViewById(id);
            if (tvStartHePan == null) {
                break missingId;
            }

            // The cast requires the top view of fragment_hepan_main to be a ConstraintLayout; any
            // other type raises ClassCastException.
            return new FragmentHepanMainBinding((ConstraintLayout) rootView,
                    HePanStartClArchiveOther, HePanStartClArchiveYours, HePanStartSpace,
                    HePanStartTopBg, layoutHepanRelation, relationGroup, titleRelation,
                    tvDanganTitle, tvRelationFriends, tvRelationLovers, tvRelationParent,
                    tvRelationSpouse, tvStartHePan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if tv_relation_parent is missing, the first ten lookups succeed, id is left at
        // R.id.tv_relation_parent, and getResourceName puts its full name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
