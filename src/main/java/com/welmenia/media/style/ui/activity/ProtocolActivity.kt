/*
 * Shows a ProtocolModel passed in the intent extras: its name, a blank line, then its content, as
 * scrollable text built in code without a layout file.
 */
package com.welmenia.media.style.ui.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.style.model.ProtocolModel

/**
 * 协议页: the protocol's name and text.
 */
class ProtocolActivity : AppCompatActivity() {

    companion object {
        private const val KEY_MODEL = "model"

        /**
         * The key here must match the one read in onCreate. Protocol.startProtocolActivity builds
         * its intent with this bundle.
         */
        fun extras(model: ProtocolModel) = bundleOf(KEY_MODEL to model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The single-argument getParcelableExtra is deprecated on newer APIs but still works.
        @Suppress("DEPRECATION")
        val model = intent.getParcelableExtra<ProtocolModel>(KEY_MODEL)
        val padding = 16f.dp2px().toInt()
        setContentView(ScrollView(this).apply {
            addView(TextView(this@ProtocolActivity).apply {
                setPadding(padding, padding, padding, padding)
                // A missing model or missing fields become empty strings, so the page shows only
                // blank lines rather than failing.
                text = "${model?.name.orEmpty()}\n\n${model?.content.orEmpty()}"
            })
        })
    }
}
