package ru.x5.media.presentation.utils

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.x5.media.ad.AdModel

/**
 * Ad disclosure sheet opened by the ⋯ button: the ad's info text and its ERID token at the bottom
 * of the screen (a plain Dialog, hence Compat). A tap on the token copies it; a tap outside closes.
 */
internal object AdUi {

    fun showDisclosureBottomSheetCompat(context: Context, ad: AdModel) {
        val dialog = Dialog(context)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
        }
        ad.adInfo?.takeIf { it.isNotBlank() }?.let { info -> content.addView(TextView(context).apply { text = info }) }
        ad.erid?.takeIf { it.isNotBlank() }?.let { erid ->
            content.addView(TextView(context).apply {
                text = erid
                setPadding(0, padding, 0, 0)
                setOnClickListener {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("erid", erid))
                    dialog.dismiss()
                }
            })
        }
        dialog.setContentView(content)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }
}
