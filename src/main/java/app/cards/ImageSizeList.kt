/*
 * Holds image variants in input order. It keeps a second list of the ones without padding so that
 * selection can prefer them. selectClosest looks at the unpadded list first and falls back to all
 * images only when that list is empty.
 */
package app.cards

import java.util.Objects
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class ImageSizeList {

    constructor(
        images: List<ImageSize>
    ) {
        for (image in images) {
            this.images.add(image)
            if (!image.withPadding) {
                this.unpaddedImages.add(image)
            }
        }
    }

    /**
     * A null array gives an empty list, and entries that are not objects are skipped. An entry
     * lacking both url and src makes ImageSize throw, and that exception is not caught here.
     */
    constructor(array: JSONArray?) {
        if (array != null) {
            for (i in 0 until array.length()) {
                val json: JSONObject? = array.optJSONObject(i)
                if (json != null) {
                    val image: ImageSize = ImageSize(json)
                    images.add(image)
                    if (!image.withPadding) {
                        unpaddedImages.add(image)
                    }
                }
            }
        }
    }

    /**
     * With no primary constructor, these initialisers run before either constructor body, so the
     * lists exist when the loops fill them.
     */
    val images: ArrayList<ImageSize> = ArrayList()
    val unpaddedImages: ArrayList<ImageSize> = ArrayList()

    /**
     * findClosest returns null only for an empty list, so the fallback is used only when every
     * image has padding.
     */
    fun selectClosest(height: Int, shouldBeLarger: Boolean): ImageSize? {
        return findClosest(height, unpaddedImages, shouldBeLarger)
            ?: findClosest(height, images, shouldBeLarger)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Lists are compared in order, element by element, and ImageSize compares by address
            // only.
            other == null || ImageSizeList::class.java != other.javaClass -> false
            else -> images == (other as ImageSizeList).images
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(images)
    }

    override fun toString(): String {
        return "size: " + images.size
    }

    companion object {
        val EMPTY: ImageSizeList = ImageSizeList(ArrayList())

        // Picks the image whose height is strictly closest to the required one; on ties the earlier one wins.
        fun findClosest(requiredHeight: Int, images: ArrayList<ImageSize>, shouldBeLarger: Boolean): ImageSize? {
            var goodChoice: ImageSize? = null
            for (image in images) {
                val maybeGoodChoice: ImageSize = image
                // The first image always seeds the choice. With shouldBeLarger, a candidate
                // replaces it only if it is closer and also taller than the current choice. For a
                // required height of 100 and heights 120 then 90, the result is 120 with the flag
                // set and 90 without it.
                if (goodChoice == null ||
                    abs(goodChoice.height - requiredHeight) > abs(maybeGoodChoice.height - requiredHeight) &&
                    (!shouldBeLarger || goodChoice.height < maybeGoodChoice.height)) {
                    goodChoice = maybeGoodChoice
                }
            }
            return goodChoice
        }
    }
}
