// Stand-in for the maker's login SDK (com.velviria.talvavan.login.view): the country list shown in
// the area-code pop-up.
package com.velviria.talvavan.login.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CountryListView extends ListView {

    public CountryListView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public void setItemClick(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setItems(String[] items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }
}
