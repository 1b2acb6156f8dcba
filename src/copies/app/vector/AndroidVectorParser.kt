/*
 * Wraps an XML resource parser together with a reusable float buffer and a running bitmask of
 * changing configurations. Each call to readFloatOrDefault ORs the TypedArray's changing
 * configurations into config through addConfig, whether or not the attribute was present. Equality
 * and hashing use only the parser and config, so the buffer never affects them.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.attributes.AttributeHelper
import app.profile.ProfileInstallerAdapter
import org.xmlpull.v1.XmlPullParser

class AndroidVectorParser(
    parser: XmlResourceParser
) {
    val xmlParser: XmlPullParser = parser

    // Reusable float buffer
    val pathBuffer = ProfileInstallerAdapter(14, false).apply {
        target = FloatArray(64)
    }

    // Accumulated changing configurations
    var config = 0

    fun readFloatOrDefault(
        typedArray: TypedArray,
        name: String,
        index: Int,
        default: Float
    ): Float {
        // When the parser's current element lacks the named attribute, the TypedArray is not read
        // and the default is used.
        val result = if (AttributeHelper.hasAttribute(xmlParser, name)) {
            typedArray.getFloat(index, default)
        } else {
            default
        }
        addConfig(typedArray.changingConfigurations)
        return result
    }

    fun addConfig(config: Int) {
        // The OR only adds bits and never clears them, so 0x1 followed by 0x4 leaves 0x5.
        this.config = config or this.config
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

    override fun hashCode(): Int {
        // pathBuffer is left out, which keeps the hash consistent with equals.
        val result = xmlParser.hashCode() * 31
        return config.hashCode() + result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
