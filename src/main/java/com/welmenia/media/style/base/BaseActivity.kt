package com.welmenia.media.style.base

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.BarUtils

/**
 * Every screen's base: the layout is set in onCreate, under a light status bar.
 */
abstract class BaseActivity(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId) {

    /** Light status bar, with the title bar kept below it. */
    fun showTitleBarLightCompat(titleBar: View) {
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.addMarginTopEqualStatusBarHeight(titleBar)
    }

    fun setTitleCompat(titleBar: View, @StringRes title: Int) {
        when (titleBar) {
            is Toolbar -> titleBar.title = getString(title)
            is TextView -> titleBar.text = getString(title)
        }
    }
}
