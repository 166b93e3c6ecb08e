/*
 * Tests the routing layer: route starter functions, the ARouter interceptors, the JSON service,
 * postcard actions, routing from the appointment list, and the ViewPager2 setCurrentItem
 * extension. Routes are observed through routed and server calls through writes, both supplied by
 * AppTest. goesOn runs an interceptor with a callback that records whether onContinue was reached,
 * idling the looper so any posted work finishes first.
 */
package com.welmenia.media.provider

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.GsonUtils
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem
import com.welmenia.media.AppTest
import com.welmenia.media.center.CenterFragmentType
import com.welmenia.media.center.model.HelpCenterModel
import com.welmenia.media.center.ui.activity.AppointmentActivity
import com.welmenia.media.center.ui.activity.HelpDetailPostcardAction
import com.welmenia.media.center.ui.fragment.UnableGetCodeContainerAction
import com.welmenia.media.extensions.setCurrentItem
import com.welmenia.media.mall.interceptor.QueryIntegralInterceptor
import com.welmenia.media.model.UserInfo
import com.welmenia.media.provider.service.startServerContact
import com.welmenia.media.provider.service.startServerMain
import com.welmenia.media.provider.service.startServerMore
import com.welmenia.media.provider.video.startTikTok
import com.welmenia.media.provider.video.startVideoAd
import com.welmenia.media.provider.video.startVideoDetail
import com.welmenia.media.provider.video.startVideoSingleTikTok
import com.welmenia.media.style.common.AddReadCountInterceptor
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.utils.MMKVHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RoutingTest : AppTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theRouterStartersHandOnTheirPathAndExtras() {
        val starters = listOf<(String) -> Unit>(
            { v -> startServerContact { withString("k", v) } }, { v -> startServerMore { withString("k", v) } },
            { v -> startTikTok { withString("k", v) } }, { v -> startVideoSingleTikTok { withString("k", v) } },
            { v -> startVideoDetail { withString("k", v) } }, { v -> startVideoAd { withString("k", v) } })
        // Each starter gets its own value, v0 to v5, so the extras check also proves the routes
        // arrive in the same order as the starters.
        starters.forEachIndexed { i, start -> start("v$i") }
        idleUntil { routed.size == starters.size }
        assertEquals(listOf("/server/contact", "/server/more", "/video/tiktokActivity", "/video/tiktokDetail", "/video/detail", "/video/ad"),
            routed.map { it.simpleUrl })
        assertEquals(starters.indices.map { "v$it" }, routed.map { it.extras.getString("k") })
        // Unlike the six starters above, startServerMain is expected to throw NullPointerException
        // here.
        assertThrows(NullPointerException::class.java) { startServerMain { } }
    }

    /** Runs [interceptor] as ARouter does; true when the route went on. */
    private fun IInterceptor.goesOn(postcard: Postcard): Boolean {
        // onInterrupt leaves goesOn false, so an interrupted route returns false. idle runs any
        // work the interceptor posted before the flag is read.
        var goesOn = false
        process(postcard, object : InterceptorCallback {
            override fun onContinue(postcard: Postcard) {
                goesOn = true
            }

            override fun onInterrupt(exception: Throwable) = Unit
        })
        idle()
        return goesOn
    }

    @Test
    fun jsonServiceTurnsObjectsIntoJsonAndBack() {
        val service = JsonService()
        val users = listOf(UserInfo("u1", "t1"))
        val json = service.object2Json(users)
        // A list needs GsonUtils.getListType so the element type survives the round trip.
        assertEquals(users, service.parseObject<List<UserInfo>>(json, GsonUtils.getListType(UserInfo::class.java)))
        @Suppress("DEPRECATION")
        assertEquals(users[0], service.json2Object(service.object2Json(users[0]), UserInfo::class.java))
    }

    @Test
    fun theMallPathsQueryThePointsAndEveryRouteGoesOn() {
        // Both routes go on, but only the /mall path queries the points. After /news/list the
        // points stay 0, and after /mall/signIn they become 120.
        assertTrue(QueryIntegralInterceptor().goesOn(Postcard("/news/list", "news")))
        idleUntil { true }
        assertEquals(0, MMKVHelper.getInstance().getMyIntegral())
        assertTrue(QueryIntegralInterceptor().goesOn(Postcard("/mall/signIn", "mall")))
        idleUntil { MMKVHelper.getInstance().getMyIntegral() == 120 }
    }

    @Test
    fun readCountsAreReportedForValidReadingRoutesOnly() {
        fun read(path: String, jumpId: String, contentType: Int) =
            AddReadCountInterceptor().goesOn(Postcard(path, "g").withString("jumpId", jumpId).withInt("contentType", contentType))
        // Every route goes on, but only n1 is reported: it has a /news/detail path, a non-empty
        // jumpId and contentType 1. n2 (type 0), n3 (type 1000), the empty jumpId and the
        // /news/list path send nothing.
        assertTrue(read("/news/detail", "n1", 1))
        assertTrue(read("/news/detail", "n2", 0) && read("/video/detail", "n3", 1000) && read("/news/detail", "", 5))
        assertTrue(read("/news/list", "n4", 1))
        idleUntil { writes("api/content/readCount").isNotEmpty() }
        // the program's own router: a reading path with a route reports its read count too
        addRouteItem(RouteItem("/news/detail", AppCompatActivity::class.java.name, "", ""))
        startDetails(Robolectric.buildActivity(AppCompatActivity::class.java).get(), "1", "999", "n5")
        idleUntil { writes("api/content/readCount").size == 2 }
        assertEquals(listOf("n1" to "1", "n5" to "999"), writes("api/content/readCount").map { it["contentId"] to it["contentType"] })
    }

    @Test
    fun postcardActionsPutTheirExtras() {
        // The action puts the record as model, and its id and title as jumpId and jumpTitle. With
        // a null record, jumpId is still put, with a null value.
        val help = Postcard("/center/help", "center").also { HelpDetailPostcardAction(HelpCenterModel.Record("h1", "问")).invoke(it) }
        @Suppress("DEPRECATION")
        assertEquals("h1", help.extras.getParcelable<HelpCenterModel.Record>("model")?.id)
        assertEquals("问", help.extras.getString("jumpTitle"))
        assertEquals("h1", help.extras.getString("jumpId"))
        val none = Postcard("/center/help", "center").also { HelpDetailPostcardAction(null).invoke(it) }
        assertTrue(none.extras.containsKey("jumpId") && none.extras.getString("jumpId") == null)
        // The container action only has to set fragment_type to UNABLE_GET_CODE.
        val container = Postcard("/center/container", "center").also { UnableGetCodeContainerAction(it) }
        assertEquals(CenterFragmentType.UNABLE_GET_CODE, container.extras.getInt("fragment_type"))
    }

    @Test
    fun appointmentsAreListedAndATapOpensItsLivePage() {
        val activity = Robolectric.buildActivity(AppointmentActivity::class.java).setup().get()
        idleUntil { activity.adapter.data.size == 2 }
        val list = activity.findViewById<RecyclerView>(com.welmenia.media.center.R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 720, 1000)
        // A real click on row 1 and a listener call with position 9, beyond the two items, each
        // route once. The first carries l2's extras, and the out-of-range route has no jumpId.
        list.getChildAt(1).performClick()
        activity.adapter.getOnItemClickListener()!!.onItemClick(activity.adapter, list, 9)
        idleUntil { routed.size == 2 }
        val (tapped, outOfRange) = routed
        assertEquals("/live/detail", tapped.simpleUrl)
        assertEquals(listOf("l2", "城市发布会", "2", "3"), listOf("jumpId", "imgUrl1", "liveState", "type").map { tapped.extras.getString(it) })
        assertNull(outOfRange.extras.getString("jumpId"))
    }

    @Test
    fun thePagerMovesToTheItemByAFakeDrag() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = ViewPager2(activity).apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
                override fun getItemCount() = 4
            }
        }
        // The pager must be attached and laid out before it can move.
        activity.setContentView(pager)
        idle()
        // After 2 s of looper time, the call with 300 as its second argument has left the pager on
        // page 2.
        pager.setCurrentItem(2, 300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(2, pager.currentItem)
    }
}
