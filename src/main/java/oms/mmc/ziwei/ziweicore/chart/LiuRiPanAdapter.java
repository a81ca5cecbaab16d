/*
 * Pins the drawer to the liuRiMingPan request type, which MingPanDrawer.setNewMingPanData maps to
 * data.getLiuRiMingPan(); the other request types read other charts.
 */
package oms.mmc.ziwei.ziweicore.chart;

import android.content.Context;
import android.view.View;

import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean;
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType;

/**
 * 流日盘: the 4x4 chart drawn from data.liuRiMingPan.
 */
public class LiuRiPanAdapter extends GongPositionHelper {

    public LiuRiPanAdapter(Context context, View view, ZiWeiDataBean bean) {
        super(context, view, bean, ZiWeiRequestType.liuRiMingPan);
    }
}
