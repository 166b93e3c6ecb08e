package com.welmenia.media.service.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.angcyo.tablayout.DslTabLayout
import com.drake.statelayout.StateLayout
import com.welmenia.media.service.R

/*
 * View bindings of the service layouts (written by hand: no binding generator runs in this build).
 */

class ServiceActivitySearchBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    val titleRoot: View = rootView.findViewById(R.id.titleRoot)
    val titleBar: ServiceLayoutTitleBinding = ServiceLayoutTitleBinding.bind(rootView.findViewById(R.id.titleBar))
    val stateLayout: StateLayout = rootView.findViewById(R.id.stateLayout)
    val tabLayout: DslTabLayout = rootView.findViewById(R.id.tabLayout)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun bind(view: View) = ServiceActivitySearchBinding(view)
    }
}

class ServiceLayoutTitleBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    val ivBack: TextView = rootView.findViewById(R.id.ivBack)

    companion object {
        @JvmStatic
        fun bind(view: View) = ServiceLayoutTitleBinding(view)
    }
}

class ServiceLeftTabBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)

    companion object {
        @JvmStatic
        fun bind(view: View) = ServiceLeftTabBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.service_left_tab, parent, attachToParent))
    }
}
