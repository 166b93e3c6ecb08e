package com.welmenia.media.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.therouter.TheRouter
import com.therouter.inject.SUFFIX_AUTOWIRED
import java.lang.reflect.Method

/**
 * Fills each screen's @Autowired fields from its Intent as the screen is created.
 */
class GlobalActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // TheRouter finds the <Class>__TheRouter__Autowired classes that its apt writes through its
        // Gradle plugin or a scan of the APK's dex files, and neither runs here: the screen's own
        // one is found by name and put into TheRouter's index, so that inject reaches it.
        runCatching { Class.forName(activity.javaClass.name + SUFFIX_AUTOWIRED) }.getOrNull()?.let {
            autowiredIndex[activity.javaClass] = it.getMethod("autowiredInject", Any::class.java)
        }
        TheRouter.inject(activity)
    }

    /** TheRouter's own index (internal in Kotlin, public to the JVM). */
    @Suppress("UNCHECKED_CAST")
    private val autowiredIndex = Class.forName("com.therouter.inject.DebugOnlyKt")
        .getMethod("getAutowiredIndex").invoke(null) as HashMap<Class<*>, Method>

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
