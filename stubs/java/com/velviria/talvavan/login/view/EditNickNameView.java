// Stand-in for the maker's login SDK (com.velviria.talvavan.login.view): the nickname input in the
// profile's edit dialog.
package com.velviria.talvavan.login.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class EditNickNameView extends FrameLayout {
    private final EditText nameEdit;

    public EditNickNameView(Context context) {
        super(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, 0);
        nameEdit = new EditText(context);
        nameEdit.setSingleLine(true);
        nameEdit.setHint("请输入昵称");
        addView(nameEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setName(String name) {
        nameEdit.setText(name == null ? "" : name);
        nameEdit.setSelection(nameEdit.getText().length());
    }

    public String getName() {
        return nameEdit.getText().toString().trim();
    }

    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        }
    }
}
