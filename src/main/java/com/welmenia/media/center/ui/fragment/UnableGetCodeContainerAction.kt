/*
 * Adds to a Postcard a bundle whose "fragment_type" is CenterFragmentType.UNABLE_GET_CODE; being
 * an object, one shared instance serves every call.
 */
package com.welmenia.media.center.ui.fragment

import androidx.core.os.bundleOf

import com.alibaba.android.arouter.facade.Postcard
import com.welmenia.media.center.CenterFragmentType

internal object UnableGetCodeContainerAction : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.with(bundleOf("fragment_type" to CenterFragmentType.UNABLE_GET_CODE))
    }
}
