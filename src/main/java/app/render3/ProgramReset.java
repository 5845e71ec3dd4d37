/*
 * Deletes or recreates the GL program of a TextureTransform, chosen by kind. Kind 0 deletes the
 * current program, if any, through GLES20 and clears the field. Any other kind stores a new
 * ProgramHandle.
 */
package app.render3;

import android.opengl.GLES20;

import kotlin.jvm.functions.Function0;
import com.google.android.gms.internal.measurement.l4_2;
import shaders.ProgramHandle;

public final class ProgramReset implements Function0 {
    public final TextureTransform owner;
    public final int kind;

    public ProgramReset(TextureTransform owner, int type) {
        this.kind = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TextureTransform transform = this.owner;
                ProgramHandle program = transform.program;
                if (program != null) {
                    GLES20.glDeleteProgram(program.id);
                    l4_2.f("glDeleteProgram");
                }
                // The field is cleared even when it was already null, so a repeated kind 0 call
                // will not delete the same program id twice.
                transform.program = null;
                break;
            default:
                TextureTransform target = this.owner;
                target.getClass();
                target.program = new ProgramHandle();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
