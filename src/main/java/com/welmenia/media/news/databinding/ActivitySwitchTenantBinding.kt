package com.welmenia.media.news.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welmenia.mapview.view.MapView
import com.welmenia.media.news.R

/**
 * View binding of activity_switch_tenant (written by hand: no binding generator runs in this build).
 */
class ActivitySwitchTenantBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    val titleBar: Toolbar = rootView.findViewById(R.id.titleBar)
    val map: MapView = rootView.findViewById(R.id.map)
    val tvMapScale: TextView = rootView.findViewById(R.id.tvMapScale)
    val ivReset: TextView = rootView.findViewById(R.id.ivReset)
    val ivEnlargeMap: TextView = rootView.findViewById(R.id.ivEnlargeMap)
    val ivNarrowMap: TextView = rootView.findViewById(R.id.ivNarrowMap)
    val rlCountyList: View = rootView.findViewById(R.id.rlCountyList)
    val rec: RecyclerView = rootView.findViewById(R.id.rec)
    val llHandle: View = rootView.findViewById(R.id.llHandle)

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivitySwitchTenantBinding(view)
    }
}
