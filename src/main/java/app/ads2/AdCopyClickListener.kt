/*
 * Handles a click by passing the ad, context, text view, callback, a fixed label string and the
 * clicked view to one of two AdUi handlers, chosen by action.
 */
package app.ads2

import android.content.Context
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.e0_2
import ru.x5.media.ad.AdModel
import ru.x5.media.presentation.utils.AdUi

internal class AdCopyClickListener(
    val ad: AdModel,
    val context: Context,
    val textView: TextView,
    val callback: e0_2<*>,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Action 0 selects AdUi.a with one label; every other value, negatives included, selects
        // AdUi.b with another.
        when (action) {
            0 -> AdUi.a(ad, context, textView, callback, "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0438\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u043a\u0430\u0442\u043e\u0440 \u043e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u044f", view)
            else -> AdUi.b(ad, context, textView, callback, "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0442\u043e\u043a\u0435\u043d", view)
        }
    }
}
