/*
 * Bundles a string key with an extras map as a value object; equals and hashCode use both, so two
 * keys with equal contents match as map or set entries.
 */
package app.cache

import app.ui.CheckboxComposables

class CacheKey(
    val key: String,
    extras: Map<String, String?>
) {
    /**
     * Holds the result of CheckboxComposables.copyMap rather than the map passed in, and equality
     * and hashing read this field.
     */
    val extras = CheckboxComposables.copyMap(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        return key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        return 31 * key.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }
}
