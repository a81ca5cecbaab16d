/*
 * Main screen: a ViewPager2 of tab fragments driven by a BCNavigation radio group, with the two
 * kept in step in both directions. onCreate passes the activity and intent to MainViewModel, and
 * setUpPager then starts services, background data, intent actions, views and startup dialogs. A
 * later intent arrives through onNewIntent and can switch tabs or refresh user info on a tab.
 * Login broadcasts refresh user info on every page. onDestroy undoes the page callback and the JS
 * bridge registration.
 */
package oms.mmc.ziwei.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.util.UserInfoUtils
import com.velviria.talvavan.plugin.talvavan_database.data.db.DatabaseManager
import oms.mmc.bcview.config.NavigationConfig
import oms.mmc.bcview.drag.BCDragView
import oms.mmc.bcview.navigation.BCNavigation
import oms.mmc.fastpager.FastPager
import oms.mmc.fastpager.config.FastPagerConfig
import oms.mmc.performance.PerformanceManager
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.register.ComponentsBroadcastReceiver
import oms.mmc.ziwei.base.ui.activity.BaseFastPagerStatusBarActivity
import oms.mmc.ziwei.base.utils.BackKeyHandler
import oms.mmc.ziwei.base.utils.DebugUtils
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.base.utils.LoginUtils
import oms.mmc.ziwei.base.utils.MMCHttpParamsManager
import oms.mmc.ziwei.main.ui.dialog.DialogCheckManager
import oms.mmc.ziwei.main.ui.fragment.CalraVioTabFragment
import oms.mmc.ziwei.main.ui.fragment.HomeTabFragment
import oms.mmc.ziwei.main.ui.fragment.MineFragment
import oms.mmc.ziwei.main.utils.HomeSkinManager
import oms.mmc.ziwei.main.viewmodel.MainViewModel
import oms.mmc.ziwei.service.ServiceManager
import app.event.track.core.util.ZiweiEventUtils
import app.config.SdkInitializer
import app.fragment.jsbridge.JsCallJavaHolder
import oms.mmc.ziwei.base.callback.JsBridge
import app.popup.PasswordChecker

/**
 * 首页
 */
@Route(path = "/main/home")
class MainActivity : BaseFastPagerStatusBarActivity() {

    //bc底部导航
    private var navigation: BCNavigation? = null

    /**
     * Filled in initDragView from the view model's drag-view config.
     */
    private var dragView: BCDragView? = null
    /**
     * Created at the end of initApp; until then the back key falls through to the default handling
     * in onKeyDown.
     */
    private var exitHandler: BackKeyHandler? = null

    /**
     * The viewModels delegate creates the model lazily, scoped to this activity, so it survives
     * configuration changes.
     */
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * The intent is parsed first so that currentItem and refreshItem describe the new intent
     * before they are read; a value of -1 in either means no change.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //设置新的intent
        mainViewModel.parseIntent(intent)
        //处理action
        mainViewModel.handleAction(intent)
        //处理切换tab
        dealTabChange(mainViewModel.currentItem)
        //处理tab用户信息刷新
        dealTabRefresh(mainViewModel.refreshItem)
        //处理推送跳转
        intent?.let {
            mainViewModel.handlePushEnter(it)
        }
    }

    override fun configure(config: FastPagerConfig) {
        super.configure(config)
        config.setLayoutId(R.layout.activity_main)
        // The base class tab layout is turned off because BCNavigation serves as the tab bar.
        config.setNeedTabLayout(false)
    }

    /**
     * Home, tools and mine are always added; the fortune and chart pages are added only when their
     * service returns a fragment. The ids 0 to 4 are fixed per page.
     */
    override fun onItemsSet(items: MutableList<FastPager>) {
        items.add(FastPager(HomeTabFragment(), "首页", 0L))
        val yunShiFragment = mainViewModel.getYunshiService()?.getYunShiFragment()
        yunShiFragment?.let {
            items.add(FastPager(it, "运势", 1L))
        }

        val userProfileFragment = mainViewModel.getUserProfileService()?.getUserProfileFragment()
        userProfileFragment?.let {
            items.add(FastPager(it, "命盘", 2L))
        }
        items.add(FastPager(CalraVioTabFragment(), "工具", 3L))

        items.add(FastPager(MineFragment(), "我的", 4L))
    }

    override fun setUpPager() {
        super.setUpPager()
        // initApp runs first, initialising ActionDispatcher and registering the login receiver
        // before the intent action is handled and the views are built.
        initApp()
        initDataInThread()
        //处理action
        mainViewModel.handleAction(intent)

        ZiweiEventUtils.onEvent("home_page|进入首页")
        MMCHttpParamsManager(this)
        DebugUtils.checkDebuggableInNotDebugModel(this)
        initViews()
        HomeSkinManager.instance.setupStatusBarColor(this)

        // Starts the startup dialog sequence; onResume continues it each time the screen comes
        // back.
        showStartupDialog()
        //刷新合盘列表
        refreshHePanList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every page fragment receives the result, whatever fragment started the request.
        items?.forEach {
            //转发给所有Fragment
            it.fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        //继续弹窗检查
        DialogCheckManager.instance.continueDialogCheck(this)
        refreshHePanList()
    }

    /**
     * 显示首页启动相关弹窗
     */
    private fun showStartupDialog() {
        DialogCheckManager.instance.showDialogFunc1(this@MainActivity)
    }

    private fun initViews() {
        navigation = findViewById(R.id.vBCNavigation)
        setupNavigation()
        // Maps each radio id to a page index. For example, vBCNavigationTab3 gives 2, which opens
        // page 2 without animation.
        navigation?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            var currentIndex = -1 // 用于存储当前选中的索引

            when (checkedId) {
                R.id.vBCNavigationTab1 -> {
                    currentIndex = 0
                }

                R.id.vBCNavigationTab2 -> {
                    currentIndex = 1
                }

                R.id.vBCNavigationTab3 -> {
                    currentIndex = 2
                }

                R.id.vBCNavigationTab4 -> {
                    currentIndex = 3
                }

                R.id.vBCNavigationTab5 -> {
                    currentIndex = 4
                }
            }
            // 如果有选中的索引，就切换到对应的页面
            if (currentIndex != -1) {
                selectTab(currentIndex)
            }
        })

        // The reverse direction: when a page is selected, the radio child at the same position is
        // checked. That fires the listener above, which asks for the same page again.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tabRG = navigation
                // This assumes the radio children are in page order; a missing child or a
                // non-RadioButton is skipped by the safe cast.
                val tabView = tabRG?.getChildAt(position)
                (tabView as? RadioButton)?.isChecked = true
            }
        }
        // With swiping off, pages change only through the navigation or selectTab.
        viewPager?.isUserInputEnabled = false // 禁止滑动
        // The non-null assertion holds because the callback was assigned just above.
        viewPager?.registerOnPageChangeCallback(pageChangeCallback!!)

        // Runs after both listeners are attached, so checking the default radio also moves the
        // pager.
        syncDefaultTab()
    }
    /**
     * Kept as a field so that onDestroy can unregister it.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * 开始刷新合盘列表
     */
    private fun refreshHePanList() {
        // If the hepan service is absent, this does nothing.
        ServiceManager.mInstance.getHepanService()?.refreshHePanList(this)
    }

    /**
     * 设置底部导航配置
     */
    private fun setupNavigation() {
        // 1. 创建一个配置对象
        val navConfig = NavigationConfig()
        // 2. 设置布局ID
        navConfig.setLayoutRes(R.layout.view_main_navigation)
        // 3. 加载数据
        navigation?.loadNavigationData(this, navConfig)
    }

    /**
     * Only the page at position is refreshed, always with code 1. Home gets refreshUser, and the
     * fortune page is recognised by comparing its class with a fragment fetched from the service.
     */
    private fun refreshTabUser(position: Int) {
        val yunshiService = mainViewModel.getYunshiService()
        val yunShiFragment = yunshiService?.getYunShiFragment()
        items?.forEachIndexed { index, item ->
            //首页刷新
            if (index == position) {
                val fragment = item.fragment
                if (fragment is HomeTabFragment) {
                    fragment.refreshUser(1)
                } else if (fragment.javaClass == yunShiFragment?.javaClass) {
                    mainViewModel.getYunshiService()?.registerLoginBroadcastCallback(fragment, 1)
                }
            }
        }
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserOnTabs(what: Int) {
        // Pages are matched by class, not by identity, against fragments fetched from the services
        // here, then each page gets the same action code.
        val yunShiFragment = mainViewModel.getYunshiService()?.getYunShiFragment()
        val userProfileFragment = mainViewModel.getUserProfileService()?.getUserProfileFragment()
        val yunShiFragmentClass = yunShiFragment?.javaClass
        val userProfileFragmentClass = userProfileFragment?.javaClass
        items?.forEach { item ->
            val fragment = item.fragment
            when (fragment) {
                is HomeTabFragment -> {
                    fragment.refreshUser(what)
                }

                is CalraVioTabFragment -> {
                    // 不需要
                }

                is MineFragment -> {
                    // Updated only while the fragment is attached to the activity.
                    if (fragment.isAdded) {
                        fragment.updateUser()
                    }
                }

                else -> {
                    //更新UserProfile的内容
                    if (fragment.javaClass == userProfileFragmentClass) {
                        mainViewModel.getUserProfileService()
                            ?.registerLoginBroadcastCallback(fragment, what)
                    } else if (fragment.javaClass == yunShiFragmentClass) {
                        mainViewModel.getYunshiService()
                            ?.registerLoginBroadcastCallback(fragment, what)
                    }
                }
            }
        }
    }

    private fun registerLoginBroadcast() {
        // The receiver is tied to this activity's lifecycle through addObserver. Actions 1 to 4
        // end in refreshUserOnTabs; action 3 does nothing else first, and any other action returns
        // without refreshing.
        lifecycle.addObserver(ComponentsBroadcastReceiver(this) { action ->
            when (action) {
                1 -> {
                    // 登录成功
                    LoginUtils.handleLoginSuccess(this)
                    // 云端拉取服务器数据
                    mainViewModel.getPersonDataFromServer {
                    }
                    // 用户信息需要补全时不刷新
                    if (UserInfoUtils.needComplete(LoginManager.getMsgHandler().getUserInFo())) {
                        // A login whose user info still needs completing skips the tab refresh.
                        return@ComponentsBroadcastReceiver
                    }
                }

                2 -> {
                    // 退出登录
                    LoginUtils.handleLogout(this)
                }

                3 -> {
                }

                4 -> {
                    // 云端拉取服务器数据
                    mainViewModel.getPersonDataFromServer {
                    }
                }

                else -> return@ComponentsBroadcastReceiver
            }
            // For example, action 2 runs handleLogout, then refreshUserOnTabs(2) calls
            // refreshUser(2) on the home page.
            refreshUserOnTabs(action)
        })
    }

    private fun syncDefaultTab() {
        val tabRG = navigation
        // defaultTabItem is used as a child index of the radio group. Checking that radio triggers
        // the listener, which selects the matching page.
        val defTabItem = mainViewModel.defaultTabItem
        val tabView = tabRG?.getChildAt(defTabItem)
        (tabView as? RadioButton)?.isChecked = true
        // The login page opens only when the intent asked for it and no user is logged in.
        if (mainViewModel.defaultOpenLogin && !LoginManager.getMsgHandler().isLogin()) {
            //默认进入的时候打开登录页
            LoginManager.getMsgHandler().msgClick.goLogin(this)
        }
    }

    private fun selectTab(position: Int) {
        // false switches pages without the smooth scroll animation.
        viewPager?.setCurrentItem(position, false)
    }

    private fun initDragView() {
        dragView = findViewById(R.id.vBCDragView)
        dragView?.loadDragViewData(this, mainViewModel.getBCDragViewConfig())
    }

    /**
     * With no moduleName extra this returns at once. When isWeb is true, moduleName is opened as a
     * URL; otherwise it is opened as a module with moduleData.
     */
    private fun handleIntentModule() {
        //打开intent中指定的模块或网页
        val moduleName = intent.getStringExtra("moduleName") ?: return
        val isWeb = intent.getBooleanExtra("isWeb", false)
        val moduleData = intent.getStringExtra("moduleData")
        if (isWeb) {
            ActionDispatcher.getInstance().openUrl(this, moduleName)
        } else {
            ActionDispatcher.getInstance().openModule(this, moduleName, moduleData)
        }
    }

    private fun initApp() {
        //请求当前年份的在线数据
        mainViewModel.initOnlineDataCurrentYear()
        //初始化ActionDispatcher
        ActionDispatcher.init(this)
        //网页桥接：框架网页经setData使用应用的JsBridge
        JsCallJavaHolder.getInstance().setJsCallJava(JsBridge(this, null, WebView(this), null))
        // initMainActivity is paired with destroyMainActivity in onDestroy.
        SdkInitializer.getInstance().setHandleLaunch(false)
        SdkInitializer.getInstance().initMainActivity(this) {
        }
        initDragView()
        registerLoginBroadcast()
        handleIntentModule()
        //检查用户Token是否有效
        LoginUtils.checkUserTokenIsEffective(this)
        PasswordChecker.check(this)
        //退出代理
        exitHandler = BackKeyHandler(this) { keyCode, event -> onExitKey(this@MainActivity, keyCode, event) }
    }

    /**
     * Callback given to BackKeyHandler; it ignores its arguments and finishes the activity.
     */
    private fun onExitKey(activity: MainActivity, keyCode: Int, event: KeyEvent?) {
        finish()
    }

    private fun initDataInThread() {
        // Each call here is made directly; any work off the main thread is decided inside the
        // callees.
        mainViewModel.initNotify()  // 通知模块
        mainViewModel.initLtv()  // 初始化LTV模块
        // Called only for its side effect; the returned instance is not kept.
        DatabaseManager.getInstance(applicationContext)
        //请求是否已订阅
        mainViewModel.requestIsSubscribe {}
        // 检测黄大仙记录
        mainViewModel.getHuangDaXianRecord()

        //开启推送
        LocalSettings.getInstance().setEnablePush(true)
    }

    /**
     * Public so that onNewIntent and other callers can switch tabs; -1 leaves the current tab in
     * place.
     */
    fun dealTabChange(position: Int) {
        if (position != -1) {
            selectTab(position)
        }
    }

    /**
     * -1 skips the refresh; any other value refreshes only the page at that index.
     */
    fun dealTabRefresh(position: Int) {
        if (position != -1) {
            refreshTabUser(position)
        }
    }

    /**
     * Runs before super.onCreate, so the view model already holds this activity and the parsed
     * intent when the base class starts its own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mainViewModel.setActivity(this)
        mainViewModel.parseIntent(intent)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews.
        pageChangeCallback?.let {
            viewPager?.unregisterOnPageChangeCallback(it)
        }
        SdkInitializer.getInstance().destroyMainActivity(this)
        // Clears the bridge set in initApp, so the holder no longer refers to this activity's
        // bridge.
        JsCallJavaHolder.getInstance().setJsCallJava(null)
        //统计数据退出的时候上传
        PerformanceManager.getInstance().upLoadData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to the exit handler. If initApp has not created the handler yet,
            // the default handling is used.
            exitHandler?.dClickExit(keyCode, event) ?: super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
