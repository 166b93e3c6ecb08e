/*
 * Switches the app between tenants and reacts to location changes that may call for a switch.
 * changeTenant stores the new tenant and passes a matching locale to LazyInitializer.relaunch,
 * either directly when logged out or after a silent re-registration when logged in. It then resets
 * tenant-scoped navigation, style, font and playback settings and stops music. locationChange
 * looks up the tenant for a new area code and either records the code or asks the user before
 * calling changeTenant.
 */
package com.welmenia.media.style.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.EncodeUtils
import com.welmenia.media.extensions.applicationContext
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.R
import com.welmenia.media.style.api.DefaultApi
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.music.MusicPlayerManager
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.utils.UserSaved
import com.youzan.androidsdk.YouzanSDK
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

object SwitchTenantHelper {

    /**
     * adCode defaults to "-1" and is stored on every call, so a later locationChange with a real
     * code still sees a difference and runs a lookup.
     */
    fun changeTenant(context: Context, lifecycleOwner: LifecycleOwner, newTenant: String, adCode: String = "-1") {
        //未登录
        if (!UserSaved.isLogin()) {
            MMKVAppSettings.tenant = newTenant
            applyLanguage(newTenant)
            MMKVTenantOwner.clear()
        } else {
            // When logged in, the tenant is stored only inside the silentRegister callback, so the
            // resets below run before the new tenant is saved.
            lifecycleOwner.lifecycleScope.launch {
                DefaultApi.silentRegister(newTenant, {
                    DialogManager.wait(context)
                }) {
                    MMKVAppSettings.tenant = newTenant
                    DialogManager.waitDismiss()
                    applyLanguage(newTenant)
                    it?.also { userInfo ->
                        UserSaved.saveUserInfo(userInfo)
                    }
                    // The Youzan session is ended only when the SDK reports it is ready.
                    if (YouzanSDK.isReady()) {
                        YouzanSDK.userLogout(applicationContext())
                    }
                }
            }
        }
        MMKVAppSettings.adCode = adCode
        MMKVTenantOwner.bottom_navigate_id = null
        MMKVTenantOwner.uiStyle = 1
        MMKVAppSettings.userSetFont = false
        MMKVTenantOwner.playingAtMusicId = null
        MMKVTenantOwner.playType = 0
        MMKVTenantOwner.playAlbum = false
        // The playlist is cleared in a coroutine, so it may finish after stopMusic returns.
        lifecycleOwner.lifecycleScope.launch {
            MusicPlayerManager.clearDatabasePlaylist()
        }
        MusicPlayerManager.closeNotification()
        MusicPlayerManager.stopMusic()
    }

    fun locationChange(context: Context, lifecycleOwner: LifecycleOwner, location: AMapLocation) {
        // An empty or unchanged area code skips the lookup entirely, so repeated updates from the
        // same area do nothing.
        if (location.adCode.isNotEmpty() && MMKVAppSettings.adCode != location.adCode) {
            lifecycleOwner.lifecycleScope.launch {
                DefaultApi.getTenantByAreaCode(location.adCode).collectLatest {
                    when {
                        // The tenant code from the lookup is Base64-encoded before the comparison,
                        // matching the encoded form that changeTenant receives.
                        GlobalConfig.getInstance().tenant == EncodeUtils.base64Encode2String(it?.code?.toByteArray()) -> {
                            //记录高德地图行政代码
                            MMKVAppSettings.adCode = location.adCode
                        }
                        else -> {
                            //切换租户
                            DialogManager.showMessageDialog(
                                context,
                                context.getString(R.string.news_where_in) + location.city + "-" + location.district + "," + context.getString(R.string.news_change_to_app),
                                negativeListener = {
                                    changeTenant(
                                        context,
                                        lifecycleOwner,
                                        EncodeUtils.base64Encode2String(it?.code?.toByteArray()),
                                        location.adCode
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Only the one tenant value listed gets the "bo" language; every other tenant gets "zh", both
     * with the China country code.
     */
    private fun applyLanguage(newTenant: String) {
        LazyInitializer.relaunch(
            when (newTenant) {
                "YTMyMDA=" -> Locale("bo", Locale.CHINA.country)
                else -> Locale("zh", Locale.CHINA.country)
            }
        )
    }

}
