/*
 * Provides one setter lambda per ArticleItem field, chosen by kind: 0 sets name, 1 payload, 2
 * header, and any other value sets size. The size setter accepts any Number and stores its toInt()
 * value. The companion holds one shared instance of each setter.
 */
package app.text

import app.functional.ContentFn
import kotlin.jvm.internal.Lambda

internal class FieldSetter(private val kind: Int) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> (p1 as ArticleItem).name = p2 as String
            1 -> (p1 as ArticleItem).payload = p2 as ContentFn
            2 -> (p1 as ArticleItem).header = p2 as TextStyle
            else -> (p1 as ArticleItem).size = (p2 as Number).toInt()
        }
    }

    companion object {
        val nameSetter = FieldSetter(0)
        val payloadSetter = FieldSetter(1)
        val headerSetter = FieldSetter(2)
        val sizeSetter = FieldSetter(3)
    }
}
