/*
 * Finds the views of the tenant switch screen once, when bind wraps its root view, and keeps each
 * one as a property typed as declared.
 */
package com.welmenia.media.news.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welmenia.mapview.view.MapView
import com.welmenia.media.base.LayoutBinding
import com.welmenia.media.news.R

class ActivitySwitchTenantBinding private constructor(root: View) : LayoutBinding(root) {
    val titleBar: Toolbar = view(R.id.titleBar)
    val map: MapView = view(R.id.map)
    val tvMapScale: TextView = view(R.id.tvMapScale)
    val ivReset: TextView = view(R.id.ivReset)
    val ivEnlargeMap: TextView = view(R.id.ivEnlargeMap)
    val ivNarrowMap: TextView = view(R.id.ivNarrowMap)
    val rlCountyList: View = view(R.id.rlCountyList)
    val rec: RecyclerView = view(R.id.rec)
    val llHandle: View = view(R.id.llHandle)

    companion object {
        // The constructor is private, so bind is the only way to get an instance, and @JvmStatic
        // lets Java call ActivitySwitchTenantBinding.bind(view) directly.
        @JvmStatic
        fun bind(view: View) = ActivitySwitchTenantBinding(view)
    }
}
