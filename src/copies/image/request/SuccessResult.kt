/*
 * Carries a finished image request's image together with where it came from, the cache keys
 * involved and whether sampling happened.
 */
package image.request

import app.cache.CacheKey
import app.channel.Image
import source.DataSource

data class SuccessResult(
    val image: Image,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: CacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult
