/*
 * Gives the like widget a DefaultViewModel typed as its interface.
 */
package com.welmenia.media.style.widget.superLike

import com.welmenia.media.style.api.DefaultViewModel
import com.welmenia.media.style.api.DefaultViewModelInterface

internal fun createViewModel(): DefaultViewModelInterface = DefaultViewModel()
