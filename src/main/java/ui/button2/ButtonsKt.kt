package ui.button2

import app.ui.interaction.p_2
import app.graphics.i_2
import app.ui.core.n2_2
import app.ui.core.t_2
import androidx.compose.runtime.Composable
import p0.e_2
import p0.f_2
import app.config2.SpecButtonsItem
import androidx.compose.ui.Modifier

@Composable
fun SpecButton(
    modifier: Modifier = Modifier,
    specButtonState: SpecButtonsItem,
    action: () -> Unit = {},
) {

    // Uses the same defaults as RectangleButton (68f, the same colors and f_2.a) in a single call
    // carrying both the image and action.
    v10.c_2.j(
        p_2.l(
            i_2.b(
                e10.a_2.b(
                    n2_2.j(x1.a_2.d(modifier, 1.0f), 68f),
                    y10.a_2.a.f(y10.a_2.b).a(),
                    f_2.a(34),
                ),
                f_2.a,
            ),
            null,
            onClick = action,
        ),
        specButtonState.image,
        contentScale = v2.g_2.a,
    )
}

/** Draws [drawable] and lays a clickable area of the same size and shape over it. */
@Composable
fun RectangleButton(
    modifier: Modifier = Modifier,
    borderWidth: Float = 68f,
    colors: f20.c_2 = y10.a_2.a.f(y10.a_2.b).a(),
    shape: e_2 = f_2.a,
    drawable: Int,
    action: () -> Unit = {},
) {

    // The image is drawn first, and the clickable layer below is emitted after it.
    p_2.c(
        androidx.compose.ui.res.painterResource(drawable),
        null,
        i_2.b(
            e10.a_2.b(
                n2_2.j(x1.a_2.d(modifier, 1.0f), borderWidth),
                colors,
                f_2.a(34),
            ),
            shape,
        ),
    )
    // This layer reuses modifier, shape and borderWidth so the click area matches the image. It
    // passes 1.0f as the image does.
    t_2.a(
        p_2.n(
            n2_2.j(i_2.b(x1.a_2.d(modifier, 1.0f), shape), borderWidth),
            onClick = { action() },
        ),
    )
}
