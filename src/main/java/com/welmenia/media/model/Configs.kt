/*
 * Holds optional display and interaction settings in one parcelable value object, mostly integer
 * flags where 0 means off and 1 means on, plus a few strings, lists and booleans.
 */
package com.welmenia.media.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties; every field is nullable
 * and has no default, so an unset value stays null rather than becoming 0 or false.
 */
@Parcelize
data class Configs(
    val ashNodeId: List<String>?,
    val disclaimerContent: String?,
    val isDisclaimer: Int?, //是否显示免责声明,0不显示1显示
    val canLike: Int?, //是否可点赞,0不可以1可以
    val canComment: Int?, //是否可评论,0不可以1可以
    val copypaste: Int?, //是否可复制,0不可以1可以
    val continuousLike: Int?, //是否连点,0不可以1可以
    val groupReadDataShow: Int?, //是否组内排序显示阅读量,0不显示1显示
    val logOnLike: Int?, //是否登录点赞,0不显示登录点赞1显示登录点赞
    val readDataShow: Int?, //是否显示阅读量,0不显示1显示
    val antiTheftChainAddress: String?, //防盗链地址
    val antiTheftChainKey: String?, //防盗链密钥
    val copyrightNotice: String?, //版权告知模板
    val searchContentTypeList: List<SearchTabModel>?, //搜索栏下列表
    val isQuestionDistribute: Int?, //是否显示问答分发渠道，0不显示、1显示
    val textSearchingSwitch: Boolean?,//是否支持文字搜索
    val mianyangSwitch: Boolean?,
    val readDataIconIsFlame: Int?,//是否将眼睛更换为火焰，0不更换，1更换
    val subjectReadDataShow: Int?,//是否展示阅读量,0不显示，1显示
) : Parcelable
