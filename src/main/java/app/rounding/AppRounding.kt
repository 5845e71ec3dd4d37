/*
 * Holds a fixed set of ButtonText values, each built by passing one Breadcrumb of the named size
 * in all four positions; the constructor can override any of them.
 */
package app.rounding

import app.ui.style.ButtonText
import app.ui.style.Breadcrumb

data class AppRounding(
    val rounding4: ButtonText = Breadcrumb(4).let { ButtonText(it, it, it, it) },
    val rounding8: ButtonText = Breadcrumb(8).let { ButtonText(it, it, it, it) },
    val rounding12: ButtonText = Breadcrumb(12).let { ButtonText(it, it, it, it) },
    val rounding16: ButtonText = Breadcrumb(16).let { ButtonText(it, it, it, it) },
    val rounding20: ButtonText = Breadcrumb(20).let { ButtonText(it, it, it, it) },
    val rounding50: ButtonText = Breadcrumb(50).let { ButtonText(it, it, it, it) }
)
