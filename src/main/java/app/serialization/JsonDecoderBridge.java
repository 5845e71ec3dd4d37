/*
 * A Decoder that also exposes its JsonFormat and a JsonElement through two accessors.
 */
package app.serialization;

import app.serial.SerialDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;

public interface JsonDecoderBridge extends Decoder, SerialDecoder {
  JsonFormat jsonDecoder();

  JsonElement jsonElement();
}
