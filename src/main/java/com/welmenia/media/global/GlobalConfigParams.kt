/*
 * Holds the app-wide tenant settings and feature switches as read-only values, created only
 * through the nested Builder. A caller sets fields on a Builder, which starts from fixed defaults,
 * and then calls build(). build() passes the builder to the constructor, which reads each field
 * once into a val. Builder(config) works the other way: it loads every value of an existing
 * instance, so a caller can change a few switches and build a new config while the old one stays
 * as it was.
 */
package com.welmenia.media.global

import com.welmenia.media.model.Tenant

/**
 * Each property is read from the builder during construction, so setter calls made on the builder
 * after build() do not reach this instance.
 */
open class GlobalConfigParams(builder: Builder) {

    /**
     * 租户
     */
    val tenant: String = builder.tenant

    /**
     * 子租户
     */
    val subTenant: Tenant? = builder.subTenant

    /**
     * 是否接入微博登录
     */
    val isAuthWeibo: Boolean = builder.isAuthWeibo

    /**
     * 是否显示政务服务页
     */
    val isShowPolitically: Boolean = builder.isShowPolitically

    /**
     * 是否接入QQ登录
     */
    val isAuthQQ: Boolean = builder.isAuthQQ

    /**
     * 是否使用一键登录
     */
    val useOneKeyLogin: Boolean = builder.useOneKeyLogin

    /**
     * 是否开启埋点追踪
     */
    val sobeyTrackEnable: Boolean = builder.sobeyTrackEnable

    /**
     * 是否追踪v3
     */
    val v3TrackEnable: Boolean = builder.v3TrackEnable

    /**
     * 是否开启听新闻
     */
    val isListenNewsEnable: Boolean = builder.isListenNewsEnable

    /**
     * 是否使用样例数据
     */
    val isUseSampleDate: Boolean = builder.isUseSampleDate

    /**
     * 营业执照信息
     */
    val licenseNumber: String? = builder.licenseNumber

    /**
     * 节目单营业执照信息
     */
    val programLicenseNumber: String? = builder.programLicenseNumber

    /**
     * 是否使用切换城市
     */
    val isUseSwitchTenant: Boolean = builder.isUseSwitchTenant

    /**
     * 是否改变应用内字体大小
     */
    val isUseFontScale: Boolean = builder.isUseFontScale

    /**
     * 是否使用方正兰亭字体
     */
    val isUseFZLanTingFont: Boolean = builder.isUseFZLanTingFont

    /**
     * 是否展示版权文件
     */
    val showCopyright: Boolean = builder.showCopyright

    class Builder {
        /**
         * This field is lateinit and has no default. If neither tenant() nor the copy constructor
         * has set it, reading it in build() throws UninitializedPropertyAccessException.
         */
        internal lateinit var tenant: String
        internal var subTenant: Tenant? = null
        internal var isAuthWeibo: Boolean = true
        internal var isShowPolitically: Boolean = true
        internal var isAuthQQ: Boolean = true
        internal var useOneKeyLogin: Boolean = false
        internal var isListenNewsEnable: Boolean = true
        internal var sobeyTrackEnable: Boolean = true
        internal var v3TrackEnable: Boolean = true
        internal var isUseSampleDate: Boolean = false
        internal var licenseNumber: String? = null
        internal var programLicenseNumber: String? = null
        internal var isUseSwitchTenant: Boolean = true
        internal var isUseFontScale = false
        internal var isUseFZLanTingFont = false
        internal var showCopyright = true

        /**
         * Starts from the defaults above with tenant still unset.
         */
        constructor()

        /**
         * Copies all sixteen values, tenant included, so build() can be called at once. For
         * example, Builder(config).isAuthQQ(false).build() yields a config that differs from
         * config only in isAuthQQ.
         */
        constructor(config: GlobalConfigParams) {
            tenant                  = config.tenant
            subTenant               = config.subTenant
            isAuthWeibo             = config.isAuthWeibo
            isShowPolitically       = config.isShowPolitically
            isAuthQQ                = config.isAuthQQ
            useOneKeyLogin          = config.useOneKeyLogin
            isListenNewsEnable      = config.isListenNewsEnable
            sobeyTrackEnable        = config.sobeyTrackEnable
            v3TrackEnable           = config.v3TrackEnable
            isUseSampleDate         = config.isUseSampleDate
            licenseNumber           = config.licenseNumber
            programLicenseNumber    = config.programLicenseNumber
            isUseSwitchTenant       = config.isUseSwitchTenant
            isUseFontScale          = config.isUseFontScale
            isUseFZLanTingFont      = config.isUseFZLanTingFont
            showCopyright           = config.showCopyright
        }

        /**
         * Each setter stores its argument and returns this builder via apply, so calls chain. A
         * later call to the same setter overwrites the earlier value.
         */
        fun tenant(tenant: String) = apply { this.tenant = tenant }

        fun subTenant(subTenant: Tenant?) = apply { this.subTenant = subTenant }

        fun isAuthWeibo(enable: Boolean) = apply { this.isAuthWeibo = enable }

        fun isShowPolitically(enable: Boolean) = apply { this.isShowPolitically = enable }

        fun isAuthQQ(enable: Boolean) = apply { this.isAuthQQ = enable }

        fun useOneKeyLogin(enable: Boolean) = apply { this.useOneKeyLogin = enable }

        fun v3TrackEnable(enable: Boolean) = apply { this.v3TrackEnable = enable }

        fun sobeyTrackEnable(enable: Boolean) = apply { this.sobeyTrackEnable = enable }

        fun isListenNewsEnable(enable: Boolean) = apply { this.isListenNewsEnable = enable }

        fun isUseSampleDate(enable: Boolean) = apply { this.isUseSampleDate = enable }

        /**
         * Passing null clears a number set earlier or copied from a config.
         */
        fun setLicenseNumber(number: String?) = apply { this.licenseNumber = number }

        fun setProgramLicenseNumber(number: String?) = apply { this.programLicenseNumber = number }

        fun isUseSwitchTenant(enable: Boolean) = apply { this.isUseSwitchTenant = enable }

        fun isUseFontScale(enable: Boolean) = apply { this.isUseFontScale = enable }

        fun isUseFZLanTingFont(enable: Boolean) = apply { this.isUseFZLanTingFont = enable }

        fun showCopyright(enable: Boolean) = apply { this.showCopyright = enable }

        /**
         * Creates a new instance on each call, so one builder can produce several configs. Throws
         * if tenant was never set.
         */
        fun build() = GlobalConfigParams(this)
    }

}
