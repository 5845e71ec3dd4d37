/*
 * Runs one of five one-argument behaviours picked by caseId, each combining the stored target with
 * scale. Case 0 hands off to TimerStatus.applyScale and case 3 to ShapeCanvasRenderer.renderShape.
 * Case 1 scales a packed float pair into a MutableState, case 2 computes a stroke along the bottom
 * edge of a draw scope, and any other caseId steps a q1_2 from a frame time. The two constructors
 * fill the same fields and differ only in parameter order.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.core.p1_2;

import ui.layout.h0_2;

import z.q1_2;

import app.button.ButtonShape;

import app.shape.ShapeCanvasRenderer;

import kotlin.Unit;

public final class ScaledUnaryInvoker implements Function1 {
    public final Object target;
    public final float scale;
    public final int caseId;

    public ScaledUnaryInvoker(Object target, float scale, int caseId) {
        this.caseId = caseId;  this.target = target;
        this.scale = scale;
    }

    public ScaledUnaryInvoker(float scale, Object target, int caseId) {
        this.caseId = caseId;  this.scale = scale;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                Function1 function1 = (Function1) target;
                return TimerStatus.applyScale(scale, function1, (v2.v_2) value);
            case 1:
                // Scales both packed float halves and stores the result only when it changed
                 long packed = ((d2.e_2)value).a;
                float factor = scale;
                // The high 32 bits hold the first float and the low 32 bits the second; with
                // factor 2 a pair (1.5, -3) becomes (3, -6).
                float scaledX = Float.intBitsToFloat((int) (packed >> 32)) * factor;
                float scaledY = Float.intBitsToFloat((int) (packed & 4294967295L)) * factor;
                MutableState frame= (MutableState) target;
                if (Float.intBitsToFloat((int) (((d2.e_2) frame.getValue()).a >> 32)) != scaledX || Float.intBitsToFloat((int) (((d2.e_2) frame.getValue()).a & 4294967295L)) != scaledY) {
                    // Masking the low half with 4294967295L keeps a negative second float's
                    // sign-extended bits out of the high half.
                    d2.e_2 overscrollOffset = new d2.e_2((((long) Float.floatToRawIntBits(scaledX)) << 32) | (Float.floatToRawIntBits(scaledY) & 4294967295L));
                    frame.setValue(overscrollOffset);
                }
                return Unit.INSTANCE;
            case 2:
                return invoke2((g2.c_2) value);
            case 3:
                return ShapeCanvasRenderer.renderShape((ButtonShape) target, scale, (g2.e_2) value);
            default:
                // Any caseId other than 0 to 3 expects value to be a boxed Long frame time.
                long frameTime = ((Long) value).longValue();
                q1_2 animation =(q1_2)target;
                if (!animation.g()) {
                    // The first frame fixes the start time
                    if (animation.g.g() == Long.MIN_VALUE) {
                        animation.g.h(frameTime);
                        ((p1_2) animation.a.b).setValue(Boolean.TRUE);
                    }
                    long playTime = frameTime - animation.g.g();
                    double divisor = scale;
                    // A zero scale skips the division; otherwise elapsed time is divided in double
                    // precision, so 1000 over scale 2 gives 500.0 before op.a_2.Z.
                    if (divisor != 0.0d) {
                        playTime = op.a_2.Z(playTime / divisor);
                    }
                    animation.n(playTime);
                    // The second argument is true only when scale is exactly zero.
                    animation.h(playTime, scale == 0.0f);
                }
                return Unit.INSTANCE;
        }
    }

    private Object invoke2(g2.c_2 scope) {
        b0.x_2 border = (b0.x_2) target;
        h0_2 x2LayoutDrawScope = (h0_2)scope;
        x2LayoutDrawScope.a();
        g2.b_2 drawContextSize =x2LayoutDrawScope.b;
        {
            float strokeScale = scale;
            // Nothing is computed or passed on when w3.f_2.b reports the scale as matching 0.
            if (!w3.f_2.b(strokeScale, 0.0f)) {
                float width = drawContextSize.b() * strokeScale;
                // Lifts the y coordinate by half the stroke width: low half 100 and width 4 give
                // 98, so a stroke centred there ends at 100.
                float interactionEdge = Float.intBitsToFloat((int) (drawContextSize.f() & 4294967295L)) - (width / 2.0f);
                {
                    float endX = Float.intBitsToFloat((int) (drawContextSize.f() >> 32));
                    g2.e_2.N(x2LayoutDrawScope, border.b, (((long) Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(interactionEdge) & 4294967295L), (((long) Float.floatToRawIntBits(endX)) << 32) | (4294967295L & Float.floatToRawIntBits(interactionEdge)), width, 0.0f, 496);
                }
            }
        }
        return Unit.INSTANCE;
    }

}
