/*
 * Sets up the app's shared libraries once per process and provides the app-wide Coil image loader.
 * onCreate does the setup in a fixed order. Utils.init runs first because the AppUtils,
 * CacheDiskUtils and ProcessUtils calls after it rely on the context it stores. Logging and router
 * debugging follow the debug-build flag. The class also acts as the picture selector's IApp: it
 * returns itself as the context and offers no custom engine.
 */
package com.welmenia.media.base

import android.content.Context
import android.os.Build

import androidx.multidex.MultiDexApplication

import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.welmenia.media.jsbridge.webkit.DWebView
import com.welmenia.media.network.Spider
import com.welmenia.media.utils.FontScaleUtils
import com.welmenia.media.utils.LanguageHelper
import com.welmenia.media.utils.PlayerManager
import com.welmenia.media.widget.refresh.RefreshLayoutCrater
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.therouter.theRouterUseAutoInit

import jonathanfinerty.once.Once

import me.jessyan.autosize.AutoSize

import org.jaaksi.rxcache.RxCache

import update.UpdateAppUtils

abstract class BaseApplication : MultiDexApplication(), IApp, ImageLoaderFactory {

    /**
     * Runs when the instance is constructed, before onCreate, so the refresh-layout setup exists
     * before any other initialization below.
     */
    init {
        RefreshLayoutCrater.create()
    }

    override fun onCreate() {
        super.onCreate()

        Utils.init(this)

        // Static CacheDiskStaticUtils calls anywhere in the app then share the disk cache named
        // "baseCache".
        CacheDiskStaticUtils.setDefaultCacheDiskUtils(CacheDiskUtils.getInstance("baseCache"))

        // Log and console output are on only in debug builds, and every entry carries the same
        // global tag.
        LogUtils.getConfig().apply {
            setLogSwitch(AppUtils.isAppDebug())
            setConsoleSwitch(AppUtils.isAppDebug())
            setGlobalTag("SCTV")
        }

        Toaster.init(this)
        registerActivityLifecycleCallbacks(GlobalActivityLifecycleCallback())

        // Turning off auto-init makes the explicit init call two lines down the one that runs, and
        // the debug flag is set before it.
        theRouterUseAutoInit = false
        if (AppUtils.isAppDebug()) TheRouter.isDebug = true
        TheRouter.init(applicationContext)

        // Registers this application with the picture selector, which reads back getAppContext and
        // getPictureSelectorEngine below.
        PictureAppMaster.getInstance().app = this@BaseApplication // 初始化图片选择器框架

        PlayerManager.setup()

        // LiveBus
        LiveEventBus.config()
                .setContext(this)
                .autoClear(true)
                .enableLogger(true)
                .lifecycleObserverAlwaysActive(true)

        CrashUtils.init()

        MMKV.initialize(this)

        Once.initialise(this)

        Spider.initNet(this)

        UpdateAppUtils.init(this)// 版本更新

        LanguageHelper.setDefaultLanguage()

        AutoSize.initCompatMultiProcess(this)// AutoSize
        AutoSize.checkAndInit(this)

        FontScaleUtils.setNotFollowSysFontScale()
        FontScaleUtils.setDefaultFontScale()

        RxCache.initialize(this)

        // Only the main process builds a DWebView and destroys it right away. Any exception is
        // printed and swallowed so that a WebView failure cannot stop startup.
        if (ProcessUtils.isMainProcess()) {
            try {
                DWebView(this).destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On API 28 (P) and above, animated images use the platform ImageDecoder; below that they use
     * GifDecoder. SVG decoding is added on every version.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).components(
                ComponentRegistry.Builder().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                    add(SvgDecoder.Factory())
                }.build()
        ).build()
    }

    override fun getAppContext(): Context {
        return this
    }

    /**
     * Null means the selector gets no app-level engine from here.
     */
    override fun getPictureSelectorEngine(): PictureSelectorEngine? {
        return null
    }

}
