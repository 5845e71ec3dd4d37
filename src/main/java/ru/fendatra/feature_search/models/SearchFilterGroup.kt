/*
 * Turns a titled group of search filters into a Parcel and back, so it can travel between Android
 * components. writeToParcel writes the fields in a fixed order and createFromParcel reads them
 * back in that same order. The filter list goes in as a count followed by each SearchFilter's own
 * parcel data. withFilterList builds a group with the same settings but a different list of
 * filters.
 */
package ru.fendatra.feature_search.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SearchFilterGroup(
    val title: String,
    val groupKey: String,
    val groupType: DisplayType,
    val buttonName: String? = null,
    val maxItems: Int = Int.MAX_VALUE,
    val isMulti: Boolean = true,
    val action: String? = null,
    val filterList: List<SearchFilter>
) : Parcelable {

    enum class DisplayType { BUBBLE, SELECT, BUBBLE_ASYNC_SELECT, ASYNC_SELECT, ASYNC_TAGS, SLIDER, UNKNOWN }

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads fields in exactly this order, so adding, removing or reordering a
     * field must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        writeString(groupKey)
        // The enum is stored by its name, and valueOf on read throws if a constant has been
        // renamed or removed since writing.
        writeString(groupType.name)
        writeString(buttonName)
        writeInt(maxItems)
        writeInt(if (isMulti) 1 else 0)
        writeString(action)
        // The count goes first so the reader knows how many filters follow; for example, 3 is
        // written, then three SearchFilter records.
        writeInt(filterList.size)
        filterList.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SearchFilterGroup> {

        @JvmStatic
        fun withFilterList(group: SearchFilterGroup, filterList: List<SearchFilter>): SearchFilterGroup {
            return SearchFilterGroup(
                group.title,
                group.groupKey,
                group.groupType,
                group.buttonName,
                group.maxItems,
                group.isMulti,
                group.action,
                filterList
            )
        }

        override fun createFromParcel(parcel: Parcel): SearchFilterGroup {
            // title and groupKey are non-null properties, so writeToParcel always writes a string
            // in these slots.
            val title = parcel.readString()!!
            val groupKey = parcel.readString()!!
            val groupType = DisplayType.valueOf(parcel.readString()!!)
            val buttonName = parcel.readString()
            val maxItems = parcel.readInt()
            // Any nonzero value reads as true, which matches the 1 or 0 written for isMulti.
            val isMulti = parcel.readInt() != 0
            val action = parcel.readString()
            val filterListSize = parcel.readInt()
            val filterList = ArrayList<SearchFilter>(filterListSize)
            for (i in 0 until filterListSize) {
                filterList.add(parcelableCreator<SearchFilter>().createFromParcel(parcel))
            }

            return SearchFilterGroup(
                title,
                groupKey,
                groupType,
                buttonName,
                maxItems,
                isMulti,
                action,
                filterList
            )
        }

        override fun newArray(size: Int): Array<SearchFilterGroup?> {
            return arrayOfNulls(size)
        }
    }
}
