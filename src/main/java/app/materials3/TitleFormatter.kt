package app.materials3

import i3.d_2
import i3.g_2
import i3.i0_2
import ui.text.font.r_2

/** Builds a list screen heading: the title, followed by " / " and the type in another weight when one is given. */
fun buildTitle(title: String, type: String?): g_2 = d_2().run {
    j(i0_2(fontWeight = r_2.f))
    d(title)
    // The separator takes the type's weight; a null type leaves just the title.
    if (type != null) { j(i0_2(fontWeight = r_2.c)); d(" / "); d(type) }
    k()
}
