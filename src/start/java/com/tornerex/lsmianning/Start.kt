/*
 * A Robolectric test that starts the app, runs the local BackendServer and points the app's domain
 * at it. It then reloads configs and opens the activity named by the screen property. After
 * letting the main looper run, it prints every visible non-blank text and draws the window into a
 * PNG under target.
 */
package com.tornerex.lsmianning

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.welmenia.media.center.ui.activity.AboutActivity
import com.welmenia.media.main.viewmodels.loadConfigs
import com.welmenia.media.news.ui.main.SwitchTenantActivity
import com.welmenia.media.service.ui.activity.ServiceSearchActivity
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.utils.MMKVHelper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: App under Robolectric, the backend stand-in on this machine, then the
 * screen named by -Dscreen; prints the texts it shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class Start {

    /**
     * Keys are the values -Dscreen accepts. Any other name fails with the list of keys.
     */
    private val screens = mapOf(
        "about" to AboutActivity::class.java,
        "service-search" to ServiceSearchActivity::class.java,
        "switch-tenant" to SwitchTenantActivity::class.java,
    )

    @Test
    fun start() {
        // With no -Dscreen given, the about screen is opened.
        val name = System.getProperty("screen", "about")
        val screen = screens[name] ?: error("unknown screen '$name'; screens: ${screens.keys}")
        val server = BackendServer().start()
        // Must come before loadConfigs so the reload fetches from the local server.
        MMKVHelper.getInstance().setDomain(server.baseUrl)
        // start-up's config preload again, now that the app points at the backend stand-in
        LazyInitializer.appScope.loadConfigs()
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
            .putExtra("jumpId", System.getProperty("jumpId", "s2"))
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Thirty rounds of idling plus 100 ms sleeps, about three seconds, give background
        // requests time to post their results to the main thread.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("== $name")
        printTexts(root)
        // Uses the decor view's laid-out size, so it needs the setup call above to have measured
        // it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path resolved against the working directory; the absolute form is printed.
        val file = File("target/screen-$name.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $file")
        server.stop()
    }

    private fun printTexts(view: View) {
        // Hidden views and their whole subtree are skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
