/*
 * Base for texture transforms. It holds input and output sizes, a GL program handle and a 4x4
 * transform matrix that starts as identity. The constructor builds a TransformState whose
 * BufferSet gets vertex and texture coordinate buffers made from TransformState's coordinate
 * arrays. reset does nothing here, and subclasses override it to recompute the matrix.
 */
package app.render3;

import android.opengl.Matrix;
import android.util.Size;

import com.google.android.gms.internal.measurement.e4_2;
import gfx.BufferSet;
import shaders.ProgramHandle;

public class TextureTransform {
    public final TransformState stateHolder;
    public Size inputSize;
    public Size outputSize;
    public ProgramHandle program;

    public final float[] transformMatrix;
    public final float[] scratchMatrix = new float[16];

    public TextureTransform() {
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        this.transformMatrix = identity;
        TransformState state = new TransformState();
        BufferSet buffers = new BufferSet();
        buffers.vertices = e4_2.m(TransformState.vertexCoords);
        buffers.texCoords = e4_2.m(TransformState.textureCoords);
        state.buffers = buffers;
        this.stateHolder = state;
    }

    public void reset() {
    }
}
