package com.welmenia.media.widget.refresh

/**
 * Sets the defaults of the app's pull-to-refresh layouts. No screen of this part of the program
 * shows one, so there is nothing to set.
 */
object RefreshLayoutCrater {
    fun create() {
    }
}
