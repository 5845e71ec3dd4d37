/*
 * Companion whose serializer method returns the shared ValueSerializer instance.
 */
package app.http2;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
