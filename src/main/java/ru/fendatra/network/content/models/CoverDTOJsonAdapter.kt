/*
 * Converts CoverDTO to and from JSON objects whose keys are snake_case versions of its seven
 * properties. fromJson reads the keys in any order and skips unknown ones. It clears one bit in a
 * mask for each known key it sees. If all seven keys were seen, it calls the normal constructor.
 * Otherwise it calls Kotlin's synthetic default-argument constructor, passing the mask so that
 * CoverDTO's own defaults fill the missing properties. That reflective constructor is looked up
 * once and then cached. toJson always writes all seven keys, including null values.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoverDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoverDTO>() {
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("CoverDTO").append(')')
    }

    /**
     * The position of each key here is the index that selectName returns, so the branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_path", "image_type",
        "image_size", "text", "author", "source", "image_id")

    /**
     * One nullable String adapter serves all five string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "imagePath")

    /**
     * The boxed Integer type lets a JSON null become a null imageSize instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "imageSize")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "imageId")

    /**
     * This cache fills on the first decode that lacks a key. If two threads race, each may look
     * the constructor up, but both find the same constructor, so either stored value works.
     */
    @Volatile
    private var constructorRef: Constructor<CoverDTO>? = null

    override fun fromJson(reader: JsonReader): CoverDTO {
        var imagePath: String? = null
        var imageType: String? = null
        var imageSize: Int? = null
        var text: String? = null
        var author: String? = null
        var source: String? = null
        // 0L is only a placeholder. If image_id is absent, its mask bit stays set, and the
        // default-argument constructor replaces this value with CoverDTO's default.
        var imageId: Long? = 0L
        // All bits start set, meaning "absent". Bit n is cleared when the key at options index n
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    imagePath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    imageType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    imageSize = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    author = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    source = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // imageId is non-null, so an explicit JSON null fails here instead of being
                    // passed on.
                    imageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId",
                        "image_id", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> {
                    // selectName returns -1 for an unknown name, and both the name and its value
                    // must be consumed so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only the low seven bits cleared, which means every key was present. For
        // example, if image_id was missing, bit 0x40 stays set, the mask becomes 0xffffffc0, and
        // the reflective branch runs.
        return if (mask0 == 0xffffff80.toInt()) {
            CoverDTO(
                imagePath = imagePath,
                imageType = imageType,
                imageSize = imageSize,
                text = text,
                author = author,
                source = source,
                imageId = imageId as Long,
            )
        } else {
            // The parameter list must match the synthetic constructor exactly: the seven property
            // types, then the int mask, then the marker type.
            val localConstructor: Constructor<CoverDTO> = this.constructorRef ?:
            CoverDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // The trailing null fills the marker parameter. It is only there so this constructor
            // signature differs from the others.
            localConstructor.newInstance(
                imagePath,
                imageType,
                imageSize,
                text,
                author,
                source,
                imageId,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CoverDTO?) {
        // A null value throws here. Callers that need to write nulls must use the nullSafe()
        // wrapper of this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_path")
        stringAdapter.toJson(writer, value.imagePath)
        writer.name("image_type")
        stringAdapter.toJson(writer, value.imageType)
        writer.name("image_size")
        integerAdapter.toJson(writer, value.imageSize)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("author")
        stringAdapter.toJson(writer, value.author)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("image_id")
        longAdapter.toJson(writer, value.imageId)
        writer.endObject()
    }
}
