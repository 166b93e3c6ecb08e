package com.welmenia.media.base

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Base of the view bindings, which are written by hand: no binding generator runs in this build.
 */
abstract class LayoutBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    protected fun <T : View> view(id: Int): T = rootView.findViewById(id)
}
