/*
 * Each class looks up the views of one layout once, when bind wraps a root view, and keeps them as
 * typed properties. The constructors are private, so bind, or inflate where present, is the only
 * entry point. inflate inflates its layout and passes the result to bind.
 * AppCommonItem8VerticalBinding nests an AppCommonItemTitleBinding for its title row, as
 * ServiceActivitySearchBinding does for its title bar.
 */
package com.welmenia.media.style.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmenia.media.base.LayoutBinding
import com.welmenia.media.style.R
import com.welmenia.media.widget.ExpandableTextView
import com.welmenia.media.widget.marqueeLayout.FlipperMarqueeView

class AppCommonItem24NewBinding private constructor(root: View) : LayoutBinding(root) {
    val ivIcon: ImageView = view(R.id.ivIcon)
    val marquee1: FrameLayout = view(R.id.marquee1)
    val marquee2: FrameLayout = view(R.id.marquee2)
    /**
     * componentDivider appears in three of these layouts, and each binding finds its own copy
     * under its own root.
     */
    val componentDivider: View = view(R.id.componentDivider)

    companion object {
        @JvmStatic
        fun bind(view: View) = AppCommonItem24NewBinding(view)

        // When parent is non-null and attachToParent is true, LayoutInflater.inflate returns
        // parent instead of the new view, and that returned view is what bind wraps.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.app_common_item_24_new, parent, attachToParent))
    }
}

/**
 * Only bind is offered here, so the layout must be inflated elsewhere and its root handed in.
 */
class NewsLayoutFlliperBinding private constructor(root: View) : LayoutBinding(root) {
    val flipperMarqueeView: FlipperMarqueeView = view(R.id.flipperMarqueeView)

    companion object {
        @JvmStatic
        fun bind(view: View) = NewsLayoutFlliperBinding(view)
    }
}

/**
 * Bound both on its own and inside AppCommonItem8VerticalBinding, where its root is the
 * itemInclude view.
 */
class AppCommonItemTitleBinding private constructor(root: View) : LayoutBinding(root) {
    val tvTitle: TextView = view(R.id.tvTitle)
    val tvMore: TextView = view(R.id.tvMore)

    companion object {
        @JvmStatic
        fun bind(view: View) = AppCommonItemTitleBinding(view)
    }
}

class AppCommonItem8VerticalBinding private constructor(root: View) : LayoutBinding(root) {
    val includeRoot: View = view(R.id.includeRoot)
    /**
     * The itemInclude view is wrapped as a title binding, so its tvTitle and tvMore are looked up
     * inside that view rather than in the whole item.
     */
    val itemInclude: AppCommonItemTitleBinding = AppCommonItemTitleBinding.bind(view(R.id.itemInclude))
    val cusRecycleView: RecyclerView = view(R.id.cusRecycleView)
    val componentDivider: View = view(R.id.componentDivider)

    companion object {
        @JvmStatic
        fun bind(view: View) = AppCommonItem8VerticalBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.app_common_item_8_vertical, parent, attachToParent))
    }
}

/**
 * llRoot and llContainer are typed LinearLayout, so their LinearLayout methods can be used without
 * a cast.
 */
class AppComponentItemTopMessageBinding private constructor(root: View) : LayoutBinding(root) {
    val llRoot: LinearLayout = view(R.id.llRoot)
    val tvTitle: TextView = view(R.id.tvTitle)
    val llContainer: LinearLayout = view(R.id.llContainer)
    val componentDivider: View = view(R.id.componentDivider)

    companion object {
        @JvmStatic
        fun bind(view: View) = AppComponentItemTopMessageBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.app_component_item_top_message, parent, attachToParent))
    }
}

class AppLayoutItemTopMessageBinding private constructor(root: View) : LayoutBinding(root) {
    val flPic: View = view(R.id.flPic)
    val ivPic: ImageView = view(R.id.ivPic)
    val viewDot: View = view(R.id.viewDot)
    /**
     * marquee here is a FlipperMarqueeView, unlike the FrameLayout marquee1 and marquee2 of
     * AppCommonItem24NewBinding.
     */
    val marquee: FlipperMarqueeView = view(R.id.marquee)

    companion object {
        @JvmStatic
        fun bind(view: View) = AppLayoutItemTopMessageBinding(view)
    }
}

class FloatTrackerLayoutBinding private constructor(root: View) : LayoutBinding(root) {
    val recyclerView: RecyclerView = view(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun bind(view: View) = FloatTrackerLayoutBinding(view)
    }
}

class ItemFloatTrackerBinding private constructor(root: View) : LayoutBinding(root) {
    val tvContent: TextView = view(R.id.tvContent)

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemFloatTrackerBinding(view)
    }
}

class AppCommonItem20Binding private constructor(root: View) : LayoutBinding(root) {
    val ivHead: ImageView = view(R.id.ivHead)
    val commentName: TextView = view(R.id.commentName)
    val atlasMessage: ExpandableTextView = view(R.id.atlasMessage)
    val tvCommentTime: TextView = view(R.id.tvCommentTime)
    val tvApplyQuestioning: TextView = view(R.id.tvApplyQuestioning)

    companion object {
        @JvmStatic
        fun bind(view: View) = AppCommonItem20Binding(view)
    }
}
