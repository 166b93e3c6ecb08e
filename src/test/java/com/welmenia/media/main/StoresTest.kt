/*
 * Tests the key-value stores reached through MMKVHelper, MMKVTenantOwner and MMKVAppSettings, and
 * the config load that fills them from the test server. Tests that load configs first wait for
 * start-up's own preload, so its writes cannot land on top of the values a test has just set. load
 * turns the two callbacks of loadConfigs into a return value by running the looper until either
 * one fires. server.setAnswer swaps one endpoint's reply to drive the failure cases.
 */
package com.welmenia.media.main

import com.welmenia.media.AppTest
import com.welmenia.media.global.Configuration
import com.welmenia.media.main.viewmodels.loadConfigs
import com.welmenia.media.model.SkinModel
import com.welmenia.media.model.UserInfo
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.FontUtils
import com.welmenia.media.utils.MMKVHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StoresTest : AppTest() {
    /**
     * A getter rather than a stored value, so each use calls getInstance again instead of keeping
     * one instance for the whole test.
     */
    private val helper get() = MMKVHelper.getInstance()

    @Test
    fun eachTenantHasItsOwnStore() {
        helper.initMMKV("T1")
        helper.setFontSize(120)
        helper.setUserInfo(UserInfo("u1", "t"))
        // T2 has never been written, so it reads the default font size of 100 and no user.
        // Switching back to T1 finds 120 and u1, which shows the values are kept per tenant.
        helper.initMMKV("T2")
        assertEquals(100, helper.getFontSize())
        assertNull(helper.getUserInfo())
        helper.initMMKV("T1")
        assertEquals(120, helper.getFontSize())
        assertEquals("u1", helper.getUserInfo()?.userId)
    }

    @Test
    fun searchRecordsAreNewestFirstWithoutRepeatsTenAtMost() {
        (1..12).forEach { helper.putSearchRecord("k$it") }
        // After twelve puts, the list holds k12 down to k3. Putting k5 again moves it to the front
        // instead of adding a copy. With the cap of ten, k1 and k2 are already gone, so the list
        // is k5, then k12 down to k6, then k4 and k3.
        helper.putSearchRecord("k5")
        assertEquals(listOf("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3"), helper.getSearchRecord())
        // The object search records follow the same rule: the repeated a moves to the front,
        // leaving only two entries.
        helper.putObjectSearchRecord("a")
        helper.putObjectSearchRecord("b")
        helper.putObjectSearchRecord("a")
        assertEquals(listOf("a", "b"), helper.getObjectSearchRecord())
    }

    @Test
    fun clearRemovesOnlyTheUserKeys() {
        helper.putSearchRecord("k")
        helper.setUserInfo(UserInfo("u1", "t"))
        helper.setMyIntegral(5)
        helper.setSkin(SkinModel("#000000"))
        helper.setAgreementVersion("2")
        // clear removes the search records, the user info and the points. The skin, the agreement
        // version and the domain survive, and the domain still equals the test server's base URL.
        helper.clear()
        assertNull(helper.getSearchRecord())
        assertNull(helper.getUserInfo())
        assertEquals(0, helper.getMyIntegral())
        assertEquals("#000000", helper.getSkin()?.themeColor)
        assertEquals("2", helper.getAgreementVersion())
        assertEquals(server.baseUrl, helper.getDomain())
    }

    @Test
    fun settingsStoresShareTheirKeysAndValues() {
        // Writing through MMKVTenantOwner and reading through MMKVHelper shows both use the same
        // key. The font flag is checked in both directions, with FontUtils reading and writing
        // MMKVAppSettings' value.
        MMKVTenantOwner.skin = SkinModel("#123456")
        assertEquals("#123456", helper.getSkin()?.themeColor)
        MMKVTenantOwner.preferences_bottom = "[]"
        assertEquals("[]", helper.getBottomColumns())
        MMKVAppSettings.userSetFont = true
        assertTrue(FontUtils.isUserSetFont)
        FontUtils.isUserSetFont = false
        assertFalse(MMKVAppSettings.userSetFont)
    }

    /**
     * done turns true on either callback, and idleUntil runs the looper until it does. The error
     * is returned, or null when loading succeeded.
     */
    private fun load(): Throwable? {
        var done = false
        var error: Throwable? = null
        LazyInitializer.appScope.loadConfigs({ done = true }) { error = it; done = true }
        idleUntil { done }
        return error
    }

    /** Lets start-up's own preload finish first. */
    private fun afterStartUp() = idleUntil { MMKVTenantOwner.skin != null }

    @Test
    fun loadConfigsStoresLogoConfigTemplateTabsAndSkin() {
        afterStartUp()
        // Clearing the skin after start-up's preload means any skin seen afterwards comes from
        // this load.
        MMKVTenantOwner.skin = null
        assertNull(load())
        // The configs and the logo may be stored after the success callback has run, so the test
        // waits for both before reading them.
        idleUntil { Configuration.getInstance().mConfigs != null && MMKVTenantOwner.logo != null }
        assertEquals("logo/about.png", MMKVTenantOwner.logo?.aboutUsLogo)
        assertTrue(MMKVTenantOwner.templateModel!!.contains("\"id\":\"3\""))
        assertEquals("1", MMKVTenantOwner.bottom_navigate_id)
        assertEquals(1, MMKVTenantOwner.uiStyle)
        assertTrue(MMKVTenantOwner.preferences_bottom!!.contains("\"id\":\"12\""))
        // Besides the tenant store, the load sets SkinTheme's current skin and FontUtils' font
        // flag and font type.
        assertEquals("#E60012", SkinTheme.skin?.themeColor)
        assertTrue(FontUtils.isUserSetFont)
        assertEquals(0, FontUtils.fontType)
    }

    @Test
    fun aSavedEnabledTemplateIsKeptAndAnyOtherReset() {
        afterStartUp()
        // With isInitialInstall false, a saved bottom_navigate_id of 2 is kept through the load,
        // and style 2 is stored along with its bottom columns (id 22) and its skin.
        MMKVAppSettings.isInitialInstall = false
        MMKVTenantOwner.bottom_navigate_id = "2"
        load()
        assertEquals("2", MMKVTenantOwner.bottom_navigate_id)
        assertEquals(2, MMKVTenantOwner.uiStyle)
        assertTrue(MMKVTenantOwner.preferences_bottom!!.contains("\"id\":\"22\""))
        assertEquals("#1E6FD9", MMKVTenantOwner.skin?.themeColor)
        // A saved id of 3 does not survive the load: it falls back to 1, with style 1.
        MMKVTenantOwner.bottom_navigate_id = "3"
        load()
        assertEquals("1", MMKVTenantOwner.bottom_navigate_id)
        assertEquals(1, MMKVTenantOwner.uiStyle)
    }

    @Test
    fun aFailedSkinAnswerStoresTheDefaultSkin() {
        afterStartUp()
        // A 500 from the skin endpoint still leaves a stored skin, which is the default SkinModel.
        server.setAnswer("api/template/skin", """{"code":500}""")
        load()
        assertEquals(SkinModel(), MMKVTenantOwner.skin)
    }

    @Test
    fun aFailedTemplateRequestReachesOnError() {
        afterStartUp()
        // A 500 on the template list makes load return an error carrying the reply's message
        // field.
        server.setAnswer("api/template/list", """{"code":500,"message":"down"}""")
        assertEquals("down", load()?.message)
    }
}
