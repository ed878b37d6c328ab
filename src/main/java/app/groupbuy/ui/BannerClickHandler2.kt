/*
 * Handles a tap on a banner carousel item. It casts the tapped element to Banner and branches on
 * its tapType against the BannerLinkType names. A commodity banner shows a toast and dispatches
 * Action.Merchandise through ActionUtil. Web-link and internal-link banners only show a toast, and
 * any other tapType does nothing.
 */
package app.groupbuy.ui

import android.os.Bundle
import app.util.ToastUtil
import com.ms.banner.listener.OnBannerClickListener
import com.prinolor.pdl.beans.Banner
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.constant.BannerLinkType
import com.prinolor.pdl.utils.ActionUtil

object BannerClickHandler2 :OnBannerClickListener {
    override fun onBannerClick(data: MutableList<Any>?, position: Int) {
        (data!![position] as Banner).apply {
            // tapType is a string compared with enum constant names, so it must match a
            // BannerLinkType name exactly, including case.
            when (this.tapType) {
                BannerLinkType.COMMODITY_INFO.name -> {
                    ToastUtil.show("这是商品", 0)
                    // The "id" extra is rawData read as a product id; a non-number throws.
                    ActionUtil.dealAction(Action.Merchandise, Bundle().apply { putInt("id", rawData.toInt()) })
                }
                BannerLinkType.WEB_LINK.name -> {
                    ToastUtil.show("这是link", 0)
                }
                BannerLinkType.INTERNAL_LINK.name -> {
                    ToastUtil.show("这是内部链接", 0)
                }
            }
        }
    }
}
