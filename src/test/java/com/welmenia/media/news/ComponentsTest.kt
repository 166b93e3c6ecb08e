/*
 * Tests the column list's component row providers, the marquee view and the tracker float window,
 * hosting each in a RecyclerView inside a Robolectric activity. bind wraps a single provider in a
 * one-item multi adapter, lays the list out and returns the first row's view. tapped clears
 * routed, clicks, waits for a route and returns its jumpId extra, so each click it checks must
 * route exactly once. Marquee timing is driven by idling the main looper for set durations.
 */
package com.welmenia.media.news

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.welmenia.media.AppTest
import com.welmenia.media.adapter.BaseComponentItemProvider
import com.welmenia.media.news.ui.adapter.layout.component.ComponentHeaderNewsProvider
import com.welmenia.media.news.ui.adapter.layout.component.ComponentKingKongVerticalProvider
import com.welmenia.media.news.ui.adapter.layout.component.ComponentTopMessageProvider
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.style.model.PropValue
import com.welmenia.media.style.utils.FloatWindowUtils
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.widget.marqueeLayout.FlipperMarqueeView
import com.yhao.floatwindow.FloatWindow
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ComponentsTest : AppTest() {

    /**
     * Created once per test instance, so every bind in a test shares one activity, and each bind
     * replaces its content view.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** Hosts [provider] as the column list does, and binds [item]; the row's view comes back. */
    private fun bind(provider: BaseComponentItemProvider<ComponentStyleModel, *>, item: ComponentStyleModel): View {
        // The adapter reports the provider's own view type for every position, so the one
        // registered provider builds each row.
        val adapter = object : BaseProviderMultiAdapter<ComponentStyleModel>(mutableListOf(item)) {
            init {
                addItemProvider(provider)
            }

            override fun getItemType(data: List<ComponentStyleModel>, position: Int) = provider.itemViewType
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        // Measuring and laying out by hand at 720 by 2000 makes the RecyclerView create its first
        // child. Without this pass, getChildAt(0) would have no row to return.
        list.measure(0, 0)
        list.layout(0, 0, 720, 2000)
        return list.getChildAt(0)
    }

    /**
     * Each entry's jumpId is id- plus its title, so a tapped view's route can be matched to the
     * entry it shows.
     */
    private fun entry(title: String, isTop: Boolean? = null) = DataListModel(isTop = isTop, title = title, jumpId = "id-$title", jumpType = "1")

    private fun tapped(view: View): String? {
        routed.clear()
        view.performClick()
        idleUntil { routed.isNotEmpty() }
        // single fails if the click produced more than one route.
        return routed.single().extras.getString("jumpId")
    }

    /**
     * The marquee is the first child of the container with the given id.
     */
    private fun View.marquee(id: Int) = findViewById<ViewGroup>(id).getChildAt(0) as FlipperMarqueeView

    @Test
    fun headerNewsSplitsTopEntriesAndOpensTheTappedOne() {
        // With uiStyle 2, the entries are split across two marquees of two children each. Tapping
        // the second child of the first marquee opens A, and tapping that of the second opens C.
        // The header icon opens the component's own jumpId, and the divider is hidden.
        MMKVTenantOwner.uiStyle = 2
        val row = bind(ComponentHeaderNewsProvider(activity, "c1", "首页"), ComponentStyleModel(propValue = PropValue(
            jumpId = "header", dataList = listOf(entry("A", true), entry("B", false), entry("C")))))
        val top = row.marquee(R.id.marquee1)
        val second = row.marquee(R.id.marquee2)
        assertEquals(2, top.childCount)
        assertEquals(2, second.childCount)
        assertEquals("id-A", tapped(top.getChildAt(1)))
        assertEquals("id-C", tapped(second.getChildAt(1)))
        assertEquals("header", tapped(row.findViewById(R.id.ivIcon)))
        assertEquals(View.GONE, row.findViewById<View>(R.id.componentDivider).visibility)
    }

    @Test
    fun kingKongCapsItsGridAndRoutesMoreByJumpType() {
        val entries = (1..6).map { entry("E$it") }
        fun kingKong(rowCount: String, jumpType: String?) = bind(ComponentKingKongVerticalProvider("c1", "首页"),
            ComponentStyleModel(id = "k1", propValue = PropValue(style = 4, rowCount = rowCount, showMore = true, jumpType = jumpType, jumpId = "more", dataList = entries)))
        // With six entries and style 4, rowCount 1 shows four of them in the grid and rowCount 2
        // shows all six. With a null jumpType, More routes to /news/jinGang with itemCountRow 4.
        // With jumpType 1, More routes by the component's jumpId instead.
        val row = kingKong("1", null)
        val grid = row.findViewById<RecyclerView>(R.id.cusRecycleView)
        assertEquals(4, grid.adapter!!.itemCount)
        assertEquals(6, kingKong("2", "5").findViewById<RecyclerView>(R.id.cusRecycleView).adapter!!.itemCount)
        tapped(row.findViewById(R.id.tvMore))
        assertEquals("/news/jinGang", routed.single().simpleUrl)
        assertEquals(4, routed.single().extras.getInt("itemCountRow"))
        assertEquals("more", tapped(kingKong("1", "1").findViewById(R.id.tvMore)))
        // Counting the events before the tap lets the check see only the one event this tap added,
        // which must name E2.
        val events = StatisticsManager.getInstance().events.size
        assertEquals("id-E2", tapped(grid.getChildAt(1)))
        assertTrue(StatisticsManager.getInstance().events.drop(events).single().contains("name=E2"))
    }

    @Test
    fun topMessagesShowOneMarqueeRowPerGroupOrHideWhenEmpty() {
        val provider = ComponentTopMessageProvider(activity, "c1", "首页")
        // A group without a contentList counts as empty: the title and the divider are both
        // hidden.
        val empty = bind(provider, ComponentStyleModel(propValue = PropValue(dataList = listOf(DataListModel(name = "g")))))
        assertEquals(View.GONE, empty.findViewById<View>(R.id.tvTitle).visibility)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.componentDivider).visibility)
        val groups = listOf(
            DataListModel(name = "g1", scrollAnimation = 1, contentList = listOf(entry("X"))),
            DataListModel(name = "g2", topMessageIcon = "icon.png", contentList = listOf(entry("Y"), entry("Z"))))
        // Two groups give two rows in llContainer. The first, with scrollAnimation 1, shows its
        // dot, and the second, which has an icon, shows its picture.
        val row = bind(provider, ComponentStyleModel(propValue = PropValue(style = 1, showListTitle = true, listTitle = "快讯", dataList = groups)))
        val rows = row.findViewById<ViewGroup>(R.id.llContainer)
        assertEquals("快讯", row.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(2, rows.childCount)
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.viewDot).visibility)
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.ivPic).visibility)
        val marquee = rows.getChildAt(0).findViewById<FlipperMarqueeView>(R.id.marquee)
        assertEquals("id-X", tapped(marquee.getChildAt(1)))
        // The marquee's analytics tag carries fromPagePath, built from the page name given to the
        // provider followed by the entry title.
        assertTrue(marquee.getTag(R.id.tag_analytic_data).toString().contains("fromPagePath=首页X"))
        // the same row, rebound to a component with no entries, keeps none of the old rows
        val list = row.parent as RecyclerView
        (list.adapter as BaseProviderMultiAdapter<ComponentStyleModel>).setList(listOf(ComponentStyleModel(propValue = PropValue(dataList = listOf(DataListModel(name = "g"))))))
        // setList rebinds the same row, and a fresh layout pass is needed before the rebound row's
        // children can be read.
        list.measure(0, 0)
        list.layout(0, 0, 720, 2000)
        assertEquals(0, (list.getChildAt(0).findViewById<ViewGroup>(R.id.llContainer)).childCount)
    }

    @Test
    fun marqueesFlipByOrientationAndNoneStaysStill() {
        val items = listOf("a", "b").map { FlipperMarqueeView.MarqueeItem(it, it, 0) }
        // Each orientation gets a new flipper. After 4 s, HORIZONTAL and VERTICAL have moved to
        // child 1, while NONE stays on child 0.
        for ((orientation, flips) in listOf(FlipperMarqueeView.NONE to false, FlipperMarqueeView.HORIZONTAL to true, FlipperMarqueeView.VERTICAL to true)) {
            val flipper = FlipperMarqueeView(activity).apply { setOrientation(orientation) }
            activity.setContentView(flipper)
            flipper.setData(items) {}
            flipper.start()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertEquals(flips, flipper.displayedChild == 1)
        }
        // started again with new data, only the new loop flips: 3 s after the restart
        val flipper = FlipperMarqueeView(activity).apply { setOrientation(FlipperMarqueeView.VERTICAL) }
        activity.setContentView(flipper)
        flipper.setData(items) {}
        flipper.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        flipper.setData(items) {}
        flipper.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At this point the first start was 4 s ago but the restart only 2 s ago, and nothing has
        // flipped. Another 1.5 s later, 3.5 s after the restart, the flip has happened, so the
        // first loop's pending flip is gone.
        assertEquals(0, flipper.displayedChild)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(1, flipper.displayedChild)
    }

    @Test
    fun theTrackerWindowShowsWhatIsTracked() {
        // Once the tracker window is set up, one tracked click shows as one item in its list. The
        // recorded event line holds that click's id and name.
        FloatWindowUtils.getInstance().initTrackerFloatWindow(RuntimeEnvironment.getApplication())
        StatisticsManager.getInstance().trackerKeyPositionClick(2, context = "n1", itemName = "标题")
        val list = FloatWindow.get("tracker")!!.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(StatisticsManager.getInstance().events.last().contains("id=n1 name=标题"))
    }
}
