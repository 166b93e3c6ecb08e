/*
 * Finds the views of the service search screen, its title bar and its left tab item once, when
 * each binding is created. The search binding wraps the titleBar view in its own
 * ServiceLayoutTitleBinding, so building it also looks up ivBack.
 */
package com.welmenia.media.service.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.drake.statelayout.StateLayout
import com.welmenia.media.base.LayoutBinding
import com.welmenia.media.service.R

class ServiceActivitySearchBinding private constructor(root: View) : LayoutBinding(root) {
    val titleRoot: View = view(R.id.titleRoot)
    val titleBar: ServiceLayoutTitleBinding = ServiceLayoutTitleBinding.bind(view(R.id.titleBar))
    val stateLayout: StateLayout = view(R.id.stateLayout)
    val tabLayout: DslTabLayout = view(R.id.tabLayout)
    val recyclerView: RecyclerView = view(R.id.recyclerView)

    /**
     * The private constructors leave these companion functions as the only way to build each
     * binding.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = ServiceActivitySearchBinding(view)
    }
}

class ServiceLayoutTitleBinding private constructor(root: View) : LayoutBinding(root) {
    val ivBack: TextView = view(R.id.ivBack)

    companion object {
        @JvmStatic
        fun bind(view: View) = ServiceLayoutTitleBinding(view)
    }
}

class ServiceLeftTabBinding private constructor(root: View) : LayoutBinding(root) {
    val tvTitle: TextView = view(R.id.tvTitle)

    companion object {
        // With the defaults, the inflated view has no parent, so the caller adds the root wherever
        // it is needed.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            ServiceLeftTabBinding(inflater.inflate(R.layout.service_left_tab, parent, attachToParent))
    }
}
