/*
 * Defines route paths for the video screens, each paired with an inline helper that builds a
 * TheRouter request for that path and applies the caller's Navigator block, for example to add
 * extras. The fragment helper returns the Fragment it creates. The rest start navigation and
 * return nothing.
 */
package com.welmenia.media.provider.video

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

// 抖音 Fragment
const val ROUTER_VIDEO_TIKTOK_FRAGMENT = "/video/tiktokFragment"
/**
 * Throws a NullPointerException when createFragment returns null, because of the non-null
 * assertion.
 */
inline fun startTikTokFragment(crossinline block: Navigator.() -> Unit): Fragment = TheRouter.build(ROUTER_VIDEO_TIKTOK_FRAGMENT).apply(block).createFragment()!!

// 抖音列表页
const val ROUTER_VIDEO_LIST = "/video/tiktokActivity"
/**
 * The empty default block lets callers start this screen with no extras, as in startTikTok().
 */
inline fun startTikTok(crossinline block: Navigator.() -> Unit = { }) {
  TheRouter.build(ROUTER_VIDEO_LIST).apply(block).navigation()
}

// 单个抖音
const val ROUTER_VIDEO_TIKTOK_DETAIL = "/video/tiktokDetail"
inline fun startVideoSingleTikTok(crossinline block: Navigator.() -> Unit = { }) {
  TheRouter.build(ROUTER_VIDEO_TIKTOK_DETAIL).apply(block).navigation()
}

// 视频详情
const val ROUTER_VIDEO_DETAIL = "/video/detail"
inline fun startVideoDetail(crossinline block: Navigator.() -> Unit) {
  TheRouter.build(ROUTER_VIDEO_DETAIL).apply(block).navigation()
}

// 视频广告
const val ROUTER_VIDEO_AD = "/video/ad"
inline fun startVideoAd(crossinline block: Navigator.() -> Unit = { }) {
  TheRouter.build(ROUTER_VIDEO_AD).apply(block).navigation()
}
