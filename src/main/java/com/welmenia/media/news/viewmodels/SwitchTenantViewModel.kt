/*
 * Loads the city list for the tenant switch screen and finds the city that contains the current
 * tenant. getCityData shows progress, fetches in viewModelScope, stores the list in cities, hides
 * progress, and then publishes that city's label in defaultCity.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.news.api.NewsApi
import com.welmenia.media.news.model.SwitchCity
import kotlinx.coroutines.launch

class SwitchTenantViewModel : ViewModel() {

    class UiState {
        val progressDialogState = MutableLiveData<Boolean>()

        /** The city whose counties hold the current tenant. */
        val defaultCity = MutableLiveData<String?>()
    }

    val uiState = UiState()

    var cities: List<SwitchCity>? = null
        private set

    fun getCityData() {
        uiState.progressDialogState.value = true
        viewModelScope.launch {
            // Any failure, including a network error, leaves cities null, so defaultCity becomes
            // null too.
            cities = runCatching { NewsApi.service.getCityData().data }.getOrNull()
            uiState.progressDialogState.value = false
            val tenant = GlobalConfig.getInstance().getTenantDecode()
            uiState.defaultCity.value =
                cities?.firstOrNull { city -> city.switchTenantList?.any { it.code == tenant } == true }?.label
        }
    }
}
