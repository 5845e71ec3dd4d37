/*
 * An Encoder that also exposes its JsonFormat and accepts a ready-made JsonElement to write
 * directly.
 */
package app.serialization;

import app.serial.StructuredEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;

public interface JsonEncoderBridge extends Encoder, StructuredEncoder {
  void encodeJsonElement(JsonElement jsonElement);

  JsonFormat jsonEncoder();
}
