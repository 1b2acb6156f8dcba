/*
 * Keys a cache entry by theme and resource id.
 */
package ui.imagecache

import android.content.res.Resources

data class CacheKey(val theme: Resources.Theme, val id: Int) {
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
