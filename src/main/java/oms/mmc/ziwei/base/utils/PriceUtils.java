package oms.mmc.ziwei.base.utils;

/**
 * 微单位价格换算
 * 例如:1408050 = 1.41
 */
public final class PriceUtils {
    public static final PriceUtils INSTANCE = new PriceUtils();

    private PriceUtils() {
    }

    /**
     * 价格除以1000000 保留2位小数
     *
     * @param orgPrice 原价
     * @return 结果价格 例如:1.41
     */
    public static final float getPrice(long orgPrice) {
        // Rounds to cents in float arithmetic. For example, 999 micro units gives 0.0999, which
        // rounds to 0 and returns 0.0.
        float temp = Math.round(orgPrice / 1000000f * 100) / 100f;
        return temp;
    }
}
