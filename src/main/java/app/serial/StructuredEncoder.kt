/*
 * Declares the element-writing side of a structured encoder, built on kotlinx.serialization types.
 * Each method writes one element at an index within a structure, and endStructure closes it. Byte,
 * char, short and inline elements identify the structure by a Tag rather than by a
 * SerialDescriptor, and encodeIntElement takes the descriptor as its last parameter.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import app.descriptors.Tag

interface StructuredEncoder {
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    fun encodeByteElement(tag: Tag, index: Int, value: Byte)
    fun encodeCharElement(tag: Tag, index: Int, value: Char)
    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)
    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    fun <T> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<T>, value: T?)
    fun encodeShortElement(tag: Tag, index: Int, value: Short)
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<T>, value: T)

    /**
     * Returns an Encoder for the inline element at the given index, instead of writing a value
     * directly.
     */
    fun encodeInlineElement(tag: Tag, index: Int): Encoder
    fun endStructure(descriptor: SerialDescriptor)
    /**
     * The default is true, so an implementation that does not override this encodes elements even
     * when they hold their default values.
     */
    fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = true
}
