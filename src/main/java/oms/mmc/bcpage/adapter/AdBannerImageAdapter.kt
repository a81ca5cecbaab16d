package oms.mmc.bcpage.adapter

import oms.mmc.repository.dto.model.AdContentModel

/**
 * Banner 图片适配器，展示广告内容的图片
 */
class AdBannerImageAdapter(list: MutableList<AdContentModel>?) : BannerImageAdapter<AdContentModel>(list) {

    /**
     * The content's image is what the loader shows.
     */
    override fun getPath(data: AdContentModel): Any? {
        return data.img
    }
}
