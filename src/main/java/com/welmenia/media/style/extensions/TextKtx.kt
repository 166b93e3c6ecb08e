package com.welmenia.media.style.extensions

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.welmenia.media.theme.SkinTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val MINUTE = 60_000L
private const val HOUR = 60 * MINUTE
private const val DAY = 24 * HOUR

/**
 * A time "yyyy-MM-dd HH:mm:ss" as it is shown: 刚刚, N分钟前, N小时前, then MM-dd this year and
 * yyyy-MM-dd before; a time that can't be read is shown as it is.
 */
fun formatTime(time: String?, now: Long = System.currentTimeMillis()): String {
    val date = time?.let { runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(it) }.getOrNull() }
        ?: return time.orEmpty()
    val passed = now - date.time
    return when {
        passed < MINUTE -> "刚刚"
        passed < HOUR -> "${passed / MINUTE}分钟前"
        passed < DAY -> "${passed / HOUR}小时前"
        SimpleDateFormat("yyyy", Locale.CHINA).let { it.format(date) == it.format(Date(now)) } ->
            SimpleDateFormat("MM-dd", Locale.CHINA).format(date)
        else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }
}

/** Links and clickable spans in the skin's primary colour. */
fun TextView.spannableViewColor() = setLinkTextColor(SkinTheme.colorPrimary())

/** Clickable spans take taps. */
fun TextView.spannableViewClicked() {
    movementMethod = LinkMovementMethod.getInstance()
}
