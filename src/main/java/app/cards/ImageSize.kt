/*
 * Reads one image entry from JSON. It takes its address from "url", falling back to "src", and
 * sanitises the width and height. It derives a one-letter size type when none is given. Equality
 * and hashing use the address alone.
 */
package app.cards

import android.text.TextUtils
import java.util.Objects
import org.json.JSONObject

class ImageSize(json: JSONObject) {
    val url: String = json.getString(if (json.has("url")) "url" else "src").let {
        (if (TextUtils.isEmpty(null)) "" else null) + it
    }
    val width: Int
    val height: Int
    val withPadding: Boolean
    val type: Char

    init {
        val width = json.optInt("width", 135)
        val height = json.optInt("height", 100)

        // Missing, zero or negative dimensions fall back to 135 by 100.
        this.width = if (width > 0) width else 135
        this.height = if (height > 0) height else 100

        withPadding = json.optInt("with_padding") == 1
        // An explicit type string wins, and only its first character is kept.
        type = if (json.has("type")) {
            json.getString("type")[0]
        } else {
            // This uses the raw JSON values, not the sanitised fields, which is why '0' is
            // reachable. For example, width 0 and height 0 give '0' while the fields become 135
            // and 100. A 640 by 480 image has max 640 and gets 'y'.
            val maxSize = maxOf(width, height)

            when {
                maxSize == 0 -> '0'
                maxSize <= 75 -> 's'
                maxSize <= 130 -> 'm'
                maxSize <= 200 -> 'p'
                maxSize <= 320 -> 'q'
                maxSize <= 510 -> 'r'
                maxSize <= 604 -> 'x'
                maxSize <= 807 -> 'y'
                maxSize <= 1080 -> 'z'
                else -> 'w'
            }
        }
    }

    /**
     * Two images with the same address are equal even when their sizes differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ImageSize) {
            if (url == null) {
                other.url == null
            } else {
                url == other.url
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(url)
    }

    override fun toString(): String {
        return "ImageSize{" +
                "url='" + url + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", type=" + type +
                ", withPadding=" + withPadding +
                '}'
    }
}
