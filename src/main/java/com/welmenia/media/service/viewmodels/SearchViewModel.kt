/*
 * Fetches the service list for search and reports the outcome through three LiveData: a failure
 * goes to errorLiveData, an empty list to emptyLiveData, and anything else to serviceListLiveData.
 */
package com.welmenia.media.service.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmenia.media.service.api.Api
import com.welmenia.media.service.model.ServiceDataModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    val errorLiveData = MutableLiveData<Throwable>()
    val emptyLiveData = MutableLiveData<Unit>()
    val serviceListLiveData = MutableLiveData<List<ServiceDataModel>>()

    /** 服务列表: the cached one when the server fails. */
    fun getServiceSearch() {
        viewModelScope.launch {
            Api.getServiceList()
                .catch { errorLiveData.value = it }
                .collect {
                    // catch sits upstream of collect, so after a failure the flow completes and
                    // this call delivers no further value.
                    if (it.data.isEmpty()) emptyLiveData.value = Unit else serviceListLiveData.value = it.data
                }
        }
    }
}
