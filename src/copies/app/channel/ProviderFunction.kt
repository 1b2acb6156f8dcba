/*
 * Packs many unrelated zero-argument callbacks into one function type. The integer kind fixed at
 * construction picks a branch of invoke, and each branch casts payload to the type it expects and
 * runs one small task on it. These tasks include sizing a memory cache, delivering observed
 * changes, building serializer descriptors, listing class path roots and invalidating UI nodes. A
 * kind paired with the wrong payload fails with a ClassCastException at the cast. Kinds outside 0
 * to 27 fall to the last branch, which reads a brush painter's shader.
 */
package app.channel

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Shader
import androidx.lifecycle.k0_2
import androidx.lifecycle.u0_2
import app.animation.AnimationConversions
import app.animation.AnimationScope
import app.brush.PaintSource
import app.brush.ShaderSource
import app.brushpainter.BrushPainterState
import app.builders.Descriptors
import app.channelio.ReaderChannel
import app.content.ChannelSource
import app.coroutines.CancellableTask
import app.coroutines.CoroutineBuilders
import app.coroutines.ValueSource
import app.datastore.FileRegistry
import app.decode.DeferredValue
import app.descriptor.ContextDescriptor
import app.descriptor.DescriptorImpl
import app.descriptor.ElementDescriptor
import app.descriptor.SerialKinds
import app.dispatch.AnimationHolder
import app.dispatch.DispatchLambda
import app.dispatch.ObserverBridge
import app.dispatch.StateList
import app.drawable.DrawableCallbackForwarder
import app.drawable.DrawablePainter
import app.geometry.PackedSize
import app.http.Connection
import app.http.StreamError
import app.imagecache.BoundedCache
import app.imagecache.CombinedCache
import app.loader.LoaderConfig
import app.memory.SecondaryCache
import app.modifier.DrawNode
import app.node.NodeInvalidator
import app.ordering.EntryFilter
import app.paths.PathParser
import app.playback.PlaybackState
import app.resources.ArchiveOpener
import app.resources.ClasspathFileSystem
import app.runtime.FrameRecomposer
import app.runtime.MutableIntCell
import app.runtime.RecomposerState
import app.savedstate.StateController
import app.savedstate.StateRestoreObserver
import app.scheduler.IoDispatcher
import app.serialinternal.DescriptorHashing
import app.serialization.NavKeySerializer
import app.serialization.OpenSerializer
import app.serialization.SerializerLambda
import app.splash.SplashItem
import app.splash.SplashScreen
import app.stream.StreamReader
import app.text.TextAnnotatedNode
import app.text.TextStringNode
import app.tls.PeerSession
import app.wrapper.SourceHolder
import io.ktor.utils.io.t_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import kotlin.collections.CollectionsKt
import kotlin.collections.y_2
import kotlin.text.StringsKt
import kotlin.text.u_2

class ProviderFunction(
    val kind: Int,
    val payload: Any?,
) : () -> Any? {
    /**
     * Fixes kind 25, so invoke returns the shader of source, which must also be a ShaderSource.
     */
    constructor(source: PaintSource, size: Long) : this(25, source)

    override fun invoke(): Any? {
        return when (kind) {
            // Turns the single pair held in payload into a one-entry map.
            0 -> mapOf(payload as Pair<*, *>)
            // Sizes a memory cache as a share of the app's heap class: 20% normally, 15% on
            // low-RAM devices, and 256 MB assumed when the class cannot be read.
            1 -> {
                val context = (payload as LoaderConfig).context as Context
                var percent = 0.2
                // Any failure while reading the low-RAM flag, including a null service hitting the
                // !! operator, leaves the 20% default.
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (ignored: Exception) {
                }
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                // The same secondary cache goes to both the bounded cache and the combined cache,
                // so the two share it.
                val secondaryCache = SecondaryCache(4)
                var memoryClass = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    // 0x100000: the application requested a large heap
                    memoryClass =
                        if (context.applicationInfo.flags and 0x100000 != 0) {
                            manager.largeMemoryClass
                        } else {
                            manager.memoryClass
                        }
                } catch (ignored: Exception) {
                }
                // Example: 0.2 × 256 × 1048576 = 53687091.2, truncated to 53687091 bytes; with a
                // low-RAM device and a large heap of 512 it becomes 0.15 × 512 MB = 80530636
                // bytes.
                val boundedCache = BoundedCache((percent * (memoryClass * 1048576L)).toLong(), secondaryCache)
                CombinedCache(boundedCache, secondaryCache)
            }

            // Every peer certificate is cast to X509Certificate; a certificate of any other type
            // throws ClassCastException.
            2 ->
                (payload as PeerSession).certificates()
                    .map { it as X509Certificate }

            3 ->
                k0_2.g(
                    payload as u0_2,
                )

            4 -> {
                // Delivers pending observed changes to each bridge's callback under the holder
                // lock, then runs again while processChanges returns true.
                val holder = payload as AnimationHolder
                do {
                    synchronized(holder.lock) {
                        // The animating flag makes a nested call on the same thread skip delivery,
                        // since the lock is reentrant; finally resets it even when a callback
                        // throws.
                        if (!holder.animating) {
                            holder.animating = true
                            try {
                                val bridges = holder.bridges
                                val content = bridges.content
                                val size = bridges.size
                                for (index in 0 until size) {
                                    val bridge = content[index] as ObserverBridge
                                    val observed = bridge.observer
                                    val callback = bridge.callback
                                    val elements = observed.elements
                                    val metadata = observed.metadata
                                    // Walk the occupied slots of the set, eight slots per metadata word.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // A group whose word fails this mask test is skipped
                                            // without visiting any of its slots.
                                            if (word.inv() shl 7 and word and -9187201950435737472L !=
                                                -9187201950435737472L
                                            ) {
                                                // Yields 8 for every group before the last and 7 for
                                                // the last: with lastGroup 2, group 0 gives 8 - 0,
                                                // while group 2 gives 8 - ((0.inv()) ushr 31) = 7.
                                                val slots = 8 - (group - lastGroup).inv().ushr(31)
                                                for (slot in 0 until slots) {
                                                    // A slot whose low byte is below 128 passes element
                                                    // group×8+slot to the callback; the right shift by 8
                                                    // then brings the next slot's byte down.
                                                    if (word and 0xffL < 128L) {
                                                        callback.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // Only the last group has fewer than 8 slots, so
                                                // this break ends the walk after it.
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each observed set is cleared once its elements are
                                    // delivered, so a later pass starts from an empty set.
                                    observed.clear()
                                }
                            } finally {
                                holder.animating = false
                            }
                        }
                    }
                } while (holder.processChanges())
                Unit
            }

            5 -> {
                // A kind 0 holder already carries the channel and returns it; any other kind
                // treats the source as an InputStream and wraps it in a ReaderChannel that reads
                // on the IO dispatcher.
                val holder = payload as ChannelSource as SourceHolder
                val channel: t_2 =
                    when (holder.kind) {
                        0 -> holder.source as t_2
                        else ->
                            ReaderChannel(
                                StreamReader(holder.source as InputStream),
                                IoDispatcher.INSTANCE,
                            )
                    }
                channel
            }

            6 -> DeferredValue.compute(payload as DeferredValue)

            7 -> {
                // Sends a ping on the connection's writer; an IOException closes the connection
                // with PROTOCOL_ERROR as both codes and the exception attached, while other
                // exceptions propagate.
                val connection = payload as Connection
                try {
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    val code = StreamError.PROTOCOL_ERROR
                    connection.close(code, code, e)
                }
                Unit
            }

            // Gives false only for a non-null activity that reports a configuration change; a null
            // activity gives true.
            8 -> !((payload as Activity?)?.isChangingConfigurations == true)
            9 -> {
                // The list is filled from a copy of the array, so later writes to the caller's
                // array do not reach the splash screen.
                val items = payload as Array<SplashItem>
                val copied = items.copyOf()
                val elements = copied.copyOf()
                val list = StateList<SplashItem>()
                list.addAll(y_2.z(elements))
                SplashScreen(list)
            }

            10 -> {
                // Drops the node's substitution, then invalidates semantics, measurement and draw
                // in that order, and returns true.
                val node = payload as TextStringNode
                node.substitution = null
                NodeInvalidator.invalidateSemantics(node)
                NodeInvalidator.invalidateMeasurement(node)
                NodeInvalidator.invalidateDraw(node)
                true
            }

            11 -> {
                // Same steps as kind 10, applied to an annotated-text node.
                val node = payload as TextAnnotatedNode
                node.substitution = null
                NodeInvalidator.invalidateSemantics(node)
                NodeInvalidator.invalidateMeasurement(node)
                NodeInvalidator.invalidateDraw(node)
                true
            }

            // Reads the controller's current playback state; the cast fails if the state holds any
            // other type.
            12 -> (payload as PlayerHolder).controller.state.value as PlaybackState
            13 -> (payload as Array<*>).iterator()
            14 -> {
                NodeInvalidator.invalidateDraw(payload as DrawNode)
                Unit
            }

            15 -> {
                val file = payload as File
                // Removes the file's absolute path from the active files while holding the
                // registry lock, so the removal does not interleave with other code locking the
                // same object.
                synchronized(FileRegistry.lock) {
                    FileRegistry.activeFiles.remove(file.absolutePath)
                }
                Unit
            }

            16 -> {
                // Lists class path roots as pairs of a file system and a root path, built
                // separately from file-protocol URLs for "" and from manifest URLs.
                val fileSystem = payload as ClasspathFileSystem
                val classLoader = fileSystem.classLoader
                val systemFileSystem = fileSystem.systemFileSystem
                // Directories on the class path
                val fileResources =
                    Collections.list(
                        classLoader.getResources(""),
                    )
                        .mapNotNull { url ->
                            if (url.protocol == "file") {
                                val file = File(url.toURI())
                                Pair(systemFileSystem, PathParser.parse(file.toString()))
                            } else {
                                null
                            }
                        }

                // Jar files on the class path, found through their manifests
                val manifestResources =
                    Collections.list(
                        classLoader.getResources("META-INF/MANIFEST.MF"),
                    )
                        .mapNotNull { url ->
                            val pathString = url.toString()
                            // Only URL strings passing the jar:file: test are used, and an index
                            // of -1 drops the entry.
                            if (u_2.n(pathString, "jar:file:", false)) {
                                val indexOfJarUrlEnd = StringsKt.F(6, pathString, "!")
                                if (indexOfJarUrlEnd != -1) {
                                    // Starting at 4 skips the "jar:" prefix, leaving a file: URI
                                    // up to the returned index.
                                    val file =
                                        File(
                                            URI.create(pathString.substring(4, indexOfJarUrlEnd)),
                                        )
                                    val archive =
                                        ArchiveOpener.open(
                                            PathParser.parse(file.toString()),
                                            systemFileSystem,
                                            EntryFilter(17),
                                        )
                                    // Each opened archive is paired with ClasspathFileSystem.ROOT
                                    // as the root to search in.
                                    Pair(archive, ClasspathFileSystem.ROOT)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                CollectionsKt.F(fileResources, manifestResources)
            }

            17 -> {
                // Builds an OPEN-kind descriptor named kotlinx.serialization.Polymorphic with no
                // elements given up front, then ties it to the serializer's base class through
                // ContextDescriptor.
                val serializer = payload as OpenSerializer
                val descriptor =
                    Descriptors.buildDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        SerialKinds.OPEN,
                        arrayOf<ElementDescriptor>(),
                        DispatchLambda(28, serializer),
                    )
                ContextDescriptor(descriptor, serializer.baseClass)
            }

            // Builds a SEALED-kind descriptor under the navigation key's fully qualified name,
            // with builder logic from the serializer lambda.
            18 ->
                Descriptors.buildDescriptor(
                    "com.indieblast.spaceawarrior.ui.navigation.AppNavKey",
                    SerialKinds.SEALED,
                    arrayOf<ElementDescriptor>(),
                    SerializerLambda(payload as NavKeySerializer, 0),
                )

            19 -> {
                // The value derived from the file's name must equal preferences_pb, or check
                // throws IllegalStateException with the message shown; on success the absolute
                // file is returned.
                val file = (payload as FileProducer).invoke() as File
                check(
                    StringsKt.R(file.name, '.', "") == "preferences_pb",
                ) {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                file.absoluteFile
            }

            20 -> {
                val controller = payload as StateController
                controller.lifecycle().addObserver(StateRestoreObserver(controller))
                Unit
            }

            21 -> {
                // deriveStateLocked runs before the shutdown check, so its effects apply even when
                // the check throws; a state at or below ShuttingDown fails with a cancellation
                // exception carrying closeCause.
                val recomposer = payload as FrameRecomposer
                val continuation =
                    synchronized(recomposer.stateLock) {
                        val derived = recomposer.deriveStateLocked()
                        if ((recomposer.state.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                            throw CoroutineBuilders.cancellationException(
                                "Recomposer shutdown; frame clock awaiter will never resume",
                                recomposer.closeCause,
                            )
                        }
                        derived
                    }
                // The continuation is resumed after the synchronized block, so resumed code does
                // not run while stateLock is held.
                if (continuation != null) {
                    (continuation as CancellableTask).resume(Unit)
                }
                Unit
            }

            22 -> {
                val descriptor = payload as DescriptorImpl
                DescriptorHashing.hashOf(descriptor, descriptor.elementTypeName)
            }

            23 -> AnimationConversions.fromValue((payload as ValueSource).current())
            24 -> {
                // startTime takes the begin animation's play time, or 0 when there is no begin; a
                // play time that is not a Number fails the cast.
                val scope = payload as AnimationScope
                val begin = scope.begin
                scope.startTime = if (begin != null) (begin.playTimeState.value as Number).toLong() else 0L
                Unit
            }

            25 -> (payload as PaintSource as ShaderSource).shader
            26 -> {
                // Increments the stored int by one with a separate read and write.
                val cell = payload as MutableIntCell
                cell.setIntValue(
                    cell.intValue() + 1,
                )
                Unit
            }

            27 -> DrawableCallbackForwarder(0, payload as DrawablePainter)
            else -> {
                // Returns the shader only once a real, non-empty size is stored; before that, or
                // for an empty size, it returns null.
                val painter = payload as BrushPainterState
                val size = painter.size
                var shader: Shader? = null
                // 9205357640488583168 packs two NaN floats: no size has been set.
                if ((size.value as PackedSize).packed != 9205357640488583168L &&
                    !PackedSize.isEmpty((size.value as PackedSize).packed)
                ) {
                    shader = painter.shaderSource.shader
                }
                shader
            }
        }
    }
}
