/*
 * Turns one JSON object into a parsed value, and the constructor's kind decides which shape is
 * built. Kind 1 reads frame settings into a FrameConfig, with zero or false for absent fields. Any
 * other kind builds a Card from required title, text and two icon arrays, plus an optional button.
 * Only the Card path is wrapped in a catch, so a malformed card yields null instead of an
 * exception.
 */
package app.cards

import app.util3.Maker
import org.json.JSONObject

class CardParser(val kind: Int) :
    Maker<JSONObject, Any?>(24) {
    override fun parse(input: JSONObject): Any? {
        when (kind) {
            1 -> {
                val frameWidth = input.optInt("frame_width", 0)
                val frameHeight = input.optInt("frame_height", 0)
                val countPerRow = input.optInt("count_per_row", 0)
                val countPerImage = input.optInt("count_per_image", 0)
                val countTotal = input.optInt("count_total", 0)
                val frequency = input.optInt("frequency", 0)
                val isUv = input.optBoolean("is_uv", false)
                // The links array becomes a list of strings only when it exists and is non-empty;
                // otherwise uvLinks is an empty list, never null.
                val uvLinks = if (input.optJSONArray("links") != null && input.optJSONArray("links").length() != 0)
                    input.optJSONArray("links").let { jar ->
                        (0 until jar.length()).map { i ->
                            jar.getString(i)
                        }
                    }
                else
                    emptyList()

                return FrameConfig(
                    frameWidth = frameWidth,
                    frameHeight = frameHeight,
                    countPerRow = countPerRow,
                    countPerImage = countPerImage,
                    countTotal = countTotal,
                    frequency = frequency,
                    isUv = isUv,
                    uvLinks = uvLinks
                )
            }
        }
        // getString and getJSONArray throw when a key is missing, so a card without title, text,
        // card_icon or list_icon ends up as null through the catch below.
        return try {
            val title = input.getString("title")
            val text = input.getString("text")
            // optInt gives 0 for a missing key, and only the exact value 1 counts as true below,
            // so 2 also reads as false.
            val alwaysShownInt = input.optInt("always_shown")
            val blurredInt = input.optInt("blur")
            val playableInt = input.optInt("can_play")
            val cardIcon = ImageSizeList(input.getJSONArray("card_icon"))
            val listIcon = ImageSizeList(input.getJSONArray("list_icon"))
            val buttonJson = input.optJSONObject("button")
            // The button is optional; inside it, optString turns a missing action or title into an
            // empty string, not null.
            val button: RestrictionButton? = if (buttonJson != null) {
                val action = buttonJson.optString("action")
                val buttonTitle = buttonJson.optString("title")
                RestrictionButton(action, buttonTitle)
            } else {
                null
            }

            // The arguments are positional, so blurred comes before button and alwaysShown after
            // it; swapping neighbours would silently mix up the flags.
            Card(
                title,
                text,
                blurredInt == 1,
                button,
                alwaysShownInt == 1,
                playableInt == 1,
                cardIcon,
                listIcon
            )
        } catch (th: Throwable) {
            null
        }
    }
}
