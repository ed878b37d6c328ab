/*
 * BaseActivity gives every screen a fixed startup order (window styling, then the layout from
 * bindView, then initView) and shared helpers for toasts, one loading dialog, location lookup with
 * reverse geocoding, and picking images from the gallery. getLocation stores the manager and the
 * latest listener, which onDestroy and unregisterLocationChange later remove. The companion
 * mLocation is filled by getAddress(location, change) and lets later getLocation calls answer at
 * once without starting updates. loadingDialog exists from the first showLoading until
 * stopLoading.
 */
package com.prinolor.pdl.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.prinolor.pdl.http.HttpUtils
import com.prinolor.pdl.utils.image.ImageEngine
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {
    private var locationManager: LocationManager? = null
    private var mLocationListener: LocationListener? = null
    private var loadingDialog: LoadingDialog? = null

    abstract fun bindView(): Int

    abstract fun initView()

    /**
     * intWindow runs before setContentView, and initView runs after it, so subclasses can find
     * views from their layout inside initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intWindow()
        setContentView(bindView())
        initView()
    }

    open fun intWindow() {
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView?.apply {
                // OR-ing keeps any flags already set on the decor view and only adds the light
                // status bar flag.
                systemUiVisibility =
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR//状态栏字体变为深色
            }
        }
    }

    private var findViewCache: HashMap<Int, View?>? = null

    /**
     * Views found once are kept by id; a miss is looked up again on the next call.
     */
    open fun `_$_findCachedViewById`(id: Int): View? {
        val cache = findViewCache ?: HashMap<Int, View?>().also { findViewCache = it }
        return cache[id] ?: findViewById<View>(id)?.also { cache[id] = it }
    }

    /**
     * Needed when the content view is replaced, otherwise the cache keeps returning views from the
     * old layout.
     */
    open fun `_$_clearFindViewByIdCache`() {
        findViewCache?.clear()
    }

    /**
     * Hands each permission result to the generated dispatcher, which goes on with the request
     * that waited for it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the listener from the most recent getLocation call is stored, so only that one is
        // removed here.
        mLocationListener?.apply {
            locationManager?.removeUpdates(this)
        }
    }

    fun onLocationDenied() {
        ToastUtils.showLong("定位权限被拒绝，部分功能不可用")
    }

    fun toastError(e: Throwable) {
        val httpException = HttpUtils.parserError(e)
        if (httpException != null) {
            toastShort(
                when {
                    // message wins over error, and null and empty count the same; with message ""
                    // and error "timeout" the toast shows "timeout".
                    !httpException.message.isNullOrEmpty() -> httpException.message ?: ""
                    !httpException.error.isNullOrEmpty() -> httpException.error ?: ""
                    else -> "未知错误"
                }
            )
        } else {
            // When parserError returns null the raw message is appended, so a null message shows
            // as "未知错误:null".
            toastShort("未知错误:" + e.message)
        }
    }

    fun toastShort(message: String?) {
        ToastUtils.showShort(message)
    }


    fun addAsLifeCycleOwner(lifecycleObserver: LifecycleObserver) {
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * 获取传递到当前页面的Bundle
     */
    fun getBundle(): Bundle? {
        return intent.getBundleExtra("bundle")
    }

    // Kotlin callers read getBundle() as the property `bundle`.
    val bundle: Bundle?
        @JvmName("bundle") get() = getBundle()

    /**
     * 显示加载窗口
     */
    fun showLoading() {
        showLoading("加载中")
    }

    fun showLoading(loadMessage: String) {
        // If a dialog is already showing, only its text changes and no second dialog is opened.
        loadingDialog?.also {
            it.setLoadingText(loadMessage)
        } ?: LoadingDialog(this).run {
            setLoadingText(loadMessage)
            setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
            // Stored before show so that any later call reuses this dialog.
            loadingDialog = this
            show()
        }
    }

    /**
     * 停止加载窗口
     */
    fun stopLoading() {
        loadingDialog?.close()
        // Cleared so the next showLoading builds a fresh dialog instead of updating a closed one.
        loadingDialog = null
    }

    /**
     * 获取当前的定位信息
     */
    @SuppressLint("MissingPermission")
    fun getLocation(locationListener: LocationListener) {
        mLocationListener = locationListener
        // A cached mLocation is delivered at once, and no system service is touched, though the
        // listener is still stored for removal.
        mLocation?.also { locationListener.onLocationChanged(it) } ?: run {
            //1.获取位置管理器
            if (locationManager == null) {
                locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }

            //2.获取位置提供器，GPS或是NetWork
            locationManager?.getProviders(true)

            //3.监视地理位置变化
            val criteria = Criteria()
            criteria.isAltitudeRequired = false // 不要求海拔信息

            // Passing true limits the choice to providers that are currently enabled.
            val bestProvider: String? = locationManager!!.getBestProvider(criteria, true)
            LogUtils.d("best gps provider : $bestProvider")
            // With no enabled provider, a last known GPS fix is delivered and returns early;
            // without one, the code still falls through and registers for updates.
            if (bestProvider == null) {
                locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.also {
                    locationListener.onLocationChanged(it)
                    return
                }
            }
            // minTime 0 and minDistance 0 mean the listener gets every fix from both providers
            // until removeUpdates is called.
            locationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0,
                0.0f,
                locationListener
            )
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0,
                0.0f,
                locationListener
            )
        }
    }

    /**
     * 停止位置信息监听
     */
    fun unregisterLocationChange() {
        mLocationListener?.also {
            locationManager?.removeUpdates(it)
        }
    }

    fun getAddress(location: Location): MutableList<Address>? {
        return try {
            val geocoder = Geocoder(this@BaseActivity, Locale.getDefault()) // 宿主上下文
            // 步骤3：定义一个集合存放地址信息
            var result: MutableList<Address>? = null
            // 步骤4：地址解析
            // 解析纬度和经度所代表的位置并获取其中的城市信息
            // 参数：纬度latitude维度，经度longitude维度，服务器返回结果，最大值1
            result = geocoder.getFromLocation(
                location.latitude, // 纬度
                location.longitude,
                1
            )
            return result
        } catch (e: Exception) {
            // Any failure, for example a geocoder that cannot reach its service, yields null
            // rather than throwing to the caller.
            e.printStackTrace()
            null
        }
    }

    fun getAddress(location: Location, change: OnLocationChange?) {
        // The location is cached before geocoding, so getLocation calls made after this point get
        // it immediately.
        mLocation = location
        lifecycleScope.launch {
            // Geocoding runs on the IO dispatcher while the callback runs in lifecycleScope, which
            // is cancelled when the activity is destroyed, so no callback arrives after that.
            async(Dispatchers.IO) {
                getAddress(location)
            }.await().also {
                change?.callbackLocalAddress(it)
            }
        }
    }

    interface OnLocationChange {
        fun callbackLocalAddress(address: List<Address>?)
    }

    companion object {
        /**
         * Shared by every BaseActivity subclass, and only assigned in getAddress(location,
         * change), so it holds the last location until the process ends.
         */
        var mLocation: Location? = null
    }

    /**
     * 多图选择
     */
    fun selectorPhotoMultiple(maxSelectNum: Int, callBack: OnResultCallbackListener<LocalMedia>) {
        // Unlike selectorPhotoSingle, this enables compression; selected items arrive through
        // callBack.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(ImageEngine())// 外部传入图片加载引擎，必传项
            .isCompress(true)
            .maxSelectNum(maxSelectNum)// 最大图片选择数量
            .forResult(callBack)
    }

    /**
     * 单图选择
     */
    fun selectorPhotoSingle(callBack: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(ImageEngine())// 外部传入图片加载引擎，必传项
            .maxSelectNum(1)// 最大图片选择数量
            .forResult(callBack)
    }
}
