/*
 * Hands out the shared ModelSerializer.INSTANCE through an instance method.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccess {

    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
