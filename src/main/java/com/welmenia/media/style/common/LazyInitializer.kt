package com.welmenia.media.style.common

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.therouter.router.setRouterInterceptor
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.main.viewmodels.loadConfigs
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.utils.FloatWindowUtils
import com.welmenia.media.style.utils.sdk.JingGuangSDK
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.LanguageHelper
import com.welmenia.media.utils.MMKVHelper
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts the parts of the app that need the base application set up first.
 */
object LazyInitializer {

    /** Lives as long as the app; a failure is logged and ends only its own job. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e -> LogUtils.e(e) })

    fun initComponent(app: Application) {
        MMKVHelper.getInstance().initMMKV(GlobalConfig.getInstance().tenant)
        loadSkinConfig()
        JingGuangSDK.init(app)
        // 埋点悬浮窗: debug builds show what is tracked
        if (AppUtils.isAppDebug()) FloatWindowUtils.getInstance().initTrackerFloatWindow(app)
        // 阅读量上报: every navigation to a reading path reports its read count, then goes on.
        setRouterInterceptor { routeItem, callback ->
            if (PATH_INTERCEPTOR_READING_VOLUME.contains(routeItem.path)) {
                appScope.launch {
                    addReadCountIfValid(routeItem.getExtras().getString("jumpId"), routeItem.getExtras().getInt("contentType", -1))
                }
            }
            callback(routeItem)
        }
        appScope.loadConfigs()
    }

    /** Applies the current tenant's stored skin. */
    fun loadSkinConfig() {
        SkinTheme.skin = MMKVTenantOwner.skin
    }

    /**
     * After a tenant switch: the tenant's language, store, skin and configs, and the app anew from
     * its launcher screen.
     */
    fun relaunch(locale: Locale) {
        LanguageHelper.setLanguage(locale)
        MMKVHelper.getInstance().initMMKV(GlobalConfig.getInstance().tenant)
        loadSkinConfig()
        appScope.loadConfigs()
        AppUtils.relaunchApp()
    }
}
