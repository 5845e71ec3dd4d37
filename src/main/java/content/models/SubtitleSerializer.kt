/*
 * Converts NetworkMarkup nodes to and from a structured form described by one sixteen-element
 * class descriptor. Decoding takes the keys in whatever order the decoder reports them and stores
 * each in a local variable. It builds the node once the structure ends, so absent keys keep their
 * defaults. The children key is the exception: it is read as raw JSON, decoded block by block, and
 * regrouped into at most one child. Encoding writes every element in descriptor order, and the
 * element indices tie the descriptor, the decode branches and the encode calls together.
 */
package content.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonArray

/**
 * Stateless singleton whose descriptor is the only shared value, and both directions index into
 * it.
 */
internal object NetworkMarkupSerializer : KSerializer<NetworkMarkup> {

    /**
     * The serial name is Subtitle, not the class name, and declaration order fixes the indices
     * from type at 0 to description at 15; the decode when and the encode calls repeat these
     * numbers by hand.
     */
    override val descriptor = buildClassSerialDescriptor("Subtitle") {
        element("type", PrimitiveSerialDescriptor("type", PrimitiveKind.STRING))
        element("version", PrimitiveSerialDescriptor("version", PrimitiveKind.INT))
        // Declared as a list of NetworkMarkup, though decoding does not go through this descriptor
        // and reads the raw JSON array itself.
        element("children", ListSerializer(NetworkMarkup.serializer()).descriptor)
        element("bold", PrimitiveSerialDescriptor("bold", PrimitiveKind.BOOLEAN))
        element("italic", PrimitiveSerialDescriptor("italic", PrimitiveKind.BOOLEAN))
        element("highlight", PrimitiveSerialDescriptor("highlight", PrimitiveKind.BOOLEAN))
        element("content", PrimitiveSerialDescriptor("content", PrimitiveKind.STRING))
        element("level", PrimitiveSerialDescriptor("level", PrimitiveKind.INT))
        element("href", PrimitiveSerialDescriptor("href", PrimitiveKind.STRING))
        element("author_id", PrimitiveSerialDescriptor("author_id", PrimitiveKind.INT))
        element("style", PrimitiveSerialDescriptor("style", PrimitiveKind.STRING))
        element("src", PrimitiveSerialDescriptor("src", PrimitiveKind.STRING))
        element("alt", PrimitiveSerialDescriptor("alt", PrimitiveKind.STRING))
        element("material", Material.serializer().descriptor)
        element("provider", PrimitiveSerialDescriptor("provider", PrimitiveKind.STRING))
        element("description", PrimitiveSerialDescriptor("description", PrimitiveKind.STRING))
    }

    /**
     * Any key may be missing or repeated, and a repeated key overwrites the earlier value because
     * each branch only assigns its local.
     */
    override fun deserialize(decoder: Decoder): NetworkMarkup {
        return decoder.decodeStructure(descriptor) {

            // Absent keys leave type as the empty string and version as 0, and every other field
            // stays null.
            var type: String = ""
            var version: Int = 0
            var children: List<NetworkMarkup>? = null
            var bold: Boolean? = null
            var italic: Boolean? = null
            var highlight: Boolean? = null
            var content: String? = null
            var level: Int? = null
            var href: String? = null
            var authorId: Int? = null
            var style: String? = null
            var src: String? = null
            var alt: String? = null
            var material: Material? = null
            var provider: String? = null
            var description: String? = null

            // decodeElementIndex yields one index per key until DECODE_DONE, and an index outside
            // 0..15 reaches the else branch and aborts decoding with SerializationException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> type = decodeStringElement(NetworkMarkupSerializer.descriptor, index)
                    1 -> version = decodeIntElement(NetworkMarkupSerializer.descriptor, index)

                    // The cast means this branch works only under a JSON format, and any other
                    // decoder fails with ClassCastException. A JSON null yields an empty list,
                    // while a non-null value that is not an array makes jsonArray throw.
                    2 -> {
                        // Children come as a JSON array of blocks; blocks that fail to parse are skipped,
                        // the children of the rest are merged under the first block, separated by line breaks.
                        val network = (decoder as JsonDecoder).decodeJsonElement().takeUnless { it is JsonNull }?.jsonArray.orEmpty()
                        // Each block is decoded on its own through the decoder's Json instance,
                        // and runCatching swallows any throwable, so one malformed block is
                        // dropped without failing the node.
                        val parsed = network.mapNotNull { element ->
                            runCatching {
                                decoder.json
                                    .decodeFromJsonElement(NetworkMarkup.serializer(), element)
                            }.getOrNull()
                        }
                        // Example: blocks A with children [a1, a2], B with null children and C
                        // with [c1] give [a1, a2, sep, sep, c1], since B adds no children but
                        // still contributes a separator.
                        val merged = parsed.foldIndexed(mutableListOf()) { position, acc: MutableList<NetworkMarkup>, it: NetworkMarkup ->
                            acc.apply {
                                it.children?.let(this::addAll)

                                // No separator follows the last block, so n parsed blocks give n
                                // minus 1 separators.
                                if (position < parsed.lastIndex)
                                    // The separator's content is the two characters backslash and
                                    // n, not a newline character, and its version is fixed at 1.
                                    add(
                                        NetworkMarkup(
                                            type = "text",
                                            version = 1,
                                            content = "\\n"
                                        )
                                    )
                            }
                        }
                        // Only the first block's own fields survive, now carrying the merged list,
                        // and the other blocks' fields are discarded. With nothing parsed, whether
                        // from an empty array, a null or every block failing, children becomes
                        // null rather than an empty list.
                        children = parsed.firstOrNull()
                            ?.copy(children = merged)
                            ?.let { listOf(it) }
                    }

                    // Nullable decoding accepts an explicit JSON null, which leaves the field null
                    // just as an absent key does.
                    3 -> bold = decodeNullableSerializableElement(descriptor, index, Boolean.serializer())
                    4 -> italic = decodeNullableSerializableElement(descriptor, index, Boolean.serializer())
                    5 -> highlight =
                        decodeNullableSerializableElement(descriptor, index, Boolean.serializer())

                    6 -> content = decodeNullableSerializableElement(descriptor, index, String.serializer())
                    7 -> level = decodeNullableSerializableElement(descriptor, index, Int.serializer())
                    8 -> href = decodeNullableSerializableElement(descriptor, index, String.serializer())
                    9 -> authorId = decodeNullableSerializableElement(descriptor, index, Int.serializer())
                    10 -> style = decodeNullableSerializableElement(descriptor, index, String.serializer())
                    11 -> src = decodeNullableSerializableElement(descriptor, index, String.serializer())
                    12 -> alt = decodeNullableSerializableElement(descriptor, index, String.serializer())
                    // Unlike children blocks, a failure while decoding material is not caught and
                    // fails the whole node.
                    13 -> material = decodeNullableSerializableElement(
                        descriptor, index,
                        Material.serializer()
                    )

                    14 -> provider = decodeNullableSerializableElement(descriptor, index, String.serializer())
                    15 -> description =
                        decodeNullableSerializableElement(descriptor, index, String.serializer())
                    else -> throw SerializationException("Unknown index $index")
                }
            }

            // Fields whose keys never appeared keep their initial local values.
            NetworkMarkup(
                type = type,
                version = version,
                children = children,
                bold = bold,
                italic = italic,
                highlight = highlight,
                content = content,
                level = level,
                href = href,
                authorId = authorId,
                style = style,
                src = src,
                alt = alt,
                material = material,
                provider = provider,
                description = description
            )
        }
    }

    // Every element, the children list included, is written against NetworkMarkupSerializer's descriptor.
    override fun serialize(encoder: Encoder, value: NetworkMarkup) =
        encoder.encodeStructure(NetworkMarkupSerializer.descriptor) {

            // type and version are always written as non-null values, and the remaining fourteen
            // elements go through the nullable path.
            encodeSerializableElement(NetworkMarkupSerializer.descriptor, 0, String.serializer(), value.type)
            encodeSerializableElement(NetworkMarkupSerializer.descriptor, 1, Int.serializer(), value.version)
            // Children are written as a plain list, without the separator merging that decoding
            // applies.
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor,
                2,
                ListSerializer(NetworkMarkup.serializer()),
                value.children
            )
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor,
                3,
                Boolean.serializer(),
                value.bold
            )
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor,
                4,
                Boolean.serializer(),
                value.italic
            )
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor,
                5,
                Boolean.serializer(),
                value.highlight
            )
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor,
                6,
                String.serializer(),
                value.content
            )
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor, 7, Int.serializer(), value.level
            )
            encodeNullableSerializableElement(NetworkMarkupSerializer.descriptor, 8, String.serializer(), value.href)
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor, 9, Int.serializer(), value.authorId
            )
            encodeNullableSerializableElement(NetworkMarkupSerializer.descriptor, 10, String.serializer(), value.style)
            encodeNullableSerializableElement(NetworkMarkupSerializer.descriptor, 11, String.serializer(), value.src)
            encodeNullableSerializableElement(NetworkMarkupSerializer.descriptor, 12, String.serializer(), value.alt)
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor,
                13,
                Material.serializer(),
                value.material
            )
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor,
                14,
                String.serializer(),
                value.provider
            )
            // Index 15 is the last element, so adding a field needs a new descriptor element, a
            // new when branch and a new encode call, all with the same next index.
            encodeNullableSerializableElement(
                NetworkMarkupSerializer.descriptor,
                15,
                String.serializer(),
                value.description
            )
        }
}
