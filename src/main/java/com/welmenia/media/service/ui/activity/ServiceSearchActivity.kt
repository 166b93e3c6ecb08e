/*
 * Shows services grouped into tabs, with a list of the selected group's entries. The state layout
 * starts in loading and then switches to error, empty or content as the view model's LiveData
 * emits, and its refresh calls getServiceSearch. Tapping an entry records it and opens its
 * details.
 */
package com.welmenia.media.service.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.service.R
import com.welmenia.media.service.addServiceRecord
import com.welmenia.media.service.databinding.ServiceActivitySearchBinding
import com.welmenia.media.service.databinding.ServiceLeftTabBinding
import com.welmenia.media.service.ui.adapter.ServiceSearchAdapter
import com.welmenia.media.service.viewmodels.SearchViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.common.startDetails
import com.therouter.router.Autowired

class ServiceSearchActivity :
  BaseActivity(R.layout.service_activity_search) {

  private val binding by viewBinding<ServiceActivitySearchBinding>()
  private val viewModel by viewModels<SearchViewModel>()
  private val mAdapter by lazy { ServiceSearchAdapter() }

  /**
   * Injected by TheRouter from the launch request and compared with each group's id to choose the
   * initial tab. When it is null or matches nothing, the index below is -1.
   */
  @JvmField
  @Autowired
  var jumpId: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    showTitleBarLightCompat(binding.titleRoot)
    binding.titleBar.ivBack.throttleClick { finish() }
    binding.stateLayout
      .onRefresh { viewModel.getServiceSearch() }
      .showLoading()
    viewModel.errorLiveData.observe(this) { binding.stateLayout.showError() }
    viewModel.emptyLiveData.observe(this) { binding.stateLayout.showEmpty() }
    // 列表
    binding.recyclerView.adapter = mAdapter
    viewModel.serviceListLiveData.observe(this) {
      binding.stateLayout.showContent()

      // Equals -1 when no group id matches jumpId. getOrNull(-1) then yields null, and no list is
      // submitted.
      val index = it.indexOfFirst { model -> model.id == jumpId }

      // tab
      with(binding.tabLayout) {
        // Clears old tabs so that a later emission, such as one after a refresh, rebuilds exactly
        // one tab per group instead of appending more.
        removeAllViews()
        it.forEach { serviceDataModel ->
          val binding = ServiceLeftTabBinding.inflate(layoutInflater)
          binding.tvTitle.text = serviceDataModel.name
          addView(binding.root)
        }

        // The listener captures this emission's list, so tab position N shows the entries of group
        // N. An empty selection falls back to -1, and getOrNull turns that into null.
        configTabLayoutConfig {
          // 切换 tab 时刷新列表
          onSelectIndexChange = { _, selectIndexList, _, _ ->
            it.getOrNull(selectIndexList.firstOrNull() ?: -1)?.apply {
              mAdapter.submitList(serviceEntityList)
            }
          }
        }
      }

      // 选中 jumpId 对应的 tab
      this@ServiceSearchActivity.binding.tabLayout.setCurrentItem(index, true, true)
      // 列表展示选中项
      it.getOrNull(index)?.apply {
        mAdapter.submitList(serviceEntityList)
      }
    }
    // The item is recorded with addServiceRecord before startDetails opens it using its jump
    // fields and name.
    mAdapter.setOnDebouncedItemClick { _, _, position ->
      mAdapter.getItem(position)?.apply {
        addServiceRecord(this)
        startDetails(this@ServiceSearchActivity, jumpType, jumpContentType, jumpId, jumpUrl, name)
      }
    }
  }
}
