/*
 * Shows a zoomable city map and a horizontal county list for whichever city is tapped. A tap on
 * the map reaches showCounty, which finds the city in viewModel.cities, loads its county list into
 * the adapter and slides the list panel and handle up. A cancel, or a city with no counties,
 * slides both back down through dismissCounty. initData starts the city load and observes the view
 * model's state: the progress flag opens or closes the wait dialog, and defaultCity preselects a
 * city on the map. initView runs before initData so that mAdapter exists before any map callback
 * uses it.
 */
package com.welmenia.media.news.ui.main

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.mapview.view.MapView
import com.welmenia.media.coroutines.onClick
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.ActivitySwitchTenantBinding
import com.welmenia.media.news.model.SwitchCity
import com.welmenia.media.news.ui.adapter.SwitchTenantAdapter
import com.welmenia.media.news.viewmodels.SwitchTenantViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.CornersRadius
import com.welmenia.media.style.extensions.drawableBackground
import com.welmenia.media.style.ui.dialog.DialogManager

/**
 * 地图切换
 * */
class SwitchTenantActivity : BaseActivity(R.layout.activity_switch_tenant) {
    private val binding by viewBinding<ActivitySwitchTenantBinding>()
    private val viewModel by viewModels<SwitchTenantViewModel>()
    /**
     * Lateinit and assigned only in initView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: BaseQuickAdapter<SwitchCity, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(getString(R.string.news_city_change))
        initView()
        initData()
    }

    private fun initView() {
        binding.map.run {
            // Zoom is limited to the range 1 to 4.
            setScaleMin(1)
            setScaleMax(4)
            setOnCityClickListener(object : MapView.OnCityClickListener {
                override fun onSelected(name: String?) {
                    // A null name falls back to a fixed city name, so the lookup always gets a
                    // string.
                    showCounty(name ?: "成都")
                }

                override fun onCanceled() {
                    dismissCounty()
                }
            })
            setOnMapScaleListener {
                // The label shows the reported scale with an X suffix, for example 2 becomes "2X".
                binding.tvMapScale.text = "${it}X"
            }
        }
        binding.ivReset.onClick {
            // The label is set by hand here, before resetMap is called.
            binding.tvMapScale.text = "1.3X"
            binding.map.resetMap()
        }
        binding.ivEnlargeMap.onClick { binding.map.enlargeScale() }
        binding.ivNarrowMap.onClick { binding.map.narrowScale() }
        binding.rlCountyList.drawableBackground(
            R.color.white.toColorInt(),
            cornersRadius = CornersRadius(0f, 0f, 12f, 12f),
        )
        binding.rec.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Horizontal spacing between county items
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each item gets 10dp on its right and no left offset, so the last item also keeps
                // a trailing gap.
                outRect.right = 10f.dp2px().toInt()
            }
        })
        binding.rec.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mAdapter = SwitchTenantAdapter(this)
        binding.rec.adapter = mAdapter
    }

    private fun initData() {
        viewModel.getCityData()
        viewModel.uiState.run {
            progressDialogState.observe(this@SwitchTenantActivity) {
                if (it) {
                    DialogManager.wait(this@SwitchTenantActivity)
                } else {
                    DialogManager.waitDismiss()
                }
            }
            defaultCity.observe(this@SwitchTenantActivity) { binding.map.setDefaultSelectedCity(it) }
        }
    }

    private fun showCounty(selectedCityName: String) {
        // The match is by substring of the label, and a null label never matches. When several
        // labels contain the name, only the first match is used.
        val selectedCity = viewModel.cities?.filter {
            it.label?.contains(selectedCityName) == true
        }
        if (!selectedCity.isNullOrEmpty()) {
            val switchTenantList = selectedCity[0].switchTenantList
            if (!switchTenantList.isNullOrEmpty()) {
                // The adapter's type requires a MutableList, so the county list is cast before it
                // replaces the adapter's data.
                mAdapter.setNewInstance(switchTenantList as MutableList<SwitchCity>)
                // The panel and the handle move by the same -129dp over 400ms, so they stay
                // aligned.
                binding.rlCountyList.animate().translationY((-129f).dp2px())
                    .setDuration(400)
                binding.llHandle.animate().translationY((-129f).dp2px())
                    .setDuration(400)
            } else {
                dismissCounty()
            }
        } else {
            dismissCounty()
        }
    }

    private fun dismissCounty() {
        // Translation 0 returns both views to their layout positions; calling this when they are
        // already down leaves them unchanged.
        binding.rlCountyList.animate().translationY(0f).setDuration(400)
        binding.llHandle.animate().translationY(0f).setDuration(400)
    }

}
