/*
 * Wraps an XML pull parser while vector drawable attributes are read, collecting into config the
 * configuration-change bits of every TypedArray it reads. readFloatAttribute reads the float only
 * when XmlParserUtils reports the named attribute and returns the default otherwise. It merges the
 * array's changing configurations in both cases. Equality and the hash use only the parser and
 * config, not pathBuffer.
 */
package app.vector.xml

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser
import vectorpath.PathBuffer
import xmlutils.XmlParserUtils

class AndroidVectorParser(
    xmlParser: XmlResourceParser,
) {
    val xmlParser: XmlPullParser = xmlParser

    var config: Int = 0

    val pathBuffer = PathBuffer(21, false).apply {
        floatBuffer = FloatArray(64)
    }

    fun readFloatAttribute(array: TypedArray, name: String, index: Int, default: Float): Float {
        val result = if (XmlParserUtils.hasAttribute(xmlParser, name)) array.getFloat(index, default) else default
        addConfigChanges(array.changingConfigurations)
        return result
    }
    /**
     * Bitwise OR, so bits only accumulate and are never cleared here.
     */
    fun addConfigChanges(changes: Int) {
        config = config or changes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config.hashCode()

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
