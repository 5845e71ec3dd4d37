/*
 * JsonFormat subtype that only forwards its configuration and serializers module to the parent
 * constructor.
 */
package app.serialization;

import serial.module.SerializersModule;

public final class ContentPolymorphicDecoder extends JsonFormat {

  public ContentPolymorphicDecoder(JsonConfiguration json, SerializersModule serializersModule) {
    super(json, serializersModule);
  }
}
