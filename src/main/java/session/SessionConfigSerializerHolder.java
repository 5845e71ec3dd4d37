/*
 * Returns ButtonText.INSTANCE as its serializer.
 */
package session;

import kotlinx.serialization.KSerializer;

public final class SessionConfigSerializerHolder {
    public final KSerializer serializer() {
        return ButtonText.INSTANCE;
    }
}
