/*
 * Makes kotlinx.serialization store BigDecimal as a string under a primitive STRING descriptor.
 */
package app.serialization2

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Сериализация типа данных BigDecimal
 */
object BigDecimalSerializer : KSerializer<BigDecimal> {

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toPlainString keeps exponent notation out of the output, so 1E+3 is written as "1000".
        encoder.encodeString(value.toPlainString())
    }

    /**
     * A string that is not a valid number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): BigDecimal =
        BigDecimal(decoder.decodeString())

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)
}
