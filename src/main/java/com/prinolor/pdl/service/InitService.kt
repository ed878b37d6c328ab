/*
 * Runs one-shot startup and refresh network requests in an IntentService, with the intent action
 * choosing the request. Callers use the companion's start helpers, which put a private action
 * string in an intent and start the service, as a foreground service from Android O on. On O and
 * later, onCreate first posts a silent, minimum-priority ongoing notification and calls
 * startForeground, as startForegroundService requires. onHandleIntent then maps the action to one
 * or two calls on RxHttpClient's apiService. It passes each Observable, with a matching observer,
 * to subscribeObservable, which runs the request on the IO scheduler and delivers the results on
 * the Android main thread.
 */
package com.prinolor.pdl.service

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import androidx.core.app.NotificationCompat
import app.router.callback.AddressListObserver
import app.router.callback.AreaListObserver
import app.router.callback.CartRefreshObserver
import app.router.callback.ClassifyListObserver
import app.router.callback.CankListObserver
import app.router.callback.GroupBuyObserver
import app.router.callback.HotSearchObserver
import app.router.callback.LargeClassifyObserver
import app.router.callback.MyCankListObserver
import app.router.callback.OrderConfigObserver
import app.router.callback.SystemConfigObserver
import app.router.callback.TopActivityObserver
import app.router.callback.TopCankObserver
import app.router.callback.UserObserver
import app.net.observer.Observer
import com.prinolor.pdl.R
import com.prinolor.pdl.constant.ActivityType
import com.prinolor.pdl.constant.CankStateEnum
import com.prinolor.pdl.http.RxHttpClient
import java.util.Objects
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.OpenObserveOnObserver
import io.reactivex.internal.schedulers.TrampolineScheduler
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import notification.NotificationCompatJellybean

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class InitService : IntentService("InitService") {


    /**
     * Runs once per service instance, before any intent reaches onHandleIntent. From O on it
     * builds a notification for a muted background channel and calls startForeground. A service
     * started with startForegroundService must do this promptly or the system stops the app. Below
     * O nothing happens here, and the service runs as an ordinary started service.
     */
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channelId = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = "my_service"
                // IMPORTANCE_NONE keeps notifications on this channel from being shown. Creating a
                // channel again with an existing id does not raise its importance, so repeating
                // this in every onCreate keeps the channel muted.
                val channel = NotificationChannel(channelId, "My Background Service", NotificationManager.IMPORTANCE_NONE)
                channel.lightColor = Color.BLUE
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                val service = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                service.createNotificationChannel(channel)
            }
            val actionList = mutableListOf<NotificationCompat.Action>()
            val invisibleActions = ArrayList<NotificationCompat.Action>()
            // mNotification only holds default field values. Its fields are copied into the
            // builder below, and it is never posted itself.
            val mNotification = Notification()
            mNotification.`when` = System.currentTimeMillis()
            mNotification.audioStreamType = -1
            val mPeople = ArrayList<String>()
            // Worked example: a fresh Notification has flags 0, so after this OR only
            // FLAG_ONGOING_EVENT is set. The builder calls below then get setOngoing(true), while
            // the onlyAlertOnce, autoCancel and high-priority full-screen tests all come out
            // false.
            mNotification.flags = mNotification.flags or Notification.FLAG_ONGOING_EVENT
            mNotification.icon = R.mipmap.icon
            val mActionExtrasList = ArrayList<Bundle>()
            val mExtras = Bundle()
            val b = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(this, channelId)
            }else {
                @Suppress("DEPRECATION")
                Notification.Builder(this)
            }
            // Title, text, content info, intents and large icon are all null, so the notification
            // carries only the small icon and the timestamp taken from when.
            b.setWhen(mNotification.`when`)
                .setSmallIcon(mNotification.icon, mNotification.iconLevel)
                .setContent(mNotification.contentView)
                .setTicker(mNotification.tickerText, null)
                .setVibrate(mNotification.vibrate)
                .setLights(mNotification.ledARGB, mNotification.ledOnMS, mNotification.ledOffMS)
                .setOngoing(mNotification.flags and Notification.FLAG_ONGOING_EVENT != 0)
                .setOnlyAlertOnce(mNotification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
                .setAutoCancel(mNotification.flags and Notification.FLAG_AUTO_CANCEL != 0)
                .setDefaults(mNotification.defaults)
                .setContentTitle(null)
                .setContentText(null)
                .setContentInfo(null)
                .setContentIntent(null)
                .setDeleteIntent(mNotification.deleteIntent)
                .setFullScreenIntent(null, mNotification.flags and Notification.FLAG_HIGH_PRIORITY != 0)
                .setLargeIcon(null as Bitmap?)
                .setNumber(0)
                .setProgress(0, 0, false)
            if (Build.VERSION.SDK_INT < 21) {
                b.setSound(mNotification.sound, mNotification.audioStreamType)
            }
            b.setSubText(null)
                .setUsesChronometer(false)
                .setPriority(Notification.PRIORITY_MIN)
            for (action in actionList) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    val actionBuilder: Notification.Action.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Notification.Action.Builder(null as Icon?, null, null)
                    } else {
                        @Suppress("DEPRECATION")
                        Notification.Action.Builder(0, null, null)
                    }
                    val actionExtras = Bundle()
                    actionExtras.putBoolean("android.support.allowGeneratedReplies", false)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        actionBuilder.setAllowGeneratedReplies(false)
                    }
                    actionExtras.putInt("android.support.action.semanticAction", 0)
                    if (Build.VERSION.SDK_INT >= 28) {
                        actionBuilder.setSemanticAction(0)
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        actionBuilder.setContextual(false)
                    }
                    actionExtras.putBoolean("android.support.action.showsUserInterface", false)
                    actionBuilder.addExtras(actionExtras)
                    b.addAction(actionBuilder.build())
                } else {
                    @Suppress("DEPRECATION")
                    b.addAction(0, null, null)
                    val actionExtras = Bundle(null as Bundle?)
                    actionExtras.putBoolean("android.support.allowGeneratedReplies", false)
                    mActionExtrasList.add(actionExtras)
                }
            }
            // Together with when being set to the current time, this shows the moment the service
            // created its notification.
            b.setShowWhen(true)
            if (Build.VERSION.SDK_INT < 21 && mPeople.isNotEmpty()) {
                mExtras.putStringArray(
                    "android.people",
                    mPeople.toTypedArray<String>()
                )
            }
            if (Build.VERSION.SDK_INT >= 20) {
                // The notification is not local-only, not grouped and has no sort key, so it is
                // handled as a standalone notification that may be bridged to paired devices.
                b.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null)
            }
            var overrideExtras: Bundle? = null
            if (Build.VERSION.SDK_INT >= 21) {
                // Category "service" marks the notification as a running background service, and
                // private visibility hides its content on a secure lock screen. The sound copied
                // here is cleared again in the O block below.
                b.setCategory("service")
                    .setColor(0)
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setPublicVersion(null)
                    .setSound(mNotification.sound, mNotification.audioAttributes)
                for (person in mPeople) {
                    b.addPerson(person)
                }
                if (invisibleActions.size > 0) {
                    overrideExtras = Bundle()
                    var carExtensions = overrideExtras.getBundle("android.car.EXTENSIONS")
                    if (carExtensions == null) {
                        carExtensions = Bundle()
                    }
                    val invisibleActionBundles = Bundle()
                    for (index in invisibleActions.indices) {
                        val key = index.toString()
                        val actionBundle = Bundle()
                        actionBundle.putInt("icon", 0)
                        actionBundle.putCharSequence("title", null)
                        actionBundle.putParcelable("actionIntent", null)
                        val actionExtras = Bundle()
                        actionExtras.putBoolean("android.support.allowGeneratedReplies", false)
                        actionBundle.putBundle("extras", actionExtras)
                        actionBundle.putParcelableArray("remoteInputs", NotificationCompatJellybean.toBundleArray(null))
                        actionBundle.putBoolean("showsUserInterface", false)
                        actionBundle.putInt("semanticAction", 0)
                        invisibleActionBundles.putBundle(key, actionBundle)
                    }
                    carExtensions.putBundle("invisible_actions", invisibleActionBundles)
                    overrideExtras.putBundle("android.car.EXTENSIONS", carExtensions)
                    mExtras.putBundle("android.car.EXTENSIONS", carExtensions)
                }
            }
            if (Build.VERSION.SDK_INT >= 24) {
                // overrideExtras stays null unless invisible actions were collected above, so no
                // extra bundle is attached in that case.
                b.setExtras(overrideExtras).setRemoteInputHistory(null as Array<CharSequence>?)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                b.setBadgeIconType(0)
                    .setShortcutId(null)
                    .setTimeoutAfter(0L)
                    .setGroupAlertBehavior(0)
                // channelId holds "my_service" from the top of this block, so on O and later this
                // branch always runs and clears sound, default alerts, lights and vibration.
                if (!TextUtils.isEmpty(channelId)) {
                    b.setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Q on, the system may add its own contextual actions to the notification; no
                // bubble metadata is set.
                b.setAllowSystemGeneratedContextualActions(true)
                b.setBubbleMetadata(null)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT < 21 && Build.VERSION.SDK_INT < 20) {
                    val bundleSparseArray: SparseArray<Bundle>? = NotificationCompatJellybean.buildActionExtrasMap(mActionExtrasList)
                    if (bundleSparseArray != null) {
                        mExtras.putSparseParcelableArray(
                            "android.support.actionExtras", bundleSparseArray
                        )
                    }
                }
                b.setExtras(mExtras)
            }
            // The notification id is 1; startForeground does not accept an id of 0. Because the
            // channel's importance is NONE, the user normally sees no alert from it.
            startForeground(1, b.build())
        }
    }

    /**
     * Subscribes observer to observable so the request runs on the IO scheduler and the events
     * arrive on the main thread. It returns as soon as the subscription is set up, not when the
     * request finishes. The observer is wrapped in ForwardingObserver, so no Disposable reaches it
     * and the subscription cannot be cancelled from here.
     */
    fun <T> subscribeObservable(
        observable: Observable<out T>,
        observer: Observer<T>
    ) {
        // subscribeOn only moves the upstream subscription and the network call onto IO threads;
        // the thread that receives the results is chosen by the wrapper below.
        val subscribed = observable.subscribeOn(Schedulers.io())
        val scheduler = AndroidSchedulers.mainThread()
        // If no main-thread scheduler is available, this fails at once with a NullPointerException
        // carrying this message.
        Objects.requireNonNull(scheduler, "scheduler == null")
        val bufferSize = Flowable.bufferSize()
        // verifyPositive throws IllegalArgumentException when the buffer size is zero or negative.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        val forwarding = ForwardingObserver(observer)
        try {
            // A trampoline scheduler delivers events directly, any other one through its worker.
            if (scheduler is TrampolineScheduler) {
                subscribed.subscribe(forwarding)
            } else {
                // Each call creates a new worker, so each subscription gets its own serial queue
                // on the main-thread scheduler.
                val worker = scheduler.createWorker()
                subscribed.subscribe(OpenObserveOnObserver(forwarding, worker, false, bufferSize))
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from subscribe is passed on unchanged, so it is neither
            // reported to the plugins nor wrapped again.
            throw e
        } catch (e: Throwable) {
            // throwIfFatal rethrows fatal errors such as VirtualMachineError. Any other error is
            // first sent to RxJava's global error handler, then thrown as the cause of a
            // NullPointerException, because Reactive Streams rules let subscribe throw only that
            // type. Callers must read getCause for the real error.
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time; a null intent or an unknown
     * action matches no branch and does nothing. Each branch only starts its requests, because
     * subscribeObservable returns at once and the observer is called later on the main thread. The
     * !! on apiService throws NullPointerException when the client has no service yet.
     */
    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_USER_INFO -> {
                val helper = RxHttpClient.instance.apiService!!.getUserInfo()
                subscribeObservable(helper, UserObserver())
            }
            ACTION_CONFIGS_OTHER -> {
                val helper = RxHttpClient.instance.apiService!!.getSystemConfig()
                subscribeObservable(helper, SystemConfigObserver())
            }
            ACTION_CONFIGS_ORDER -> {
                val helper = RxHttpClient.instance.apiService!!.getOrderConfigs()
                subscribeObservable(helper, OrderConfigObserver())
            }
            ACTION_REFRESH_CART -> {
                val helper = RxHttpClient.instance.apiService!!.getMyCart(false)
                subscribeObservable(helper, CartRefreshObserver())
            }
            ACTION_GET_TOP_ACTIVITY -> {
                // Two independent requests to the same endpoint with different activity types;
                // each result goes to its own observer, and the order in which they finish is not
                // fixed.
                val helper = RxHttpClient.instance.apiService!!.getTopActivity(ActivityType.SUPER_ORDER.name)
                subscribeObservable(helper, TopActivityObserver())
                val service = RxHttpClient.instance.apiService!!.getTopActivity(ActivityType.SHARE.name)
                subscribeObservable(service, TopCankObserver())
            }
            ACTION_GET_ACTIVITIES -> {
                // The SUPER_ORDER request ends with argument 1 and the SHARE request with 0; each
                // result goes to its own observer.
                val helper = RxHttpClient.instance.apiService!!.getBeinActivities(ActivityType.SUPER_ORDER.name, 1, 10, 1)
                subscribeObservable(helper, GroupBuyObserver())
                val service = RxHttpClient.instance.apiService!!.getBeinActivities(ActivityType.SHARE.name, 1, 10, 0)
                subscribeObservable(service, CankListObserver())
            }
            ACTION_GET_CANK_LIST -> {
                // This is the same call and observer as the second request of
                // ACTION_GET_ACTIVITIES, so this action refreshes only that list.
                val service = RxHttpClient.instance.apiService!!.getBeinActivities(ActivityType.SHARE.name, 1, 10, 0)
                subscribeObservable(service, CankListObserver())
            }
            ACTION_GET_CLASSIFY_LIST -> {
                val helper = RxHttpClient.instance.apiService!!.getClassifyList()
                subscribeObservable(helper, ClassifyListObserver())
            }
            get_product_classify_large -> {
                val helper = RxHttpClient.instance.apiService!!.getProductClassifyLarge()
                subscribeObservable(helper, LargeClassifyObserver())
            }
            ACTION_GET_MY_CANK_LIST -> {
                // The state is sent as the enum constant's name, IN_PROGRESS, not as its ordinal.
                val helper = RxHttpClient.instance.apiService!!.getBeinCankList(1, 5, CankStateEnum.IN_PROGRESS.name)
                subscribeObservable(helper, MyCankListObserver())
            }
            get_product_hot_search -> {
                val helper = RxHttpClient.instance.apiService!!.getHostSearch()
                subscribeObservable(helper, HotSearchObserver())
            }
            // 获取收货地址
            ACTION_GET_ADDRESS -> {
                val helper = RxHttpClient.instance.apiService!!.getAddressList()
                subscribeObservable(helper, AddressListObserver())
            }
            ACTION_GET_AREA_LIST -> {
                val helper = RxHttpClient.instance.apiService!!.getAreaList(null)
                subscribeObservable(helper, AreaListObserver())
            }
            ACTION_BAZ -> {
                intent?.getStringExtra(EXTRA_PARAM1)
                intent?.getStringExtra(EXTRA_PARAM2)
            }
        }
    }

    /**
     * The action strings are private, so outside code can reach a branch of onHandleIntent only
     * through the start helpers below. Each helper call queues a new intent, so repeated calls
     * queue repeated requests that the service handles in order.
     */
    companion object {

        private const val ACTION_BAZ = "com.prinolor.pdl.ui.action.BAZ"


        private const val ACTION_USER_INFO = "com.prinolor.pdl.ui.action.user_info"
        private const val ACTION_GET_ACTIVITIES = "com.prinolor.pdl.ui.action.GET_ACTIVITIES"
        private const val ACTION_GET_AREA_LIST = "com.prinolor.pdl.ui.action.GET_AREA_LIST"
        private const val get_product_classify_large = "com.prinolor.pdl.ui.action.get_product_classify_large"
        private const val ACTION_CONFIGS_OTHER = "com.prinolor.pdl.ui.action.configs_others"
        private const val ACTION_CONFIGS_ORDER = "com.prinolor.pdl.ui.action.configs_order"
        private const val ACTION_REFRESH_CART = "com.prinolor.pdl.ui.action.refresh_cart"
        private const val ACTION_GET_TOP_ACTIVITY = "com.prinolor.pdl.ui.action.GET_TOP_ACTIVITY"
        private const val ACTION_GET_ADDRESS = "com.prinolor.pdl.ui.action.GET_ADDRESS"
        private const val ACTION_GET_CLASSIFY_LIST = "com.prinolor.pdl.ui.action.GET_CLASSIFY_LIST"
        private const val ACTION_GET_CANK_LIST = "com.prinolor.pdl.ui.action.GET_CANK_LIST"
        private const val ACTION_GET_MY_CANK_LIST = "com.prinolor.pdl.ui.action.GET_MY_CANK_LIST"
        private const val get_product_hot_search = "com.prinolor.pdl.ui.action.get_product_hot_search"

        private const val EXTRA_PARAM1 = "com.prinolor.pdl.ui.extra.PARAM1"
        private const val EXTRA_PARAM2 = "com.prinolor.pdl.ui.extra.PARAM2"

        /**
         * Queues ACTION_GET_ACTIVITIES, which starts the SUPER_ORDER and SHARE activity-list
         * requests together.
         */
        @JvmStatic
        fun startGetActivities(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_GET_ACTIVITIES
            }
            // From O on, the service must be started with startForegroundService, and onCreate
            // then calls startForeground to meet its deadline. Older versions use plain
            // startService and post no notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_CONFIGS_OTHER, which fetches the system config and passes it to
         * SystemConfigObserver.
         */
        @JvmStatic
        fun startGetOtherConfigs(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_CONFIGS_OTHER
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_CONFIGS_ORDER, which fetches the order configs for OrderConfigObserver.
         */
        @JvmStatic
        fun startGetOrderConfigs(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_CONFIGS_ORDER
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_REFRESH_CART, which calls getMyCart with false and passes the result to
         * CartRefreshObserver.
         */
        @JvmStatic
        fun startRefreshCart(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_REFRESH_CART
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_GET_TOP_ACTIVITY, which starts two top-activity requests, one for
         * SUPER_ORDER and one for SHARE.
         */
        @JvmStatic
        fun startGetTopActivity(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_GET_TOP_ACTIVITY
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_GET_CANK_LIST, which repeats only the SHARE list request from
         * ACTION_GET_ACTIVITIES.
         */
        @JvmStatic
        fun startGetCankList(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_GET_CANK_LIST
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_GET_AREA_LIST, which calls getAreaList with a null argument and passes the
         * result to AreaListObserver.
         */
        @JvmStatic
        fun startGetAreaList (context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_GET_AREA_LIST
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_GET_CLASSIFY_LIST, which loads the classify list into
         * ClassifyListObserver.
         */
        @JvmStatic
        fun startGetClassifyList(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_GET_CLASSIFY_LIST
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues the get_product_classify_large action, handled by getProductClassifyLarge and
         * LargeClassifyObserver.
         */
        @JvmStatic
        fun startGetProductClassifyLarge(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = get_product_classify_large
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_GET_MY_CANK_LIST, which asks for the IN_PROGRESS entries with arguments 1
         * and 5.
         */
        @JvmStatic
        fun startGetMyCankList(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_GET_MY_CANK_LIST
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues the get_product_hot_search action, whose result goes to HotSearchObserver.
         */
        @JvmStatic
        fun startGetHotSearch(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = get_product_hot_search
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

        /**
         * Queues ACTION_GET_ADDRESS, which loads the address list into AddressListObserver.
         */
        @JvmStatic
        fun startGetAddress(context: Context) {
            val intent = Intent(context, InitService::class.java).apply {
                action = ACTION_GET_ADDRESS
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }else {
                context.startService(intent)
            }
        }

    }
}
