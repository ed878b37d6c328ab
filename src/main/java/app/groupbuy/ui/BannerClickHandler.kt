package app.groupbuy.ui

import android.os.Bundle
import android.widget.Toast
import com.ms.banner.listener.OnBannerClickListener
import com.prinolor.pdl.beans.Banner
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.constant.BannerLinkType
import com.prinolor.pdl.utils.ActionUtil
import com.blankj.utilcode.util.ToastUtils

object BannerClickHandler : OnBannerClickListener{
    /** The object itself, under the name the Java callers read. */
    @JvmField
    val instance: BannerClickHandler = this

    /**
     * A hot-search entry's tap, read like a banner's: a product link opens that product; the other
     * link types do nothing, as on a banner.
     */
    fun dealCallback(bus: ActionBus) {
        if (bus.tapType == BannerLinkType.COMMODITY_INFO.name) {
            val data = Bundle()
            data.putInt("id", bus.tapCallback!!.toInt())
            ActionUtil.dealAction(Action.Merchandise, data)
        }
    }

    override fun onBannerClick(list: MutableList<Any>?, position: Int) {
        //获得当前数据信息类

        (list!![position] as Banner).apply {
            // tapType is compared with BannerLinkType constant names, so it must match a name
            // exactly, case included.
            when{
                tapType == BannerLinkType.COMMODITY_INFO.name -> {
                    ToastUtils.showShort("这是商品")
                    val data = Bundle()
                    // rawData must be a decimal Int product id, or toInt() throws
                    // NumberFormatException.
                    data.putInt("id", this.rawData.toInt())
                    ActionUtil.dealAction(Action.Merchandise, data)
                }
                tapType == BannerLinkType.WEB_LINK.name -> {

                }
                tapType == BannerLinkType.INTERNAL_LINK.name -> {

                }
                tapType == BannerLinkType.COMMODITY_INFO_LOOK.name -> {

                }
                tapType == BannerLinkType.COMMODITY_INFO_GROUP.name -> {

                }
            }
        }
    }
}
