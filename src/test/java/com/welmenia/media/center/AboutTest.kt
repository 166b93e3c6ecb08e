/*
 * Tests AboutActivity against the local server: the texts shown, each protocol row opening
 * ProtocolActivity, config-driven visibility, the hidden tap sequence that opens DebugActivity and
 * the domain change made there. It also checks ResourcesCompat's fallback strings. LicensedApp
 * supplies a second config for the visibility test.
 */
package com.welmenia.media.center

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tornerex.lsmianning.App
import com.welmenia.media.AppTest
import com.welmenia.media.base.BaseApplication
import com.welmenia.media.center.ui.activity.AboutActivity
import com.welmenia.media.center.ui.activity.DebugActivity
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.global.GlobalConfigFactory
import com.welmenia.media.global.GlobalConfigParams
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.model.ProtocolModel
import com.welmenia.media.style.ui.activity.ProtocolActivity
import com.welmenia.media.utils.ResourcesCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class LicensedApp : BaseApplication(), GlobalConfigFactory {
    override fun onCreate() {
        super.onCreate()
        LazyInitializer.initComponent(this)
    }

    override fun newGlobalConfig() = GlobalConfigParams.Builder(App().newGlobalConfig())
        .showCopyright(false).setLicenseNumber("L-1").setProgramLicenseNumber("P-1").isShowPolitically(false).build()
}

class AboutTest : AppTest() {
    /**
     * Read on each use, so every call sees the current application's shadow.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun open() = Robolectric.buildActivity(AboutActivity::class.java).setup()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Keeps idling until an activity start is recorded; the last one seen is returned.
     */
    private fun nextStarted(): Intent {
        var intent: Intent? = null
        idleUntil { started.nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun aboutShowsTheAppAndOpensItsProtocols() {
        val root = open().get().window.decorView
        // The report row's text is filled in from fetched data, so assertions wait until it is
        // non-empty.
        idleUntil { root.text(R.id.tvReport).isNotEmpty() }
        assertEquals("融媒体", root.text(R.id.tvName))
        assertEquals("1.0.0(1)", root.text(R.id.tvVersion))
        assertEquals("融媒体 版权所有", root.text(R.id.company))
        assertTrue(root.findViewById<View>(R.id.company).isShown)
        // Without a licence number in the config, the row is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.licenseNumber).visibility)
        assertEquals("违法和不良信息举报", root.text(R.id.tvReport))
        // Each click triggers a protocol fetch. The test then checks that the started intent
        // targets ProtocolActivity and carries the model under "model" with the expected name.
        for ((row, name) in listOf(R.id.agreementRoot to "用户协议", R.id.privacyPolicyRoot to "隐私政策", R.id.applyReportAgreementRoot to "违法和不良信息举报")) {
            root.findViewById<View>(row).performClick()
            val intent = nextStarted()
            assertEquals(ProtocolActivity::class.java.name, intent.component?.className)
            @Suppress("DEPRECATION")
            assertEquals(name, intent.getParcelableExtra<ProtocolModel>("model")?.name)
        }
    }

    @Test
    @Config(application = LicensedApp::class)
    fun rowsFollowTheConfig() {
        val root = open().get().window.decorView
        assertEquals(View.GONE, root.findViewById<View>(R.id.company).visibility)
        // With isShowPolitically false, the report row is GONE.
        assertEquals(View.GONE, root.findViewById<View>(R.id.applyReportAgreementRoot).visibility)
        assertEquals("经营许可证：L-1", root.text(R.id.licenseNumber))
        assertEquals("广播电视节目制作经营许可证：P-1", root.text(R.id.programLicenseNumber))
    }

    @Test
    fun threeTapsInOneVisitOpenTheDebugPage() {
        val controller = open()
        val icon = controller.get().findViewById<View>(R.id.iconRoot)
        repeat(2) { icon.performClick() }
        // Pausing and resuming resets the tap count, so two taps before and two after still open
        // nothing.
        controller.pause().resume()
        repeat(2) { icon.performClick() }
        assertNull(started.nextStartedActivity)
        // The third tap within one visit starts DebugActivity.
        icon.performClick()
        assertEquals(DebugActivity::class.java.name, started.nextStartedActivity.component?.className)
    }

    @Test
    fun theDebugPageChangesTheServerDomain() {
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        // The debug page starts with the domain set in startServer.
        assertEquals(server.baseUrl, debug.etDomain.text.toString())
        debug.etDomain.setText("http://127.0.0.1:9/")
        (debug.etDomain.parent as android.view.ViewGroup).getChildAt(1).performClick()
        // The new value must show through GlobalConfig.baseUrl immediately after the click.
        assertEquals("http://127.0.0.1:9/", GlobalConfig.baseUrl)
    }

    @Test
    fun resourcesFallBackWhenTheCustomTextIsEmpty() {
        // With no custom resources configured, the lists are empty and the drawables are null.
        assertEquals(emptyList<Int>(), ResourcesCompat.getLauncherGuideList())
        assertNull(ResourcesCompat.getAttrLogoDrawable())
        assertNull(ResourcesCompat.getTemplateTopPic())
        // Each string falls back to its built-in default when the custom text is empty.
        assertEquals("发布帖子", ResourcesCompat.publishPostingString())
        assertEquals("社区", ResourcesCompat.mallPostString())
        assertEquals("帖子", ResourcesCompat.postingString())
        assertEquals("我的帖子", ResourcesCompat.myPostingString())
        assertEquals("我要爆料", ResourcesCompat.myAdviceString())
        assertEquals("新闻爆料", ResourcesCompat.personAdviceString())
    }
}
