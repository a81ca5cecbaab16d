// Stand-in for the maker's BC-dialog library (oms.mmc.bcdialog.listener): what a server-configured pop-up reports.
package oms.mmc.bcdialog.listener;

import oms.mmc.repository.dto.model.BCData;

public abstract class BCDialogListener {

    public void onShow(BCData data) {
    }

    public void onDismiss(BCData data) {
    }

    public void onClick(BCData data) {
    }
}
