package com.welmenia.media.center.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.welmenia.media.center.R

/**
 * View binding of center_activity_about (written by hand: no binding generator runs in this build).
 */
class CenterActivityAboutBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    val titleBar: Toolbar = rootView.findViewById(R.id.titleBar)
    val iconRoot: View = rootView.findViewById(R.id.iconRoot)
    val iconView: ImageView = rootView.findViewById(R.id.iconView)
    val tvName: TextView = rootView.findViewById(R.id.tvName)
    val tvVersion: TextView = rootView.findViewById(R.id.tvVersion)
    val agreementRoot: View = rootView.findViewById(R.id.agreementRoot)
    val privacyPolicyRoot: View = rootView.findViewById(R.id.privacyPolicyRoot)
    val applyReportAgreementRoot: View = rootView.findViewById(R.id.applyReportAgreementRoot)
    val tvReport: TextView = rootView.findViewById(R.id.tvReport)
    val ivLogoAttribution: ImageView = rootView.findViewById(R.id.ivLogoAttribution)
    val licenseNumber: TextView = rootView.findViewById(R.id.licenseNumber)
    val programLicenseNumber: TextView = rootView.findViewById(R.id.programLicenseNumber)
    val company: TextView = rootView.findViewById(R.id.company)

    companion object {
        @JvmStatic
        fun bind(view: View) = CenterActivityAboutBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.center_activity_about, parent, attachToParent))
    }
}
