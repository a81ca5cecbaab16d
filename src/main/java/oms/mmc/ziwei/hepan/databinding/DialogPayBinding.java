/*
 * View binding for dialog_pay that finds six required child views of a ConstraintLayout root once
 * and keeps them as final fields. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and then passes the root to bind. bind looks up each id in turn and
 * stops at the first one that is not found, throwing with that id's resource name. On success the
 * root is cast to ConstraintLayout and is what getRoot returns.
 */
package oms.mmc.ziwei.hepan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.ui.view.shape.HTextView;
import oms.mmc.ziwei.hepan.R;

public final class DialogPayBinding implements ViewBinding {

    /**
     * The outer layout returned by getRoot; the six public fields are its descendants.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HTextView tvAdvance;

    @NonNull
    public final AppCompatTextView tvAdvanceTitle;

    @NonNull
    public final HTextView tvGexing;

    @NonNull
    public final AppCompatTextView tvGexingTitle;

    @NonNull
    public final TextView tvStartPay;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so instances are created only in bind, after every view has been checked to be
     * non-null.
     */
    private DialogPayBinding(@NonNull ConstraintLayout rootView, @NonNull HTextView tvAdvance,
            @NonNull AppCompatTextView tvAdvanceTitle, @NonNull HTextView tvGexing,
            @NonNull AppCompatTextView tvGexingTitle, @NonNull TextView tvStartPay,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvAdvance = tvAdvance;
        this.tvAdvanceTitle = tvAdvanceTitle;
        this.tvGexing = tvGexing;
        this.tvGexingTitle = tvGexingTitle;
        this.tvStartPay = tvStartPay;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself rather than the parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.dialog_pay, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that is
        // missing.
        int id;
        // Any break from this labeled block skips the constructor and falls through to the error
        // path below it.
        missingId: {
            id = R.id.tv_advance;
            // findViewById searches rootView and all of its descendants, so the view may sit at
            // any depth in the layout.
            HTextView tvAdvance = rootView.findViewById(id);
            if (tvAdvance == null) {
                break missingId;
            }

            id = R.id.tv_advance_title;
            AppCompatTextView tvAdvanceTitle = rootView.findViewById(id);
            if (tvAdvanceTitle == null) {
                break missingId;
            }

            id = R.id.tv_gexing;
            HTextView tvGexing = rootView.findViewById(id);
            if (tvGexing == null) {
                break missingId;
            }

            id = R.id.tv_gexing_title;
            AppCompatTextView tvGexingTitle = rootView.findViewById(id);
            if (tvGexingTitle == null) {
                break missingId;
            }

            id = R.id.tvStartPay;
            TextView tvStartPay = rootView.findViewById(id);
            if (tvStartPay == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // raises ClassCastException.
            return new DialogPayBinding((ConstraintLayout) rootView, tvAdvance, tvAdvanceTitle,
                    tvGexing, tvGexingTitle, tvStartPay, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if tv_gexing is absent, tv_advance and tv_advance_title are found, id is left
        // at R.id.tv_gexing, and the message carries that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
