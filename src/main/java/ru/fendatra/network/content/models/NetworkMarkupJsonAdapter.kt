/*
 * Converts between JSON objects and NetworkMarkup values. It reads sixteen known keys and skips
 * any others. fromJson gathers each key into a local and clears one bit in a mask for every
 * optional key it sees. It then builds the result with the plain constructor when every optional
 * key was present, or otherwise with Kotlin's synthetic defaults constructor, which it finds by
 * reflection and caches. Nested children go back through Moshi as a list of NetworkMarkup, so each
 * level of a markup tree is handled by the adapter Moshi resolves for that type. toJson writes all
 * sixteen keys in a fixed order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class NetworkMarkupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetworkMarkup>() {

    /**
     * Key order matters: selectName returns the position in this list, and both the when branches
     * in fromJson and the mask bits are keyed to those positions, so inserting a key shifts every
     * later branch and bit.
     */
    private val options = JsonReader.Options.of(
        "type", "version", "children", "bold", "italic", "highlight", "content", "level",
        "href", "author_id", "style", "src", "alt", "material", "provider", "description",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "version")
    /**
     * Its element type is NetworkMarkup, so decoding children depends on NetworkMarkup's own
     * adapter.
     */
    private val listAdapter = moshi.adapter<List<NetworkMarkup>>(
        Types.newParameterizedType(List::class.java, NetworkMarkup::class.java),
        emptySet(),
        "children",
    )
    /**
     * Uses the boxed Boolean type so that a null can be carried into the nullable constructor
     * parameter.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "bold")
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "content")
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "level")
    private val materialAdapter =
        moshi.adapter<FoodruEmbedMaterial>(FoodruEmbedMaterial::class.java, emptySet(), "material")

    /**
     * Cached reflective handle to the defaults constructor. The volatile write makes it visible to
     * other threads, though two simultaneous first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NetworkMarkup>? = null

    override fun fromJson(reader: JsonReader): NetworkMarkup {
        reader.beginObject()
        // Bit i matches options index i and starts set, meaning the key was not seen. Bits 0 and 1
        // for type and version are never cleared. The synthetic constructor treats a still-set bit
        // as "use this parameter's default".
        var mask = -1

        var type: String? = null
        var version: Int? = null
        var children: List<NetworkMarkup>? = null
        var bold: Boolean? = null
        var italic: Boolean? = null
        var highlight: Boolean? = null
        var content: String? = null
        var level: Int? = null
        var href: String? = null
        var author_id: Int? = null
        var style: String? = null
        var src: String? = null
        var alt: String? = null
        var material: FoodruEmbedMaterial? = null
        var provider: String? = null
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key (selectName gave -1) has its name and its whole value
                    // skipped, including a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                // type and version are required: an explicit JSON null fails here with
                // unexpectedNull, while an absent key fails after the loop with missingProperty.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> version = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)

                // Each optional branch clears the bit for its index. For example, children at
                // index 2 is ANDed with 0xfffffffb, which is -1 with the value 4 cleared. The bit
                // is cleared even when the value read is JSON null, so an explicit null reaches
                // the constructor as null rather than as the default. A repeated key overwrites
                // the earlier value.
                2 -> { children = listAdapter.fromJson(reader); mask = mask and 0xfffffffb.toInt() }
                3 -> { bold = booleanAdapter.fromJson(reader); mask = mask and 0xfffffff7.toInt() }
                4 -> { italic = booleanAdapter.fromJson(reader); mask = mask and 0xffffffef.toInt() }
                5 -> { highlight = booleanAdapter.fromJson(reader); mask = mask and 0xffffffdf.toInt() }
                6 -> { content = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffffbf.toInt() }
                7 -> { level = nullableIntAdapter.fromJson(reader); mask = mask and 0xffffff7f.toInt() }
                8 -> { href = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffeff.toInt() }
                9 -> { author_id = nullableIntAdapter.fromJson(reader); mask = mask and 0xfffffdff.toInt() }
                10 -> { style = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffbff.toInt() }
                11 -> { src = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffff7ff.toInt() }
                12 -> { alt = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffefff.toInt() }
                13 -> { material = materialAdapter.fromJson(reader); mask = mask and 0xffffdfff.toInt() }
                14 -> { provider = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffbfff.toInt() }
                15 -> { description = nullableStringAdapter.fromJson(reader); mask = mask and 0xffff7fff.toInt() }
            }
        }
        reader.endObject()

        // This value means bits 2 through 15 are all clear, so all fourteen optional keys appeared
        // and the ordinary constructor needs no defaults. An object holding only type, version and
        // bold leaves mask at 0xfffffff7 and falls through to reflection.
        if (mask == 0xffff0003.toInt()) {
            return NetworkMarkup(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                children = children,
                bold = bold,
                italic = italic,
                highlight = highlight,
                content = content,
                level = level,
                href = href,
                authorId = author_id,
                style = style,
                src = src,
                alt = alt,
                material = material,
                provider = provider,
                description = description,
            )
        }

        // The parameter types mirror the sixteen properties in order, followed by the int mask and
        // DefaultConstructorMarker, which is the shape Kotlin gives its defaults constructor. If a
        // property's type or position changes without this list changing too,
        // getDeclaredConstructor throws NoSuchMethodException.
        val ctor = constructorRef ?: NetworkMarkup::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            List::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            FoodruEmbedMaterial::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }

        // The required-key checks are repeated here because this path is taken whenever any
        // optional key is absent. The trailing null fills the marker slot.
        return ctor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            version ?: throw Util.missingProperty("version", "version", reader),
            children,
            bold,
            italic,
            highlight,
            content,
            level,
            href,
            author_id,
            style,
            src,
            alt,
            material,
            provider,
            description,
            mask,
            null,
        )
    }

    /**
     * A null value throws instead of being written; wrapping the adapter with nullSafe() is the
     * way to allow null.
     */
    override fun toJson(writer: JsonWriter, value: NetworkMarkup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named, including those with null values. By Moshi's default a writer drops
        // a name whose value is null unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("version"); intAdapter.toJson(writer, value.version)
        writer.name("children"); listAdapter.toJson(writer, value.children)
        writer.name("bold"); booleanAdapter.toJson(writer, value.bold)
        writer.name("italic"); booleanAdapter.toJson(writer, value.italic)
        writer.name("highlight"); booleanAdapter.toJson(writer, value.highlight)
        writer.name("content"); nullableStringAdapter.toJson(writer, value.content)
        writer.name("level"); nullableIntAdapter.toJson(writer, value.level)
        writer.name("href"); nullableStringAdapter.toJson(writer, value.href)
        writer.name("author_id"); nullableIntAdapter.toJson(writer, value.authorId)
        writer.name("style"); nullableStringAdapter.toJson(writer, value.style)
        writer.name("src"); nullableStringAdapter.toJson(writer, value.src)
        writer.name("alt"); nullableStringAdapter.toJson(writer, value.alt)
        writer.name("material"); materialAdapter.toJson(writer, value.material)
        writer.name("provider"); nullableStringAdapter.toJson(writer, value.provider)
        writer.name("description"); nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * A label for debugging output only.
     */
    override fun toString(): String = "GeneratedJsonAdapter(NetworkMarkup)"
}
