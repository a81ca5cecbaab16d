/*
 * Pins the drawer to the liuNianYunCheng request type, which MingPanDrawer.setNewMingPanData maps
 * to data.getLiuNianYunCheng(), the chart liuNianXiangPi also reads.
 */
package oms.mmc.ziwei.ziweicore.chart;

import android.content.Context;
import android.view.View;

import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean;
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType;

/**
 * 流年盘: the 4x4 chart drawn from data.liuNianYunCheng.
 */
public class LiuNianPanAdapter extends GongPositionHelper {

    public LiuNianPanAdapter(Context context, View view, ZiWeiDataBean bean) {
        super(context, view, bean, ZiWeiRequestType.liuNianYunCheng);
    }
}
