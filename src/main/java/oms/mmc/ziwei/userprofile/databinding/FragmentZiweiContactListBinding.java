/*
 * View binding for fragment_ziwei_contact_list. inflate builds the layout detached, optionally
 * adds it to a parent, then hands the root to bind. bind resolves the add-person text view, the
 * add-person ConstraintLayout and the FastListView by id. Lookups run in that order and stop at
 * the first absent view, whose resource name goes into a NullPointerException.
 */
package oms.mmc.ziwei.userprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fastlist.view.FastListView;
import oms.mmc.ziwei.userprofile.R;

public final class FragmentZiweiContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ContactListBtnAddPerson;

  @NonNull
  public final ConstraintLayout ContactListCvAddPerson;

  @NonNull
  public final FastListView vFastListView;

  private FragmentZiweiContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ContactListBtnAddPerson,
      @NonNull ConstraintLayout ContactListCvAddPerson, @NonNull FastListView vFastListView) {
    this.rootView = rootView;
    this.ContactListBtnAddPerson = ContactListBtnAddPerson;
    this.ContactListCvAddPerson = ContactListCvAddPerson;
    this.vFastListView = vFastListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZiweiContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZiweiContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params, and the view is added
    // only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_ziwei_contact_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZiweiContactListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the view that was not found; for example it is R.id.vFastListView
    // when the first two lookups succeeded.
    missingId: {
      id = R.id.ContactList_btnAddPerson;
      TextView ContactListBtnAddPerson = (TextView) rootView.findViewById(id);
      if (ContactListBtnAddPerson == null) {
        break missingId;
      }

      id = R.id.ContactList_cvAddPerson;
      ConstraintLayout ContactListCvAddPerson = (ConstraintLayout) rootView.findViewById(id);
      if (ContactListCvAddPerson == null) {
        break missingId;
      }

      id = R.id.vFastListView;
      FastListView vFastListView = (FastListView) rootView.findViewById(id);
      if (vFastListView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentZiweiContactListBinding((ConstraintLayout) rootView,
          ContactListBtnAddPerson, ContactListCvAddPerson, vFastListView);
    }
    // Reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
