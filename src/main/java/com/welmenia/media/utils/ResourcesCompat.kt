/*
 * Looks up splash guide images, login and template drawables, and posting-related labels. Each
 * label method reads a configurable string and, when it is empty, falls back to one default string
 * or two joined together.
 */
package com.welmenia.media.utils

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ResourceUtils
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.toText

/**
 * 闪屏页图片及文案等资源的获取
 */
object ResourcesCompat {
    /**
     * 获取引导页图片资源
     */
    @JvmStatic
    fun getLauncherGuideList(): List<Int> = with(mutableListOf<Int>()) {
        // Only names start1 through start10 are tried; a missing one (id 0) is skipped without
        // ending the loop, so gaps are allowed and the list keeps numeric order.
        for (i in 1..10) {
            val id = ResourceUtils.getDrawableIdByName("start$i")
            if (id != 0) {
                add(id)
            }
        }
        toList()
    }


    /**
     * 此处为一键登录页面logo
     */
    fun getAttrLogoDrawable(): Drawable? = try {
        // Any exception from the lookup or the conversion yields null instead of a drawable.
        ResourceUtils.getDrawableIdByName("pic_logo_login_attribution").toDrawable()
    } catch (e: Exception) {
        null
    }

    /**
     * 模板顶部图片
     */
    fun getTemplateTopPic(): Drawable? = try {
        ResourceUtils.getDrawableIdByName("pic_tc").toDrawable()
    } catch (e: Exception) {
        null
    }


    fun publishPostingString(): String =
        R.string.txt_publish_posting_string.toText().ifEmpty { R.string.str_publish_social_title.toText() }


    fun publishMallPostString(): String =
        R.string.txt_publish_post_string.toText().ifEmpty { R.string.mall_social.toText() }


    fun mallPostString(): String =
        R.string.txt_posting_string.toText().ifEmpty { R.string.mall_social.toText() }

    fun postingString(): String =
        R.string.txt_posting_string.toText().ifEmpty { R.string.center_post.toText() }


    /**
     * Unlike the others, a non-empty custom label is prefixed: platform_str_my followed by
     * txt_posting_string.
     */
    fun myPostingString(): String =
        if (R.string.txt_posting_string.toText().isEmpty()) R.string.platform_str_my_post.toText()
        else R.string.platform_str_my.toText() + R.string.txt_posting_string.toText()

    fun myAdviceString(): String =
        R.string.txt_advice_string.toText()
            .ifEmpty { R.string.mall_report.toText() + R.string.txt_report_text.toText() }

    fun personAdviceString(): String =
        R.string.txt_person_advice_string.toText()
            .ifEmpty { R.string.txt_news.toText() + R.string.txt_report_text.toText() }

}
