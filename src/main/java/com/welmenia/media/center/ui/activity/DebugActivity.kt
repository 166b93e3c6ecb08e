/*
 * Builds its layout in code: an edit field prefilled with the current base URL, and a button that
 * saves the trimmed text as the domain.
 */
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.welmenia.media.center.R
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.utils.MMKVHelper

/**
 * 调试页: the server domain that GlobalConfig.baseUrl reads, and a way to change it.
 */
class DebugActivity : AppCompatActivity() {

    lateinit var etDomain: EditText
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.center_debug)
        etDomain = EditText(this).apply { setText(GlobalConfig.baseUrl) }
        val save = Button(this).apply {
            setText(R.string.center_save)
            // Nothing on screen changes. The services read GlobalConfig.baseUrl on each access,
            // and an empty domain there falls back to DEFAULT_BASE_URL.
            setOnClickListener { MMKVHelper.getInstance().setDomain(etDomain.text.toString().trim()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(etDomain)
            addView(save)
        })
    }
}
