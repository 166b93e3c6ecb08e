/*
 * Puts a help record into an ARouter Postcard: the whole record under "model", its question as
 * "jumpTitle" and its id as "jumpId".
 */
package com.welmenia.media.center.ui.activity

import com.alibaba.android.arouter.facade.Postcard
import com.welmenia.media.center.model.HelpCenterModel

internal class HelpDetailPostcardAction(private val item: HelpCenterModel.Record?) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withParcelable("model", item)
            .withString("jumpTitle", item?.question)
            .withString("jumpId", item?.id)
    }
}
