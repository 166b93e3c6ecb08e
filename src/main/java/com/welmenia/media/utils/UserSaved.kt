package com.welmenia.media.utils

import com.welmenia.media.model.UserInfo

/**
 * The signed-in user, kept in the tenant's store (MMKVHelper.Key.USER_INFO).
 */
object UserSaved {

    fun isLogin(): Boolean = !MMKVHelper.getInstance().getUserInfo()?.token.isNullOrEmpty()

    val userId: String?
        get() = MMKVHelper.getInstance().getUserInfo()?.userId

    fun saveUserInfo(userInfo: UserInfo) {
        MMKVHelper.getInstance().setUserInfo(userInfo)
    }
}
