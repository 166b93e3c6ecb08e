/*
 * Opens the 金刚区 list page through TheRouter. startJinGang lets the caller fill a JinGangExtend and
 * sends each of its fields as a same-named extra.
 */
package com.welmenia.media.provider.news

import com.therouter.TheRouter

// 金刚区列表
const val ROUTER_NEWS_JIN_GANG = "/news/jinGang"

class JinGangExtend {
    var columnId: String? = null
    var kingKongId: String? = null
    var moduleId: String? = null
    var title: String? = null
    /**
     * Sent with withInt, so an unset count arrives as 0.
     */
    var itemCountRow: Int = 0
}

inline fun startJinGang(block: (JinGangExtend) -> Unit) {
    val extend = JinGangExtend().also(block)
    TheRouter.build(ROUTER_NEWS_JIN_GANG)
        .withString("columnId", extend.columnId)
        .withString("kingKongId", extend.kingKongId)
        .withString("moduleId", extend.moduleId)
        .withString("title", extend.title)
        .withInt("itemCountRow", extend.itemCountRow)
        .navigation()
}
