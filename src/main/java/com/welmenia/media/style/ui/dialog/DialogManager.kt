package com.welmenia.media.style.ui.dialog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.welmenia.media.style.R

object DialogManager {

    private var waitDialog: Dialog? = null

    /** A wait dialog that can't be dismissed by the user; one at a time. */
    fun wait(context: Context) {
        waitDismiss()
        waitDialog = AlertDialog.Builder(context)
            .setMessage(R.string.style_wait)
            .setCancelable(false)
            .show()
    }

    fun waitDismiss() {
        waitDialog?.takeIf { it.isShowing }?.dismiss()
        waitDialog = null
    }

    /** The confirm button runs [negativeListener]; cancel only closes. */
    fun showMessageDialog(context: Context, message: String, negativeListener: () -> Unit = {}) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.style_cancel, null)
            .setNegativeButton(R.string.style_confirm) { _, _ -> negativeListener() }
            .show()
    }
}
