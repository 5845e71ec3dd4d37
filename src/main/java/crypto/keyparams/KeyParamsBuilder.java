/*
 * Builder for KeyParams, created in KeyParams.i from the default instance. Its a() returns the
 * inherited field b, and clone returns i_4().
 */
package crypto.keyparams;

import com.google.crypto.tink.shaded.protobuf.x_2;

public final class KeyParamsBuilder
    extends com.google.crypto.tink.shaded.protobuf.v_2
    implements com.google.crypto.tink.shaded.protobuf.r0_2 {

  public KeyParamsBuilder(x_2 instance) {
    super(instance);
  }

  @Override
  public final x_2 a() {
    return this.b;
  }

  @Override
  public final Object clone() {
    return i_4();
  }
}
