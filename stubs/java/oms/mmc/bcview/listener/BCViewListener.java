// Stand-in for the maker's BC-view library (oms.mmc.bcview.listener): what a server-configured floating entry reports.
package oms.mmc.bcview.listener;

import oms.mmc.repository.dto.model.BCData;

public interface BCViewListener {
    void onShow(BCData data);

    void onDismiss(BCData data);

    void onClick(BCData data);
}
