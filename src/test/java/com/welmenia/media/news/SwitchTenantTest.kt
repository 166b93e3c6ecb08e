/*
 * Tests the tenant-switch screen: its city and county map, switching tenants while logged out and
 * logged in, switch prompts triggered by location, and the music DAO whose tables a switch
 * empties. open starts SwitchTenantActivity and waits until the map has a selected city, so each
 * test begins with the map loaded. tapCity turns a grid index into a screen point, sends an
 * ACTION_UP there and idles 500 ms. Results are read back from the stores, GlobalConfig, the
 * default Locale and the server writes recorded by AppTest.
 */
package com.welmenia.media.news

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmenia.mapview.view.MapView
import com.welmenia.media.AppTest
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.UserInfo
import com.welmenia.media.news.ui.main.SwitchTenantActivity
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.music.AlbumInfo
import com.welmenia.media.style.music.MusicInfo
import com.welmenia.media.style.music.MusicPlayerManager
import com.welmenia.media.style.utils.SwitchTenantHelper
import com.welmenia.media.utils.UserSaved
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SwitchTenantTest : AppTest() {

    private fun open() = Robolectric.buildActivity(SwitchTenantActivity::class.java).setup().get()
        .also { a -> idleUntil { a.findViewById<MapView>(R.id.map).selectedCity != null } }

    /** Taps city [index] of the map's 4-column grid at scale 1.3. */
    private fun MapView.tapCity(index: Int) {
        // The cell is the smaller of a quarter of the width and a sixth of the height. index % 4
        // gives the column and index / 4 the row, both counted from the centre, and cell / 2 aims
        // at the middle of the cell. For index 11, x = width/2 + 1.5 cell and y = height/2 - 0.5
        // cell.
        val cell = minOf(width / 4f, height / 6f)
        val x = width / 2f + (index % 4 - 2) * cell + cell / 2
        val y = height / 2f + (index / 4 - 3) * cell + cell / 2
        val time = SystemClock.uptimeMillis()
        // A lone ACTION_UP is sent, with no down event first; the tests below rely on it selecting
        // what lies under the point.
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun theMapZoomsAndShowsTheCountiesOfATappedCity() {
        val activity = open()
        val map = activity.findViewById<MapView>(R.id.map)
        val label = activity.findViewById<TextView>(R.id.tvMapScale)
        // On opening, 成都 is selected and no dialog is showing.
        assertEquals("成都", map.selectedCity)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Nine taps on enlarge reach 4.0X, nine taps on narrow reach 1.0X, and reset returns the
        // scale to 1.3.
        repeat(9) { activity.findViewById<View>(R.id.ivEnlargeMap).performClick() }
        assertEquals("4.0X", label.text)
        repeat(9) { activity.findViewById<View>(R.id.ivNarrowMap).performClick() }
        assertEquals("1.0X", label.text)
        activity.findViewById<View>(R.id.ivReset).performClick()
        assertEquals(1.3f, map.scale)
        // Tapping city 0 lists its two counties and slides the county list up, giving a negative
        // translationY. Tapping city 11 selects 乐山 and brings the list back to 0.
        map.tapCity(0)
        val counties = activity.findViewById<View>(R.id.rlCountyList)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rec).adapter!!.itemCount)
        assertTrue(counties.translationY < 0)
        map.tapCity(11)
        assertEquals("乐山", map.selectedCity)
        assertEquals(0f, counties.translationY)
    }

    @Test
    fun aLoggedOutCountyTapSwitchesTheTenantAndResetsItsState() {
        val activity = open()
        // These values are set away from their defaults so the checks below can show the switch
        // reset them.
        MMKVAppSettings.userSetFont = true
        MMKVTenantOwner.bottom_navigate_id = "2"
        MMKVTenantOwner.uiStyle = 2
        MMKVTenantOwner.playType = 3
        runBlocking {
            MusicPlayerManager.musicDao.insert(MusicInfo("m1"))
            MusicPlayerManager.musicDao.insertAlbum(listOf(AlbumInfo("a1")))
        }
        activity.findViewById<MapView>(R.id.map).tapCity(0)
        @Suppress("UNCHECKED_CAST")
        val adapter = activity.findViewById<RecyclerView>(R.id.rec).adapter as BaseQuickAdapter<Any, *>
        // Calls the adapter's item listener directly with position 1 instead of clicking a
        // laid-out row.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), 1)
        // The switch completes asynchronously, so the test waits for the song table to empty
        // before checking the other state.
        idleUntil { runBlocking { MusicPlayerManager.musicDao.getAll().first().isEmpty() } }
        assertEquals("a3434", GlobalConfig.getInstance().getTenantDecode())
        assertEquals("-1", MMKVAppSettings.adCode)
        assertNull(MMKVTenantOwner.bottom_navigate_id)
        assertEquals(1, MMKVTenantOwner.uiStyle)
        assertFalse(MMKVAppSettings.userSetFont)
        assertEquals(0, MMKVTenantOwner.playType)
        assertEquals("zh", Locale.getDefault().language)
        assertTrue(runBlocking { MusicPlayerManager.musicDao.getAlbum().first().isEmpty() })
    }

    @Test
    fun aLoggedInSwitchRegistersWithTheServerFirst() {
        val activity = open()
        UserSaved.saveUserInfo(UserInfo("u1", "t1"))
        // With a user saved, the switch posts the tenant and userId to silentRegister, and the
        // stored user id becomes 10001. The test waits for the new tenant to be stored before
        // checking.
        SwitchTenantHelper.changeTenant(activity, activity, "YTMyMDA=")
        idleUntil { MMKVAppSettings.tenant == "YTMyMDA=" }
        assertEquals(mapOf("tenant" to "YTMyMDA=", "userId" to "u1"), writes("api/user/silentRegister").single())
        assertEquals("10001", UserSaved.userId)
        // After this switch the default language is bo, whereas the logged-out switch above leaves
        // zh.
        assertEquals("bo", Locale.getDefault().language)
    }

    @Test
    fun aLocationRecordsItsAreaOrAsksToSwitchToItsTenant() {
        val activity = open()
        val dialog = ShadowDialog.getLatestDialog()
        fun locate(adCode: String) = SwitchTenantHelper.locationChange(activity, activity,
            AMapLocation("").apply { this.adCode = adCode; city = "成都市"; district = "青羊区" })
        // Code 510104 is only recorded as the area, with no new dialog. Code 510105 opens a prompt
        // naming the city and the district.
        locate("510104")
        idleUntil { MMKVAppSettings.adCode == "510104" }
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        locate("510105")
        idleUntil { ShadowDialog.getLatestDialog() !== dialog }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("您当前位于成都市-青羊区,是否切换到当地客户端？", ask.findViewById<TextView>(android.R.id.message)!!.text)
        // After the negative button, the tenant decodes to a3434 and 510105 is stored as the area.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a3434", GlobalConfig.getInstance().getTenantDecode())
        assertEquals("510105", MMKVAppSettings.adCode)
        // Repeating the stored code, or passing an empty one, opens no new dialog.
        locate("510105")
        locate("")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() === ask)
    }

    @Test
    fun musicDaoKeepsOneRowPerSongAndSortsByDate() = runBlocking {
        val dao = MusicPlayerManager.musicDao
        dao.insertList(listOf(MusicInfo("s1", createDate = 1), MusicInfo("s2", createDate = 3), MusicInfo("s3", createDate = 2)))
        dao.insert(MusicInfo("s1", songName = "new", createDate = 4))
        assertEquals(listOf("s1", "s2", "s3"), dao.getSortedAll().first().map { it.songId })
        assertEquals("new", dao.getById("s1")?.songName)
        // update and deleteById each return the number of rows they changed, which is one here;
        // deleteAll returns the two rows it removed.
        assertEquals(1, dao.update(MusicInfo("s2", songName = "up", createDate = 3)))
        assertEquals("up", dao.getById("s2")?.songName)
        assertEquals(1, dao.deleteById("s3"))
        assertEquals(2, dao.getAll().first().size)
        assertEquals(2, dao.deleteAll())
        // The repeated a1 album replaces the first one, so two rows remain. After a1 is deleted,
        // deleteAlbum clears the one row left.
        dao.insertAlbum(listOf(AlbumInfo("a1"), AlbumInfo("a2"), AlbumInfo("a1", songName = "x")))
        assertEquals(2, dao.getAlbum().first().size)
        assertEquals(1, dao.updateAlbum(AlbumInfo("a2", songName = "y")))
        assertEquals(1, dao.deleteAlbumById("a1"))
        assertEquals(1, dao.deleteAlbum())
    }
}
