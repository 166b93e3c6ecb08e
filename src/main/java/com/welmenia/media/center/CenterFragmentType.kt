package com.welmenia.media.center

/**
 * Which page the center's fragment container shows ("fragment_type").
 */
object CenterFragmentType {
    /** 收不到验证码 */
    const val UNABLE_GET_CODE = 1
}
