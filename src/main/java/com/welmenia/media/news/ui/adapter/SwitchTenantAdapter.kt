/*
 * Lists a city's counties by label. On a tap, it Base64 encodes the county's code and hands it to
 * SwitchTenantHelper.changeTenant, passing the activity as both of the first two arguments.
 */
package com.welmenia.media.news.ui.adapter

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.EncodeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.news.R
import com.welmenia.media.news.model.SwitchCity
import com.welmenia.media.style.utils.SwitchTenantHelper

/**
 * 区县: a tap switches to that county's tenant.
 */
class SwitchTenantAdapter(private val activity: AppCompatActivity) :
    BaseQuickAdapter<SwitchCity, BaseViewHolder>(R.layout.news_item_switch_tenant) {

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position).code?.let {
                // A county with a null code ignores the tap; otherwise the code's UTF-8 bytes are
                // encoded before the switch.
                SwitchTenantHelper.changeTenant(activity, activity, EncodeUtils.base64Encode2String(it.toByteArray()))
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SwitchCity) {
        holder.setText(R.id.tvName, item.label)
    }
}
