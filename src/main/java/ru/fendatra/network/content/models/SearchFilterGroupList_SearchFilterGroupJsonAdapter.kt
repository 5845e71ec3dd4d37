/*
 * Converts between JSON objects and SearchFilterGroupList.SearchFilterGroup values with Moshi. It
 * uses delegate adapters that are built once from the Moshi instance passed to the constructor.
 * fromJson reads the object's keys in any order, storing each recognised value in a local
 * variable. It then builds the result through the primary constructor, or, if is_multi or options
 * was absent, through a constructor found by reflection that takes a bit mask and fills those two
 * properties from their defaults. toJson writes all nine keys in a fixed order. The only mutable
 * shared state is the cached constructor reference.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class SearchFilterGroupList_SearchFilterGroupJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFilterGroupList.SearchFilterGroup>() {
    /**
     * selectName returns the position of a name in this list, so the numbered when branches in
     * fromJson depend on this order; reordering these names without renumbering the branches would
     * put values into the wrong locals.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("group_type", "group_title", "group_key", "button_name", "max_items", "placeholder", "is_multi", "options", "action")

    /**
     * One adapter is shared by the three required string keys group_type, group_title and
     * group_key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "groupType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "buttonName")

    /**
     * The boxed Integer class is used so that a JSON null for max_items gives a Kotlin null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxItems")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMulti")

    private val listOfFilterAdapter: JsonAdapter<List<SearchFilterGroupList.SearchFilterGroup.SearchFilter>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SearchFilterGroupList.SearchFilterGroup.SearchFilter::class.java
        ), emptySet(), "options"
    )

    @Volatile
    private var constructorRef: Constructor<SearchFilterGroupList.SearchFilterGroup>? = null

    override fun fromJson(reader: JsonReader): SearchFilterGroupList.SearchFilterGroup {
        var groupType: String? = null
        var groupTitle: String? = null
        var groupKey: String? = null
        var buttonName: String? = null
        var maxItems: Int? = null
        var placeholder: String? = null
        // Starts as false, but it is used as a real value only when is_multi was read. When
        // is_multi is absent, its mask bit stays set and the constructor uses the default instead
        // of this argument.
        var isMulti: Boolean? = false
        var options_: List<SearchFilterGroupList.SearchFilterGroup.SearchFilter>? = null
        var action: String? = null

        reader.beginObject()
        // Every bit starts set. Bit 0x40 is cleared when is_multi is read and bit 0x80 when
        // options is read, matching the positions 6 and 7 of isMulti and options in the
        // constructor's parameters.
        var mask = -1
        while (reader.hasNext()) {
            // An unrecognised key gives -1. A key repeated in the same object is read again, and
            // the later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are skipped so that the reader stands at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here through unexpectedNull, while a key that is
                    // absent altogether is caught only after the loop, by missingProperty.
                    groupType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupType", "group_type", reader)
                }

                1 -> {
                    groupTitle = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupTitle", "group_title", reader)
                }

                2 -> {
                    groupKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupKey", "group_key", reader)
                }

                3 -> {
                    buttonName = this.nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    maxItems = this.nullableIntAdapter.fromJson(reader)
                }

                5 -> {
                    placeholder = this.nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    isMulti = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMulti", "is_multi", reader)
                    // 0xffffffbf has every bit set except 0x40, so this clears only the isMulti
                    // bit; for example, -1 becomes 0xffffffbf.
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    val result = this.listOfFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                    options_ = result
                    // Clears bit 0x80. After both keys have been read, -1 with 0x40 and 0x80
                    // cleared gives 0xffffff3f, the value tested after the loop.
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    action = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were read: call the primary constructor directly
        return if (mask == 0xffffff3f.toInt()) {
            val nnGroupType = groupType ?: throw Util.missingProperty("groupType", "group_type", reader)
            val nnGroupTitle = groupTitle ?: throw Util.missingProperty("groupTitle", "group_title", reader)
            val nnGroupKey = groupKey ?: throw Util.missingProperty("groupKey", "group_key", reader)
            // This branch runs only when both masked keys were read, so isMulti and options_ both
            // hold values from the JSON, and the non-null assertion and the cast cannot fail.
            SearchFilterGroupList.SearchFilterGroup(
                groupType = nnGroupType,
                groupTitle = nnGroupTitle,
                groupKey = nnGroupKey,
                buttonName = buttonName,
                maxItems = maxItems,
                placeholder = placeholder,
                isMulti = isMulti!!,
                options = options_ as List<SearchFilterGroupList.SearchFilterGroup.SearchFilter>,
                action = action
            )
        } else {
            // Any other mask means is_multi or options was missing; for example, only is_multi
            // present gives 0xffffffbf. The parameter types list the nine properties, then an Int
            // mask and the marker type, which is the shape of the Kotlin constructor that applies
            // default arguments.
            val localConstructor: Constructor<SearchFilterGroupList.SearchFilterGroup> =
                this.constructorRef ?: SearchFilterGroupList.SearchFilterGroup::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask is passed unchanged, so bits 6 and 7, if still set, tell the constructor to
            // use the defaults for isMulti and options instead of the false or null placeholders.
            // The final null fills the marker parameter.
            val result = localConstructor.newInstance(
                groupType ?: throw Util.missingProperty("groupType", "group_type", reader),
                groupTitle ?: throw Util.missingProperty("groupTitle", "group_title", reader),
                groupKey ?: throw Util.missingProperty("groupKey", "group_key", reader),
                buttonName,
                maxItems,
                placeholder,
                isMulti,
                options_,
                action,
                mask,
                null
            )
            result
        }
    }

    /**
     * Writes every key, including the nullable ones. Whether a null property comes out as a JSON
     * null or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SearchFilterGroupList.SearchFilterGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("group_type")
        this.stringAdapter.toJson(writer, value_.groupType)
        writer.name("group_title")
        this.stringAdapter.toJson(writer, value_.groupTitle)
        writer.name("group_key")
        this.stringAdapter.toJson(writer, value_.groupKey)
        writer.name("button_name")
        this.nullableStringAdapter.toJson(writer, value_.buttonName)
        writer.name("max_items")
        this.nullableIntAdapter.toJson(writer, value_.maxItems)
        writer.name("placeholder")
        this.nullableStringAdapter.toJson(writer, value_.placeholder)
        writer.name("is_multi")
        this.booleanAdapter.toJson(writer, value_.isMulti)
        writer.name("options")
        this.listOfFilterAdapter.toJson(writer, value_.options)
        writer.name("action")
        this.nullableStringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchFilterGroupList.SearchFilterGroup)"
    }
}
