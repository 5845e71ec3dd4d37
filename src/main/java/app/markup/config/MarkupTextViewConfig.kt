package app.markup.config

import e2.v_2
import i3.r0_2
import ui.text.font.n_2
import ui.text.font.r_2
import w3.o_2

/**
 * All seven fields are nullable and default to null.
 */
class MarkupTextViewConfig(
    val color: v_2? = null,
    val fontFamily: n_2? = null,
    val fontWeight: r_2? = null,
    val letterSpacing: o_2? = null,
    val textDecoration: o_2? = null,
    val textStyle: r0_2? = null,
    val highlightColor: v_2? = null,
)
