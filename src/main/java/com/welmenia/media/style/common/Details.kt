package com.welmenia.media.style.common

import android.content.Context
import com.therouter.TheRouter
import com.welmenia.media.provider.video.ROUTER_VIDEO_DETAIL

const val ROUTER_NEWS_DETAIL = "/news/detail"
const val ROUTER_LIVE_DETAIL = "/live/detail"
const val ROUTER_WEB = "/web/main"

/** jumpContentType 2: 视频 */
private const val CONTENT_TYPE_VIDEO = 2

/** 跳转类型: 2 opens jumpUrl in the web page */
private const val JUMP_TYPE_LINK = "2"

/**
 * 阅读量上报的页面: navigating to one of these reports its read count.
 */
val PATH_INTERCEPTOR_READING_VOLUME = listOf(ROUTER_NEWS_DETAIL, ROUTER_VIDEO_DETAIL)

/**
 * 详情跳转: a link opens the web page, a live appointment (type) its live page, any other content
 * its detail page, with the content type as an Int "contentType".
 */
fun startDetails(
    activity: Context,
    jumpType: String? = null,
    jumpContentType: String? = null,
    jumpId: String? = null,
    jumpUrl: String? = null,
    name: String? = null,
    type: String? = null,
    detailId: String? = null,
    liveState: String? = null,
    imgUrl1: String? = null,
    batchCode: String? = null,
) {
    val contentType = jumpContentType?.toIntOrNull() ?: -1
    val path = when {
        jumpType == JUMP_TYPE_LINK -> ROUTER_WEB
        type != null -> ROUTER_LIVE_DETAIL
        contentType == CONTENT_TYPE_VIDEO -> ROUTER_VIDEO_DETAIL
        else -> ROUTER_NEWS_DETAIL
    }
    TheRouter.build(path)
        .withString("jumpType", jumpType)
        .withInt("contentType", contentType)
        .withString("jumpId", jumpId ?: detailId)
        .withString("jumpUrl", jumpUrl)
        .withString("jumpTitle", name)
        .withString("type", type)
        .withString("liveState", liveState)
        .withString("imgUrl1", imgUrl1)
        .withString("batchCode", batchCode)
        .navigation(activity)
}
