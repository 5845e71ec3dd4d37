/*
 * Holds a text color plus optional size, weight, alignment and family; fontStyle and
 * textDecoration are typed Nothing?, so they can only ever be null.
 */
package app.text

import app.colors.Color
import w3.o_2

public data class TextStyle(
    public val color: Color,
    public val fontSize: o_2? = null,
    public val fontWeight: Breadcrumb? = null,
    public val fontStyle: Nothing? = null,
    public val textDecoration: Nothing? = null,
    public val textAlign: ButtonState? = null,
    public val fontFamily: Author? = null
)
