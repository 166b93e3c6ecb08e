package com.welmenia.media.center.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterActivityAboutBinding
import com.welmenia.media.coroutines.onClick
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.global.GlobalConfigCreater
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.utils.Protocol
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.ResourcesCompat

class AboutActivity : BaseActivity(R.layout.center_activity_about) {

    // 绑定到 BaseActivity 已设置的内容布局
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Binds the first child of the content frame, which is the layout passed to BaseActivity.
        // It is valid only after super.onCreate has set the content. NONE mode fits because access
        // happens only on the main thread.
        CenterActivityAboutBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar, R.string.center_about)
        SkinTheme.loadAboutLogo(binding.iconView)
        binding.tvName.text = AppUtils.getAppName()
        // For example, version name 2.3.1 with code 231 shows as "2.3.1(231)".
        binding.tvVersion.text = "${AppUtils.getAppVersionName()}(${AppUtils.getAppVersionCode()})"
        binding.company.isVisible = GlobalConfigCreater.globalConfig(this).showCopyright
        // 企业版权所有
        binding.company.text = R.string.copyright.toText().ifEmpty { AppUtils.getAppName() } +
                " " + R.string.center_copyright_reserved.toText()
        // 用户协议
        binding.agreementRoot.onClick { Protocol.startProtocolUserAgreementActivity() }
        // 隐私政策
        binding.privacyPolicyRoot.onClick { Protocol.startProtocolPrivacyActivity() }
        // The row's label and click target arrive through a callback. The throttled click is bound
        // only once the model is delivered, and a null model leaves the label null.
        if (GlobalConfig.isShowPolitically) {
            binding.applyReportAgreementRoot.isVisible = true
            Protocol.getProtocolApplyReport { model ->
                binding.tvReport.text = model?.name
                binding.applyReportAgreementRoot.throttleClick {
                    Protocol.startProtocolActivity(
                            model
                    )
                }
            }
        } else {
            binding.applyReportAgreementRoot.isVisible = false
        }
        // With no attribution drawable, the logo view is hidden and no image is set.
        val logoAttrDrawable = ResourcesCompat.getAttrLogoDrawable()
        if (logoAttrDrawable != null) {
            binding.ivLogoAttribution.isVisible = true
            binding.ivLogoAttribution.setImageDrawable(logoAttrDrawable)
        } else {
            binding.ivLogoAttribution.isVisible = false
        }
        // textLicense：经营许可证
        val textLicense = GlobalConfigCreater.globalConfig(this).licenseNumber
        // Text is set only for a non-empty number. For null or empty the view becomes INVISIBLE,
        // which keeps its layout space, unlike GONE.
        if (!textLicense.isNullOrEmpty()) {
            binding.licenseNumber.text =
                    getString(R.string.center_license_number) + textLicense
        }
        binding.licenseNumber.isInvisible = textLicense.isNullOrEmpty()
        // textProgramLicense：广播电视节目许可证
        val textProgramLicense = GlobalConfigCreater.globalConfig(this).programLicenseNumber
        // The program license row follows the same rule as the license row above.
        if (!textProgramLicense.isNullOrEmpty()) {
            binding.programLicenseNumber.text =
                    getString(R.string.center_program_license_number) + textProgramLicense
        }
        binding.programLicenseNumber.isInvisible = textProgramLicense.isNullOrEmpty()
        // Taps one and two raise the counter to 1 and then 2. Tap three sees 2, resets the counter
        // to 0 and opens DebugActivity. Taps are not timed, so only onPause clears partial counts.
        binding.iconRoot.setOnClickListener {
            // 连击3下进入调试页
            if (timesClickDebug >= 2) {
                timesClickDebug = 0
                ActivityUtils.startActivity(DebugActivity::class.java)
            } else {
                timesClickDebug++
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears partial tap counts so they cannot carry over after leaving and returning to the
        // screen.
        timesClickDebug = 0
    }

    /**
     * Declared below onCreate, but property initializers run at construction, so the counter
     * starts at 0.
     */
    private var timesClickDebug = 0
}
