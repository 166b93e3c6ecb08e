package com.welmenia.media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * A column component's row: the binding named by the subclass's VB is inflated per holder, and the
 * view type is the subclass itself.
 */
abstract class BaseComponentItemProvider<T, VB : ViewBinding> : BaseItemProvider<T>() {

    override val itemViewType: Int get() = javaClass.name.hashCode()

    /** Unused: the row comes from VB's inflate. */
    override val layoutId: Int get() = 0

    abstract fun convert(binding: VB, position: Int, item: T)

    /** Whether the row spans the whole width of a grid. */
    open fun isFullSpanItem(): Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        val binding = bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding
        return BaseViewHolder(binding.root).apply { itemView.tag = binding }
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: T) =
        convert(helper.itemView.tag as VB, helper.bindingAdapterPosition, item)
}
