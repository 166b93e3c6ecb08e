/*
 * Loads tenant settings at startup in two coroutines that run independently in the receiver scope.
 * The first fetches the logo and the configuration in parallel and stores them, printing any
 * failure. The second fetches the template list, picks the active template and bottom-navigation
 * ids, and applies the template's UI style and font. It then chains the bottom-tab and skin
 * requests, stores both results, and calls loadSkinConfig and onCompleteAction. onCompleteAction
 * does not wait for the first coroutine, so logo and configuration may still be loading when it
 * runs.
 */
package com.welmenia.media.main.viewmodels

import com.blankj.utilcode.util.GsonUtils
import com.welmenia.media.global.Configuration
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.main.api.Api
import com.welmenia.media.model.Configs
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.model.TemplateModel
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.base.generateBaseDataFlow
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.model.BottomTabModel
import com.welmenia.media.utils.FontUtils
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

fun CoroutineScope.loadConfigs(onCompleteAction: () -> Unit = {}, onErrorAction: (Throwable) -> Unit = {}) {
    val tenantDecode = GlobalConfig.getInstance().getTenantDecode()
    // logo并行
    launch {
        try {
            // One 2-second limit covers both requests; on timeout both are cancelled, and the
            // exception is caught and printed below.
            withTimeout(2000.milliseconds) {
                val jobs = listOf(
                    async {
                        Api.service.getLogoByTenant(tenantDecode)
                    },
                    async {
                        Api.service.getConfiguration(tenantDecode)
                    },
                )
                // Results are told apart by the type of their data rather than their position, and
                // failed responses are skipped.
                jobs.awaitAll().forEach {
                    if (it.isSuccess && it.data is LogoModel) {
                        // The fetched logo is kept only if at least one of its four logos is set
                        // or the tenant is not the origin tenant; otherwise an empty LogoModel
                        // replaces any stored logo.
                        it.data.let { data ->
                            MMKVTenantOwner.logo = data.takeIf { model ->
                                model.topNavigateDarkLogo != null || model.topNavigateLightLogo != null || model.loginLogo != null || model.aboutUsLogo != null
                                        || !GlobalConfig.getInstance().isOriginTenant()
                            } ?: LogoModel()
                        }
                    } else if (it.isSuccess && it.data is Configs) {
                        it.data.let { data ->
                            Configuration.getInstance().mConfigs = data
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    // 加载模板、底部导航和皮肤
    launch {
        Api.service.getTemplateList()
            .generateDataFlow()
            .timeout(2000.milliseconds)
            .catch {
                // Only failures and the timeout of the template-list request arrive here; catch
                // then ends the flow empty, so onCompleteAction is not called.
                onErrorAction(it)
            }
            .flatMapConcat {
                MMKVTenantOwner.templateModel = GsonUtils.toJson(it, GsonUtils.getListType(TemplateModel::class.java))
                // The default template's id, or "" when no template is marked default.
                var id = it.find { model -> model.isDefault }?.id ?: ""
                // On a non-initial install, a stored id that names an active (status 1),
                // non-default template is kept. In that case both id and bottomNavigateId become
                // that value, for example "B". Otherwise the stored id is reset to the default id,
                // and bottomNavigateId stays null.
                val bottomNavigateId = if (!MMKVAppSettings.isInitialInstall) {
                    val bottom = it.find { model -> model.id == MMKVTenantOwner.bottom_navigate_id }
                    if (bottom?.isDefault == true) {
                        MMKVTenantOwner.bottom_navigate_id = id
                        null
                    } else {
                        if (it.find { model -> model.id == MMKVTenantOwner.bottom_navigate_id }?.status == 1) {
                            id = MMKVTenantOwner.bottom_navigate_id ?: ""
                            MMKVTenantOwner.bottom_navigate_id
                        } else {
                            MMKVTenantOwner.bottom_navigate_id = id
                            null
                        }
                    }
                } else {
                    MMKVTenantOwner.bottom_navigate_id = id
                    null
                }

                it.find { model -> model.id == id }?.let { model ->
                    MMKVTenantOwner.uiStyle = model.uiStyle
                    // The template font is applied only the first time; the flag is set before
                    // setFont.
                    if (!FontUtils.isUserSetFont) {
                        FontUtils.isUserSetFont = true
                        FontUtils.setFont(model.fontType)
                    }
                }

                // 加载底部导航
                Api.getBottomTabByTemplateId(bottomNavigateId)
                    .generateBaseDataFlow(false)
                    .catch {
                        // Rethrowing sends bottom-tab errors past the skin request to the
                        // collector, ending this coroutine without onErrorAction, whose catch sits
                        // upstream.
                        throw it
                    }
                    .flatMapConcat { list ->
                        MMKVTenantOwner.preferences_bottom =
                            list.data?.getOrNull(0)?.columns?.let {models ->
                                GsonUtils.toJson(
                                    models,
                                    GsonUtils.getListType(
                                        BottomTabModel::class.java
                                    )
                                )
                            }
                        // Bottom tabs come from the first element's columns; an empty list stores
                        // null. The skin is then requested for the selected id.
                        Api.getSkinInfoByTemplateId(id).generateBaseDataFlow(false).catch {
                            throw it
                        }
                    }
            }.collect {
                // An unsuccessful response or null data falls back to an empty SkinModel. It is
                // stored before loadSkinConfig runs.
                MMKVTenantOwner.skin = if (it.isSuccess && it.data != null) {
                    it.data
                } else {
                    SkinModel()
                }
                LazyInitializer.loadSkinConfig()
                onCompleteAction()
            }
    }
}
