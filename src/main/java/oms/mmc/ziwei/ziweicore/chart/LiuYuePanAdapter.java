/*
 * Pins the drawer to the liuYueMingPan request type, which MingPanDrawer.setNewMingPanData maps to
 * data.getLiuYueMingPan(); the other request types read other charts.
 */
package oms.mmc.ziwei.ziweicore.chart;

import android.content.Context;
import android.view.View;

import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean;
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType;

/**
 * 流月盘: the 4x4 chart drawn from data.liuYueMingPan.
 */
public class LiuYuePanAdapter extends GongPositionHelper {

    public LiuYuePanAdapter(Context context, View view, ZiWeiDataBean bean) {
        super(context, view, bean, ZiWeiRequestType.liuYueMingPan);
    }
}
