/*
 * Shows each service entry of the search results as one row from service_item_search, with the
 * entry's name in tvName.
 */
package com.welmenia.media.service.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.welmenia.media.service.R
import com.welmenia.media.service.model.ServiceEntity

class ServiceSearchAdapter : BaseQuickAdapter<ServiceEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.service_item_search, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ServiceEntity?) {
        // The library passes item as nullable; a null item clears the name instead of failing.
        holder.getView<TextView>(R.id.tvName).text = item?.name
    }
}
