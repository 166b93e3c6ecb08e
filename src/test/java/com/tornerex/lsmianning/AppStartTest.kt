/*
 * Checks that Robolectric's application is App and that its global config and start-up wiring are
 * in place. The checks cover config values, the tenant store, TheRouter's init flag, and Coil's
 * image decoders.
 */
package com.tornerex.lsmianning

import coil.Coil
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.therouter.theRouterInited
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.global.GlobalConfigCreater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsWithTheConfigItBuilds() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val config = GlobalConfigCreater.globalConfig(app)
        // Compares the configured tenant with this exact literal.
        assertEquals("YTM0MzM=", config.tenant)
        assertFalse(config.isListenNewsEnable)
        assertFalse(config.isAuthWeibo)
        // Both tracking flags must be on together.
        assertTrue(config.sobeyTrackEnable && config.v3TrackEnable)
        // initComponent ran: the tenant store is open on the app's tenant
        assertEquals("a3433", GlobalConfig.getInstance().getTenantDecode())
        assertTrue(theRouterInited())
        val decoders = Coil.imageLoader(app).components.decoderFactories
        // Coil must have both the ImageDecoder and SVG decoder factories registered.
        assertTrue(decoders.any { it is ImageDecoderDecoder.Factory } && decoders.any { it is SvgDecoder.Factory })
    }
}
