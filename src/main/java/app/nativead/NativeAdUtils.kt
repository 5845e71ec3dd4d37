/*
 * Reads the title of a native ad from its info string, and gives TextView a helper that hides
 * blank text.
 */
package app.nativead

import advertisement.model.AdvertisementContent
import advertisement.model.AdvertisementDTO
import android.view.View
import android.widget.TextView
import com.yandex.mobile.ads.nativeads.NativeAd
import me.a_2

fun extractAdText(nativeAd: NativeAd): String? {
    val info = nativeAd.info ?: return null
    // Any exception while decoding or mapping yields null, as does an ad without info.
    val ad: AdvertisementContent? = try {
        val json = a_2.a(JsonConfigBlock)
        DtoMapper.adToJson(json.b(info, AdvertisementDTO.serializer()) as AdvertisementDTO)
    } catch (_: Exception) {
        null
    }
    return ad?.title
}

// Setter extension for "set text or GONE"
fun TextView.setTextOrHide(txt: CharSequence?) {
    // Null, empty or whitespace-only text sets GONE and leaves the old text in place; other text
    // also makes the view visible again.
    if (txt.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = txt
    }
}
