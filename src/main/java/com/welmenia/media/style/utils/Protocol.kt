/*
 * Loads protocol pages from the server by type string and either opens them in ProtocolActivity or
 * hands them to a caller. Every fetch runs on LazyInitializer.appScope. A failed fetch yields
 * null, which startProtocolActivity ignores.
 */
package com.welmenia.media.style.utils

import com.blankj.utilcode.util.ActivityUtils
import com.welmenia.media.style.api.DefaultApi
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.model.ProtocolModel
import com.welmenia.media.style.ui.activity.ProtocolActivity
import kotlinx.coroutines.launch

/**
 * 协议: each protocol page is fetched from the server by its type.
 */
object Protocol {

    /**
     * These strings are the type values passed to DefaultApi.getProtocol.
     */
    const val TYPE_USER_AGREEMENT = "user_agreement"
    const val TYPE_PRIVACY = "privacy"
    const val TYPE_APPLY_REPORT = "apply_report"

    fun startProtocolUserAgreementActivity() = getProtocol(TYPE_USER_AGREEMENT) { startProtocolActivity(it) }

    fun startProtocolPrivacyActivity() = getProtocol(TYPE_PRIVACY) { startProtocolActivity(it) }

    /** The model is null when the server has none or fails. */
    fun getProtocolApplyReport(block: (ProtocolModel?) -> Unit) = getProtocol(TYPE_APPLY_REPORT, block)

    fun startProtocolActivity(model: ProtocolModel?) {
        // A null model from a failed or empty fetch opens nothing.
        model ?: return
        // ActivityUtils starts the activity from its own top or application context, so no caller
        // context is needed.
        ActivityUtils.startActivity(ProtocolActivity.extras(model), ProtocolActivity::class.java)
    }

    private fun getProtocol(type: String, block: (ProtocolModel?) -> Unit) {
        LazyInitializer.appScope.launch {
            // runCatching turns any thrown error from the request into null, so block always runs
            // exactly once per call.
            block(runCatching { DefaultApi.getProtocol(type) }.getOrNull())
        }
    }
}
