// Stand-in for the maker's fast-list library (oms.mmc.fastlist.listener): called to register the list's item binders.
package oms.mmc.fastlist.listener;

import oms.mmc.fast.multitype.RAdapter;

public interface ItemRegisterListener {
    void onItemRegister(RAdapter adapter);
}
