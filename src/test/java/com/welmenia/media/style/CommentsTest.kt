/*
 * Exercises the comment row provider, the like helper and the statistics merger. bind places
 * comment rows in a real RecyclerView on a bare activity, so each row's texts, reply button and
 * reply dialog can be checked. The tests read what the test server recorded through writes to see
 * which requests reached the backend.
 */
package com.welmenia.media.style

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.AppTest
import com.welmenia.media.model.UserInfo
import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.news.viewmodels.MediaInfoStatisticsMerger
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.EventLikeModel
import com.welmenia.media.style.model.GroupStatistics
import com.welmenia.media.style.model.GroupStatisticsVO
import com.welmenia.media.style.ui.adapter.comment.ApplyCommentProvider
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.widget.superLike.LikeUpdateHelper
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.UserSaved
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class CommentsTest : AppTest() {

    /**
     * Built on first use and shared by all tests in one instance; bind and the like test each
     * replace its content view.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * The name becomes 用户 plus the user id, and the content defaults to 评论 plus the id. The time
     * is fixed so the row's date-only display can be checked as 2020-01-02.
     */
    private fun comment(id: String, userId: String, content: String = "评论$id") =
        CommentList(id, userId, "用户$userId", null, content, "2020-01-02 03:04:05")

    /** Binds the comments as a comment list does; the adapter and its rows come back. */
    private fun bind(publisherId: String?, vararg comments: CommentList): Pair<BaseProviderMultiAdapter<CommentList>, RecyclerView> {
        // Every row gets item type 1, so this single provider binds all rows, tied to content id
        // c9 and the given publisher.
        val adapter = object : BaseProviderMultiAdapter<CommentList>(comments.toMutableList()) {
            init {
                addItemProvider(ApplyCommentProvider(1, R.layout.app_common_item_20, "c9", publisherId))
            }

            override fun getItemType(data: List<CommentList>, position: Int) = 1
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        // Attached and laid out at 720 by 3000 so that the rows exist as children before
        // getChildAt is used.
        activity.setContentView(list)
        list.measure(0, 0)
        list.layout(0, 0, 720, 3000)
        return adapter to list
    }

    private fun RecyclerView.reply(row: Int) = getChildAt(row).findViewById<TextView>(R.id.tvApplyQuestioning)

    @Test
    fun thePublisherRepliesToTheLastCommentOfSomeoneElse() {
        UserSaved.saveUserInfo(UserInfo("pub", "t"))
        val (adapter, list) = bind("pub", comment("1", "u1"), comment("2", "u2", "长".repeat(100)))
        val first = list.getChildAt(0)
        assertEquals("用户u1", first.findViewById<TextView>(R.id.commentName).text)
        assertEquals("评论1", first.findViewById<TextView>(R.id.atlasMessage).text.toString())
        assertEquals("2020-01-02", first.findViewById<TextView>(R.id.tvCommentTime).text)
        // Row 0 is from another user but is not the last comment, so it gets no reply button.
        assertEquals(View.GONE, list.reply(0).visibility)
        // The 100-character comment is cut and ends with the expand marker, yet the quote sent
        // below is its full text.
        assertTrue(list.getChildAt(1).findViewById<TextView>(R.id.atlasMessage).text.endsWith("… 展开"))
        val reply = list.reply(1)
        assertEquals(View.VISIBLE, reply.visibility)
        assertEquals(SkinTheme.colorPrimary(), reply.currentTextColor)
        // The reply opens the bottom input dialog. Sending posts a reply of type 4 quoting the
        // comment and appends the reply to the adapter, which then holds three items.
        reply.performClick()
        BottomInputDialog.current!!.apply {
            input.setText("谢谢")
            send.performClick()
        }
        idleUntil { adapter.data.size == 3 }
        assertEquals(mapOf("contentId" to "c9", "content" to "谢谢", "quote" to "长".repeat(100), "type" to "4"),
            writes("api/comment/reply").single())
        assertEquals("谢谢", adapter.data.last().content)
    }

    @Test
    fun noReplyForAnotherUserOrOnesOwnComment() {
        UserSaved.saveUserInfo(UserInfo("pub", "t"))
        // A publisher other than the signed-in user, or the publisher's own comment, gets no reply
        // button.
        assertEquals(View.GONE, bind("other", comment("1", "u1")).second.reply(0).visibility)
        assertEquals(View.GONE, bind("pub", comment("1", "pub")).second.reply(0).visibility)
    }

    @Test
    fun aLikeReachesTheServerThenIsPostedAndEarnsPoints() {
        val posted = mutableListOf<EventLikeModel>()
        LiveEventBus.get("like_done", EventLikeModel::class.java).observeForever { posted += it }
        val view = View(activity).also { activity.setContentView(it) }
        // A like with a view is expected to post one like_done event carrying the count as text,
        // and to write both the content like and an integral like.
        LikeUpdateHelper(activity, "n1", "新闻", 1).commit(likeCount = 5, isLike = true, view = view)
        idleUntil { posted.isNotEmpty() && writes("api/integral/like").isNotEmpty() }
        assertEquals(EventLikeModel("n1", true, "5"), posted.single())
        assertEquals("true", writes("api/content/like").single()["isLike"])
        // Of the next three commits, the test expects only the unlike of n1 to reach the server
        // and post an event. The one without a view and the one with a null id send nothing, and
        // the unlike earns no second integral write.
        LikeUpdateHelper(activity, "n1", "新闻", 1).commit(likeCount = 4, isLike = false, view = view)
        LikeUpdateHelper(activity, "n2", "新闻", 1).commit(likeCount = 1, isLike = true)
        LikeUpdateHelper(activity, null, "新闻", 1).commit(likeCount = 1, isLike = true, view = view)
        idleUntil { posted.size == 2 }
        assertEquals(EventLikeModel("n1", false, "4"), posted.last())
        assertEquals(listOf("n1", "n1"), writes("api/content/like").map { it["contentId"] })
        assertEquals(1, writes("api/integral/like").size)
    }

    @Test
    fun statisticsOverlayTheMediaInfo() = runBlocking {
        val model = MediaInfoModel("m1", fansCount = 1, isFans = true, likeCount = 2, topCount = 3)
        // Worked case: the entry's 10 and 20 replace fansCount and likeCount, its null clears
        // topCount, and isFans stays true. With no entry, isFans becomes false and the counts are
        // kept.
        val merged = MediaInfoStatisticsMerger()(model, listOf(GroupStatistics(GroupStatisticsVO(10, true, 20, null))))
        assertEquals(model.copy(fansCount = 10, likeCount = 20, topCount = null), merged)
        assertEquals(model.copy(isFans = false), MediaInfoStatisticsMerger()(model, emptyList()))
    }
}
