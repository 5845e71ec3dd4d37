/*
 * Decoding interface shaped like kotlinx.serialization's composite decoding. Callers ask
 * decodeElementIndex which element comes next, decode each element by descriptor or tag together
 * with its index, and close with endStructure. The byte, char, short and inline methods take a Tag
 * where the others take a SerialDescriptor. Companion exposes a shared SerialDecoderCompanion
 * instance.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import tags.Tag;

public interface SerialDecoder {

    SerialDecoderCompanion Companion = SerialDecoderCompanion.INSTANCE;

    boolean decodeBooleanElement(SerialDescriptor sp, int i);

    byte decodeByteElement(Tag tag, int i);

    char decodeCharElement(Tag tag, int i);

    double decodeDoubleElement(SerialDescriptor sp, int i);

    int decodeElementIndex(SerialDescriptor sp);

    float decodeFloatElement(SerialDescriptor sp, int i);

    Decoder decodeInlineElement(Tag tag, int i);

    int decodeIntElement(SerialDescriptor sp, int i);

    long decodeLongElement(SerialDescriptor sp, int i);

    Object decodeNullableSerializableElement(SerialDescriptor sp, int i, KSerializer kSerializer, Object obj);

    short decodeShortElement(Tag tag, int i);

    String decodeStringElement(SerialDescriptor sp, int i);

    Object decodeSerializableElement(SerialDescriptor sp, int i, KSerializer kSerializer, Object obj);

    void endStructure(SerialDescriptor sp);

    zq.b_2 getSerializersModule();
}
