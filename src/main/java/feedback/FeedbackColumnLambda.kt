/*
 * Holds a content lambda and, when composed with a scope, composer and change mask, renders it
 * through the renderer that kind selects. The first constructor stores any kind with a Function1
 * content, and the second fixes kind 7 with a Function0 content. invoke casts content back along
 * the same split, so kind and content type must agree or the cast throws. Most branches wrap their
 * renderer between a.a_2.k and sa.t_2.f.
 */
package feedback

class FeedbackColumnLambda : ((h0.d0_2, androidx.compose.runtime.Composer, Int) -> Unit) {
    val kind: Int
    val content: xo.e_2
    val changed: Int

    /**
     * Kinds 0 to 6 cast content to Function1<Any?, Any?> in invoke, so content must be that type here.
     */
    constructor(changed: Int, kind: Int, content: Function1<Any?, Any?>) {
        this.kind = kind
        this.content = content
        this.changed = changed
    }

    // Button column
    constructor(content: Function0<Any?>, changed: Int) {
        // Kind 7 reaches the else branch, which casts content to Function0<Any?>.
        kind = 7
        this.content = content
        this.changed = changed
    }

    override fun invoke(scope: h0.d0_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skip when nothing changed and the composer allows it
        val skipping = (changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping
        if (skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            when (kind) {
                0 -> {
                    a.a_2.k(composer, 0)
                    // The stored changed, not the invoke argument, is passed on, masked to bits 1
                    // to 3; a stored value of 31 passes 14.
                    FeedbackFieldContent(content as Function1<Any?, Any?>, composer, this.changed and 14)
                    sa.t_2.f(composer, 0)
                }
                1 -> {
                    a.a_2.k(composer, 0)
                    bi.t1_2.h(content as Function1<Any?, Any?>, composer, this.changed and 14)
                    sa.t_2.f(composer, 0)
                }
                2 -> {
                    a.a_2.k(composer, 0)
                    nr.l.g(content as Function1<Any?, Any?>, composer, this.changed and 14)
                    sa.t_2.f(composer, 0)
                }
                3 -> {
                    // Kind 3 leaves out the leading a.a_2.k call that the other Function1 kinds
                    // make.
                    nr.l.h(content as Function1<Any?, Any?>, composer, this.changed and 14)
                    sa.t_2.f(composer, 0)
                }
                4 -> {
                    a.a_2.k(composer, 0)
                    pb.g_2.g(content as Function1<Any?, Any?>, composer, this.changed and 14)
                    sa.t_2.f(composer, 0)
                }
                5 -> {
                    a.a_2.k(composer, 0)
                    me.a_2.k(content as Function1<Any?, Any?>, composer, this.changed and 14)
                    sa.t_2.f(composer, 0)
                }
                6 -> {
                    a.a_2.k(composer, 0)
                    androidx.room.o0_2.h(content as Function1<Any?, Any?>, composer, this.changed and 14)
                    sa.t_2.f(composer, 0)
                }
                else -> {
                    // Any kind outside 0 to 6 lands here, so content must be an Function0<Any?>.
                    com.google.android.gms.internal.measurement.e4_2.d(content as Function0<Any?>, composer, this.changed and 14)
                }
            }
        }
    }
}
