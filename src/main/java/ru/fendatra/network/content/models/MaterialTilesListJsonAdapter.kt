/*
 * Reads and writes the single-key object that wraps a list of material tiles. Unknown keys are
 * skipped, and the list is not required, so {} parses to a MaterialTilesList with null materials.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MaterialTilesListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaterialTilesList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("materials")

    /**
     * Elements go through the adapter Moshi resolves for MaterialTile, so that adapter's
     * required-field checks apply to each tile.
     */
    private val listAdapter: JsonAdapter<List<MaterialTile>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MaterialTile::class.java),
        emptySet(),
        "materials"
    )

    override fun fromJson(reader: JsonReader): MaterialTilesList {
        var materials: List<MaterialTile>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> materials = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MaterialTilesList(materials = materials)
    }

    /**
     * Writes one materials key; a null list is kept or dropped according to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MaterialTilesList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("materials")
        listAdapter.toJson(writer, value.materials)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MaterialTilesList)"
}
