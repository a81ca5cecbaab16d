/*
 * Binds the six views of the name, birthday and gender form to typed fields for callers that
 * already hold the inflated layout. There is no inflate method, so bind is the only way in: it is
 * given the form's root, looks up each ID under it, and returns a binding whose getRoot is that
 * root cast to ConstraintLayout. The first ID that is not found ends the lookups and is reported
 * by its resource name in a NullPointerException.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.R;

/**
 * Holds the views of ziwei_common_input_message (the name / birthday / gender form), whose root is
 * a ConstraintLayout. Included layouts are bound through bind on the include's root.
 */
public final class ZiweiCommonInputMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton vAddPerBtn;

  @NonNull
  public final RadioButton vFemaleRadioBtn;

  @NonNull
  public final RadioGroup vGenderRadioGp;

  /**
   * Typed as a Button despite the Edt in its ID, so only Button methods are available on it.
   */
  @NonNull
  public final Button vInputBirthdayEdt;

  @NonNull
  public final AppCompatEditText vInputNameEdt;

  @NonNull
  public final RadioButton vMaleRadioBtn;

  private ZiweiCommonInputMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton vAddPerBtn, @NonNull RadioButton vFemaleRadioBtn,
      @NonNull RadioGroup vGenderRadioGp, @NonNull Button vInputBirthdayEdt,
      @NonNull AppCompatEditText vInputNameEdt, @NonNull RadioButton vMaleRadioBtn) {
    this.rootView = rootView;
    this.vAddPerBtn = vAddPerBtn;
    this.vFemaleRadioBtn = vFemaleRadioBtn;
    this.vGenderRadioGp = vGenderRadioGp;
    this.vInputBirthdayEdt = vInputBirthdayEdt;
    this.vInputNameEdt = vInputNameEdt;
    this.vMaleRadioBtn = vMaleRadioBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's ConstraintLayout root and contain all six IDs.
   */
  @NonNull
  public static ZiweiCommonInputMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves its ID in id and breaks out; the lookups run in
    // alphabetical order of field name, so with several views missing, the first in that order is
    // named.
    missingId: {
      id = R.id.vAddPerBtn;
      AppCompatButton vAddPerBtn = rootView.findViewById(id);
      if (vAddPerBtn == null) {
        break missingId;
      }

      id = R.id.vFemaleRadioBtn;
      RadioButton vFemaleRadioBtn = rootView.findViewById(id);
      if (vFemaleRadioBtn == null) {
        break missingId;
      }

      id = R.id.vGenderRadioGp;
      RadioGroup vGenderRadioGp = rootView.findViewById(id);
      if (vGenderRadioGp == null) {
        break missingId;
      }

      id = R.id.vInputBirthdayEdt;
      Button vInputBirthdayEdt = rootView.findViewById(id);
      if (vInputBirthdayEdt == null) {
        break missingId;
      }

      id = R.id.vInputNameEdt;
      AppCompatEditText vInputNameEdt = rootView.findViewById(id);
      if (vInputNameEdt == null) {
        break missingId;
      }

      id = R.id.vMaleRadioBtn;
      RadioButton vMaleRadioBtn = rootView.findViewById(id);
      if (vMaleRadioBtn == null) {
        break missingId;
      }

      // The cast holds only if rootView is the layout's own root; a root of another view type
      // throws ClassCastException here, even after all six IDs were found under it.
      return new ZiweiCommonInputMessageBinding((ConstraintLayout) rootView, vAddPerBtn,
          vFemaleRadioBtn, vGenderRadioGp, vInputBirthdayEdt, vInputNameEdt, vMaleRadioBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
