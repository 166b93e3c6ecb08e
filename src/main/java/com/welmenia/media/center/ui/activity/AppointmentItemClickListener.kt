/*
 * Opens the detail page for a tapped appointment record, with fixed liveState and type codes.
 */
package com.welmenia.media.center.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welmenia.media.center.model.AppointmentModel
import com.welmenia.media.style.common.startDetails

class AppointmentItemClickListener(

    private val itemAdapter: BaseQuickAdapter<*, *>,

    private val activity: AppointmentActivity

) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item comes from the constructor's adapter, not the callback's. An out-of-range
        // position yields null, so the id and image are passed as null. The record title goes into
        // imgUrl1.
        val item = itemAdapter.getItemOrNull(position) as AppointmentModel.Record?
        startDetails(
                activity = activity,
                liveState = "2",
                type = "3",
                detailId = item?.id,
                imgUrl1 = item?.title
        )

    }

}
