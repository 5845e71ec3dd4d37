/*
 * Two-argument lambda whose behaviour is fixed by the id passed at construction; the companion
 * holds shared instances for ids 10, 11 and 13. Most ids cast the first argument to Composer and
 * hand it to a single composable call. Id 10 returns the result of z.c_2.s(200, 0, null, 6). Ids
 * 11 and 13 take a Composer and an Int of change flags, cast what c.k returns for LocalFieldModel
 * to FieldModel, and emit screenshot or text-field content from it. Arguments are cast inside each
 * branch, so wrong types for an id fail with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package feedback

import androidx.compose.runtime.Composer

internal class ScreenContentLambda(
    private val id: Int
): (Any?, Any?) -> Any {
    /**
     * Only ids 10, 11 and 13 have shared instances; any other id needs its own constructor call.
     */
    companion object {
        val TOP_BAR_CONTENT = ScreenContentLambda(10)
        val SCREENSHOT_CONTENT = ScreenContentLambda(11)
        val ATTACHMENT_CONTENT = ScreenContentLambda(13)
    }

    /**
     * Returns Unit from every branch except id 10, whose value comes from z.c_2.s.
     */
    override fun invoke(
        o: Any?,
        o1: Any?
    ): Any {
        // Ids 0 to 9, 12 and the default pass the composer on with androidx.compose.runtime.updateChangedFlags(1); id 7 alone passes
        // K(7).
        when (id) {
            // Ids 0 to 9, 12 and the default ignore o1 entirely.
            0 -> {
                bi.t1_2.g(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            1 -> {
                com.bumptech.glide.d_2.I(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            2 -> {
                yo.j0_2.j(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            3 -> {
                nr.l.e(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            4 -> {
                p6.b_2.d(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            5 -> {
                androidx.room.o0_2.g(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            6 -> {
                com.google.android.gms.internal.measurement.e4_2.c(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            7 -> {
                com.google.android.gms.internal.measurement.l4_2.d(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(7)
                )
            }
            8 -> {
                me.a_2.j(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            9 -> {
                sa.t_2.f(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            10 -> {
                // Both arguments must be w3.l or the casts throw, yet the returned value is the
                // same for every input.
                val initial = o as w3.l
                val target = o1 as w3.l
                return z.c_2.s(
                    200,
                    0,
                    null,
                    6
                )
            }
            11 -> {
                val c = o as Composer
                // Skip when nothing changed and the composer can skip
                if (o1 as Int and 11 == 2) {
                    if ((c as Composer).skipping) {
                        c.X()
                        return Unit
                    }
                }
                c as Composer
                // The cast throws if the value found for LocalFieldModel is not a FieldModel.
                val model = c.k(LocalFieldModel) as FieldModel
                val source = model.screenshot?.c
                // When screenshot or its c is null, nothing is emitted and the branch falls
                // through to return Unit.
                if (source != null) {
                    pb.g_2.f(
                        source,
                        "",
                        h0.n2_2.c(
                            h0.n2_2.n(
                                h0.c_2.E(androidx.compose.ui.Modifier, 0f, 0f, 0f, 24f, 7),
                                56f
                            ),
                            56f
                        ),
                        null,
                        null,
                        c,
                        384,
                        504
                    )
                }
            }
            12 -> {
                me.a_2.l(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            13 -> {
                val c = o as Composer
                // Skip when nothing changed and the composer can skip
                if (o1 as Int and 0xB == 2) {
                    if ((c as Composer).skipping) {
                        c.X()
                        return Unit
                    }
                }
                c as Composer
                val model = c.k(LocalFieldModel) as FieldModel
                val feedbackConfig = c.k(LocalFeedbackConfig) as FeedbackConfig
                val actions = c.k(LocalFieldActions) as FieldActions
                // Branches on the enum's declaration position: 0 uses the primary label and
                // placeholder, 1 the secondary ones, and any other position emits nothing.
                // Reordering the enum constants therefore changes which text is shown.
                when (model.type.ordinal) {
                    1 -> {
                        c.f0(-423867768)
                        com.google.android.gms.internal.measurement.k5_2.f(
                            model.value.orEmpty(),
                            h0.c_2.E(androidx.compose.ui.Modifier, 6f, 0f, 0f, 24f, 6).f(h0.n2_2.a),
                            feedbackConfig.secondaryLabel,
                            feedbackConfig.secondaryPlaceholder,
                            feedbackConfig.currentLength,
                            (actions.onValueChange as (String) -> Unit),
                            c,
                            0
                        )
                        c.r(false)
                    }
                    0 -> {
                        c.f0(-423868241)
                        com.google.android.gms.internal.measurement.k5_2.f(
                            model.value.orEmpty(),
                            h0.c_2.E(androidx.compose.ui.Modifier, 6f, 0f, 0f, 24f, 6).f(h0.n2_2.a),
                            feedbackConfig.primaryLabel,
                            feedbackConfig.primaryPlaceholder,
                            feedbackConfig.currentLength,
                            (actions.onValueChange as (String) -> Unit),
                            c,
                            0
                        )
                        c.r(false)
                    }
                    else -> {
                        // Other types still call f0 with their own constant and r(false), with
                        // nothing in between.
                        c.f0(-423867313)
                        c.r(false)
                    }
                }
            }
            else -> {
                // Reached for every id not listed above, including negative ids and ids above 13.
                a.a_2.k(
                    o as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
        }
        return Unit
    }
}
