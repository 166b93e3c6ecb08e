/*
 * Shows the appointment list. onCreate connects the adapter to the RecyclerView, then a lifecycle
 * coroutine fetches the records and hands them to the adapter.
 */
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.center.R
import com.welmenia.media.center.api.CenterApi
import com.welmenia.media.center.model.AppointmentModel
import com.welmenia.media.style.base.BaseActivity
import kotlinx.coroutines.launch

/**
 * 我的预约: the user's appointments from the server; a tap opens the appointment's live page.
 */
class AppointmentActivity : BaseActivity(R.layout.center_activity_appointment) {

    /**
     * Built with the activity, before onCreate; each row shows only the title.
     */
    val adapter = object : BaseQuickAdapter<AppointmentModel.Record, BaseViewHolder>(R.layout.center_item_appointment) {
        override fun convert(holder: BaseViewHolder, item: AppointmentModel.Record) {
            holder.setText(R.id.tvTitle, item.title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.center_appointment)
        // The listener is set before any data arrives.
        adapter.setOnItemClickListener(AppointmentItemClickListener(adapter, this))
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@AppointmentActivity)
            adapter = this@AppointmentActivity.adapter
        }
        // Tied to lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // A thrown request, or a missing data or records field, yields null, and setList then
            // leaves the list empty.
            val records = runCatching { CenterApi.service.getAppointmentList().data?.records }.getOrNull()
            adapter.setList(records)
        }
    }
}
