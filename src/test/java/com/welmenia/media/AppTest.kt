/*
 * A base for app tests. Before each test it starts a BackendServer, points MMKVHelper's domain at
 * it and records every TheRouter navigation. After each test it stops the server. Helpers let
 * tests poll the main looper until a condition holds and read the bodies the server received for a
 * path.
 */
package com.welmenia.media

import android.os.Looper
import backend.BackendServer
import com.therouter.router.Navigator
import com.therouter.router.defaultNavigationCallback
import com.therouter.router.interceptor.NavigationCallback
import com.welmenia.media.utils.MMKVHelper
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App started by Robolectric, pointed at the backend stand-in; every navigation, found or (for
 * screens outside this part of the program) routed, is kept in [routed].
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: BackendServer
    /**
     * Both found and lost routes land here, so tests can assert on a navigation whether or not its
     * target is registered.
     */
    val routed = mutableListOf<Navigator>()

    @Before
    fun startServer() {
        server = BackendServer().start()
        // Set before any activity starts so that its requests reach this server.
        MMKVHelper.getInstance().setDomain(server.baseUrl)
        defaultNavigationCallback(object : NavigationCallback() {
            override fun onFound(navigator: Navigator) {
                routed += navigator
            }

            override fun onLost(navigator: Navigator, requestCode: Int) {
                routed += navigator
            }
        })
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs queued main-thread work until done returns true. It fails the test after five seconds
     * and sleeps 20 ms between rounds so that work on other threads can post results.
     */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
        }
    }

    /**
     * Locks the server's list while filtering so that an entry added concurrently cannot disturb
     * the copy. It returns the second element of each pair whose first equals path.
     */
    fun writes(path: String) = synchronized(server.writes) { server.writes.filter { it.first == path }.map { it.second } }
}
