/*
 * Writes app-wide defaults into TopBarView's static fields: a back icon, a background color
 * resource id, a title color already resolved through ResourceUtils, and an 18 sp title size
 * converted by ResourceUtils.getSp.
 */
package oms.mmc.ziwei.base.utils;

import oms.mmc.fast.base.util.ResourceUtils;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.base.R;

public final class TopBarConfig {
    public static final TopBarConfig INSTANCE = new TopBarConfig();

    private TopBarConfig() {
    }

    public static final void configGlobalTopBarView() {
        TopBarView.gBackResId = R.drawable.talvavan_login_back;
        TopBarView.gTopBarBg = R.color.oms_mmc_white;
        TopBarView.gTopBarTitleColor = ResourceUtils.getColor(R.color.ysf_black_333333);
        TopBarView.gTopBarTitleSize = ResourceUtils.getSp(18f);
    }
}
