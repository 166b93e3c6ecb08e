/*
 * Hand-written binding for the about screen: bind wraps an already inflated root, and every view
 * is looked up by id once, at construction.
 */
package com.welmenia.media.center.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welmenia.media.base.LayoutBinding
import com.welmenia.media.center.R

/**
 * The private constructor leaves bind as the only way in.
 */
class CenterActivityAboutBinding private constructor(root: View) : LayoutBinding(root) {
    val titleBar: Toolbar = view(R.id.titleBar)
    val iconRoot: View = view(R.id.iconRoot)
    val iconView: ImageView = view(R.id.iconView)
    val tvName: TextView = view(R.id.tvName)
    val tvVersion: TextView = view(R.id.tvVersion)
    val agreementRoot: View = view(R.id.agreementRoot)
    val privacyPolicyRoot: View = view(R.id.privacyPolicyRoot)
    val applyReportAgreementRoot: View = view(R.id.applyReportAgreementRoot)
    val tvReport: TextView = view(R.id.tvReport)
    val ivLogoAttribution: ImageView = view(R.id.ivLogoAttribution)
    val licenseNumber: TextView = view(R.id.licenseNumber)
    val programLicenseNumber: TextView = view(R.id.programLicenseNumber)
    val company: TextView = view(R.id.company)

    companion object {
        // JvmStatic makes bind a real static method, which viewBinding() in ViewKtx finds with
        // getMethod("bind", View) and calls with a null receiver.
        @JvmStatic
        fun bind(view: View) = CenterActivityAboutBinding(view)
    }
}
