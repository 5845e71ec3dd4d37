/*
 * JsonFormat subtype that only forwards its configuration and serializers module to the parent
 * constructor.
 */
package app.serialization;

import serial.module.SerializersModule;

public final class ContentPolymorphicEncoder extends JsonFormat {

  public ContentPolymorphicEncoder(JsonConfiguration json, SerializersModule serializersModule) {
    super(json, serializersModule);
  }
}
