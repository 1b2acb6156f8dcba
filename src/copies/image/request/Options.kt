/*
 * Bundles the fixed settings one image request is resolved with: target sizing, cache and network
 * policies, file access and free-form extras.
 */
package image.request

import android.content.Context
import app.channel.Extras
import io.buffer.FileSystem
import size.ImagePrecision
import size.ImageScale
import size.ImageSizeSpec

data class Options(
    val context: Context,
    val size: ImageSizeSpec,
    val scale: ImageScale,
    val precision: ImagePrecision,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras,
)
