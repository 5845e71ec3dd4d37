package app.markup.config

import e2.v_2
import i3.r0_2

/**
 * Every field is optional and defaults to null.
 */
class MarkupLinkViewConfig(
    val textStyle: r0_2? = null,
    val underlineColor: v_2? = null,
    val hoverColor: v_2? = null,
)
