/*
 * Holds one gallery image from markup content and implements Parcelable, equality, hashing and
 * toString by hand over all five fields. writeToParcel and MarkupGalleryImageCreator must use the
 * same order: version, src, alt, an int flag then the caption document when present, and
 * isMarketing as an int. Adding a field means updating every one of these methods together.
 */
package markup

import android.os.Parcel
import android.os.Parcelable

/**
 * Being a plain class, it gets no generated equals or copy; version defaults to 1 and is private,
 * yet it still counts in equality and the parcel.
 */
class MarkupGalleryImage(
    private val version: Int = 1,
    val src: String = "",
    val alt: String = "",
    val captionBig: Markup.MarkupDocument? = null,
    val isMarketing: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two images with the same src but a different isMarketing or version are not equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is MarkupGalleryImage) {
            return false
        }
        val imageBlock = obj as MarkupGalleryImage
        return (this.version == imageBlock.version
                && this.src == imageBlock.src
                && this.alt == imageBlock.alt
                && this.captionBig == imageBlock.captionBig
                && this.isMarketing == imageBlock.isMarketing)
    }

    override fun hashCode(): Int {
        var result = this.version.hashCode()
        result = result * 31 + this.src.hashCode()
        result = result * 31 + this.alt.hashCode()
        // A null caption adds 0, so images that equals treats as equal also hash alike.
        result = result * 31 + (this.captionBig?.hashCode() ?: 0)
        result = result * 31 + this.isMarketing.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkupGalleryImage(version=" + this.version + ", src=" + this.src + ", alt=" + this.alt + ", captionBig=" + this.captionBig + ", isMarketing=" + this.isMarketing + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.version)
        parcel.writeString(this.src)
        parcel.writeString(this.alt)
        // The 0/1 flag tells the reader whether a caption document follows; without it, reading
        // could not tell where the next field starts.
        if (this.captionBig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.captionBig.writeToParcel(parcel, flags)
        }
        // Written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (this.isMarketing) 1 else 0)
    }

    class MarkupGalleryImageCreator : Parcelable.Creator<MarkupGalleryImage> {
        override fun createFromParcel(parcel: Parcel): MarkupGalleryImage {
            // Kotlin evaluates arguments left to right, which keeps this read order in step with
            // writeToParcel; the !! throws if a string slot held null.
            return MarkupGalleryImage(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Markup.MarkupDocument.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MarkupGalleryImage?> {
            return arrayOfNulls<MarkupGalleryImage>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkupGalleryImage> = MarkupGalleryImageCreator()
    }
}
