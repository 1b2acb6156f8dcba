/*
 * Pairs an Image with an extras map; equals, hashCode and toString cover both, so values with an
 * equal image and equal extras are interchangeable.
 */
package app.cache

import app.channel.Image
import app.ui.CheckboxComposables

class CacheValue(
    val image: Image,
    extras: Map<String, String?>
) {
    val extras = CheckboxComposables.copyMap(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheValue) return false
        return image == other.image && extras == other.extras
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier mix as CacheKey, so values that are equal always give equal
        // hashes.
        return 31 * image.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }
}
