/*
 * Opens the service-search screen under Robolectric, with or without a jumpId extra, and checks
 * which group tab is selected, which service names the list shows, and what a tapped service
 * records and routes to. It also checks how the state layout reacts to failing, empty and good
 * answers set on the test server. The last test calls the API directly to check that the service
 * list falls back to a cache kept per tenant.
 */
package com.welmenia.media.service

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.drake.statelayout.StateLayout
import com.welmenia.media.AppTest
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.service.api.Api
import com.welmenia.media.service.ui.activity.ServiceSearchActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class ServiceSearchTest : AppTest() {

    /**
     * Looks up views by id, so it is built only after setup; names() reads only rows the
     * RecyclerView has laid out, which is why each check calls layout() first.
     */
    private class Screen(val activity: ServiceSearchActivity) {
        val tabs: DslTabLayout = activity.findViewById(R.id.tabLayout)
        val list: RecyclerView = activity.findViewById(R.id.recyclerView)
        val state: StateLayout = activity.findViewById(R.id.stateLayout)
        fun names() = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun open(jumpId: String?): Screen {
        val intent = Intent(RuntimeEnvironment.getApplication(), ServiceSearchActivity::class.java)
        // With null no extra is put at all, which is how the second test covers the missing-jumpId
        // case.
        jumpId?.let { intent.putExtra("jumpId", it) }
        return Screen(Robolectric.buildActivity(ServiceSearchActivity::class.java, intent).setup().get())
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out, so getChildAt would
     * find nothing without this.
     */
    private fun Screen.layout() = list.apply { measure(0, 0); layout(0, 0, 600, 1000) }

    @Test
    fun theGroupOfJumpIdIsShownAndATappedServiceOpens() {
        val screen = open("s2")
        // The groups arrive only after the request, so the test waits for all three tabs; jumpId
        // s2 is expected to select the second, index 1.
        idleUntil { screen.tabs.childCount == 3 }
        assertEquals(1, screen.tabs.currentItemIndex)
        screen.layout()
        assertEquals(listOf("天气"), screen.names())
        // The tap goes through the tab's click listener, so the list is refilled for group 0 and
        // must be laid out again before its rows are read.
        screen.tabs.getChildAt(0).performClick()
        screen.layout()
        assertEquals(listOf("社保查询", "公积金"), screen.names())
        screen.list.getChildAt(0).performClick()
        // The tap both adds the service to the service record and routes; the route carries jumpId
        // n101, not the s2 the screen opened with.
        idleUntil { routed.isNotEmpty() }
        assertEquals("社保查询", getServiceRecord().first().name)
        assertEquals("/news/detail", routed.last().simpleUrl)
        assertEquals("n101", routed.last().extras.getString("jumpId"))
    }

    @Test
    fun withoutAKnownJumpIdNoGroupIsChosen() {
        for (jumpId in listOf(null, "nope")) {
            val screen = open(jumpId)
            idleUntil { screen.tabs.childCount == 3 }
            // All three tabs still appear, but index -1 means none is selected, so the list stays
            // empty.
            assertEquals(-1, screen.tabs.currentItemIndex)
            assertEquals(0, screen.list.adapter!!.itemCount)
        }
    }

    @Test
    fun anErrorOrEmptyAnswerShowsItsStateAndARetryLoadsAgain() {
        server.setAnswer("api/service/list", """{"code":500}""")
        val screen = open("s1")
        idleUntil { screen.state.stateView.text == "加载失败，点击重试" }
        // Each answer is set before the tap, because a tap on the state text starts the reload at
        // once.
        server.setAnswer("api/service/list", """{"code":200,"data":[]}""")
        screen.state.stateView.performClick()
        idleUntil { screen.state.stateView.text == "暂无数据，点击重试" }
        server.setAnswer("api/service/list", """{"code":200,"data":[{"id":"s1","name":"政务"}]}""")
        screen.state.stateView.performClick()
        idleUntil { screen.tabs.childCount == 1 }
        assertFalse(screen.state.stateView.isShown)
        assertTrue(screen.list.visibility == View.VISIBLE)
    }

    @Test
    fun theServiceListIsCachedPerTenantAndServedWhenTheServerFails() = runBlocking {
        assertFalse(Api.getServiceList().toList().single().isFromCache)
        server.setAnswer("api/service/list", """{"code":500}""")
        val cached = Api.getServiceList().toList().single()
        assertTrue(cached.isFromCache)
        assertEquals("政务", cached.data.first().name)
        // With another tenant nothing is cached, so the failing request throws instead of falling
        // back.
        MMKVAppSettings.tenant = "YTM0MzQ="
        assertTrue(runCatching { Api.getServiceList().toList() }.isFailure)
        server.setAnswer("api/service/config", """{"code":500}""")
        // A 500 on the config call ends the flow with no values rather than failing.
        assertEquals(emptyList<Any>(), Api.getServiceConfig().toList())
    }
}
