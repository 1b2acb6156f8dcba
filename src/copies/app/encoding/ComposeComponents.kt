/*
 * Declares an abstract encoder whose element methods first record the position with encodeElement
 * and then write the value. Its companion holds unrelated static helpers. They copy streams to
 * files with StrictMode relaxed and close resources. They find a system emoji font provider, look
 * up MIME types from URLs, memory-map content URIs and pack bits in longs. They build a character
 * tree level by level and add or remove values in the q.s0_2 scope map, where each key holds
 * either one value or a q.t0_2 set. Image emits a layout node through the composer, and at the end
 * it stores a restart lambda holding its arguments.
 */
package app.encoding

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale

/**
 * Abstract encoder tagged with a kind. Only kind 6 changes hashCode and toString. The companion's
 * helpers are exposed as statics for Java callers.
 */
abstract class ComposeComponents(@JvmField val kind: Int) {
    public abstract fun encodeDouble(value: Double)
    public abstract fun encodeFloat(value: Float)
    public abstract fun encodeLong(value: Long)
    public abstract fun encodeString(value: String)

    /**
     * Subclasses decide how the position is recorded. This default then writes the text through
     * encodeString.
     */
    public open fun encodeStringElement(
        value: String,
        descriptor: qb.g_2,
    ) {
        // The element index is always 0, whatever the descriptor.
        encodeElement(descriptor, 0)
        encodeString(value)
    }

    public open fun encodeNullableSerializableElement(
        descriptor: qb.g_2,
        index: Int,
        serializer: ob.a_2,
        value: Any?,
    ) {
        // The position is recorded before the value is written, whether or not the value is null.
        encodeElement(descriptor, index)
        // When serializer.e().g() returns true, a null value goes to the serializer itself.
        // Otherwise null is written with encodeNull.
        if (serializer.e().g()) {
            encodeSerializableValue(serializer, value)
        } else if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    public abstract fun encodeSerializableValue(
        serializer: ob.a_2,
        value: Any?,
    )

    /**
     * This follows the same order as the other element writers: first the position, then the value
     * through encodeSerializableValue.
     */
    public open fun encodeSerializableElement(
        descriptor: qb.g_2,
        index: Int,
        serializer: ob.a_2,
        value: Any?,
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * The descriptor comes last in this signature but first in encodeElement, so the arguments are
     * reordered on the way through.
     */
    public open fun encodeIntElement(
        index: Int,
        value: Int,
        descriptor: qb.g_2,
    ) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    /**
     * The default returns this encoder, so inline values are written by the same encoder unless a
     * subclass overrides this.
     */
    open fun encodeInline(descriptor: qb.g_2): ComposeComponents = this

    /**
     * The position is recorded first. The result of descriptor.i(index) then chooses the encoder
     * returned through encodeInline.
     */
    open fun encodeInlineElement(descriptor: sb.i1_2, index: Int): ComposeComponents {
        encodeElement(descriptor, index)
        return encodeInline(descriptor.i(index))
    }

    /**
     * The default does nothing, so a subclass with nothing to close after a structure need not
     * override it.
     */
    open fun endStructure(descriptor: qb.g_2) {
    }

    override fun hashCode(): Int =
        when (kind) {
            // For kind 6 the hash comes from the class's simple name, so all instances of one
            // class share it and match toString. Other kinds keep identity behaviour.
            6 -> toString().hashCode()
            else -> super.hashCode()
        }

    override fun toString(): String =
        when (kind) {
            // !! throws for an anonymous class, whose simpleName is null.
            6 -> this::class.simpleName!!
            else -> super.toString()
        }

    abstract fun encodeElement(descriptor: qb.g_2, index: Int)

    abstract fun markElement(descriptor: qb.g_2, index: Int)

    abstract fun encodeInt(value: Int)

    abstract fun encodeNull()

    abstract fun encodeShort(value: Short)

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun getSerializersModule(): vb.d_2

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun shouldEncodeElementDefault(descriptor: qb.g_2): Boolean

    abstract fun beginStructure(descriptor: qb.g_2): ComposeComponents

    abstract fun encodeBoolean(value: Boolean)

    abstract fun encodeByte(value: Byte)

    abstract fun encodeChar(value: Char)

    public companion object {
        // Process-wide switch. Once setViewGroupFlagSafe clears it, the call is never tried again
        // below API 29.
        @JvmField
        var enableFallback: Boolean = true

        // The message names the encoder's runtime class. For an anonymous class simpleName is
        // null, and the text then reads 'null'.
        @JvmStatic
        fun cannotSerializeMessage(serialName: String, encoder: ComposeComponents): String =
            "Cannot serialize " + serialName + " with '" + encoder::class.simpleName +
                "'. This serializer can only be used with SavedStateEncoder. Use 'encodeToSavedState' instead."

        @JvmStatic
        fun cannotDeserializeMessage(serialName: String, decoder: rb.b_2): String =
            "Cannot deserialize " + serialName + " with '" + decoder::class.simpleName +
                "'. This serializer can only be used with SavedStateDecoder. Use 'decodeFromSavedState' instead."

        @JvmStatic
        fun areLongsEqual(asByte1: Long, lrcCheck: Long): Boolean = asByte1 == lrcCheck

        @JvmStatic
        fun copyStreamToFile(
            file: File,
            `is`: InputStream,
        ): Boolean {
            // Disk writes are allowed on this thread for the copy. The earlier policy is restored
            // in finally, whether the copy succeeds or fails.
            val policy = StrictMode.allowThreadDiskWrites()
            // out starts as null so that finally can pass it to closeQuietly even when the
            // FileOutputStream constructor threw.
            var out: FileOutputStream? = null
            try {
                // Passing false truncates an existing file instead of appending to it.
                out = FileOutputStream(file, false)
                // Each write uses only the l bytes just read, so a short final read writes no
                // leftover bytes from the 1024-byte buffer.
                val buffer = ByteArray(1024)
                var l: Int
                while ((`is`.read(buffer).also { l = it }) != -1) {
                    out.write(buffer, 0, l)
                }
                // The input stream is left open, and closing it stays with the caller, as
                // copyRawResource does.
                return true
            } catch (e: IOException) {
                // On IOException this returns false, and whatever was already written stays in the
                // file.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                // closeQuietly runs before the thread policy is restored. A failure to close is
                // ignored and does not change the returned value.
                closeQuietly(out)
                StrictMode.setThreadPolicy(policy)
            }
        }

        @JvmStatic
        fun closeWithException(
            closeable: Closeable?,
            rethrown: Throwable?,
        ) {
            // With no pending throwable, a close failure propagates. With one, the failure is
            // attached as suppressed so the original exception is the one that surfaces.
            if (closeable != null) {
                if (rethrown == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (throwable: Throwable) {
                        rethrown.addSuppressed(throwable)
                    }
                }
            }
        }

        @JvmStatic
        fun addScopeValue(
            l: q.s0_2,
            key: Any?,
            accessor: Any?,
        ) {
            // A negative index means the key is absent and holds the complement of the slot to
            // fill. For example, -4 writes key and value into slot 3.
            val index = l.i(key)
            val isInline = index < 0
            // An existing slot is read from the value array c. A new slot counts as holding
            // nothing.
            val current: Any? = if (isInline) null else l.c[index]
            val newValue: Any?
            if (current != null) {
                // An existing q.t0_2 is kept and the accessor is added to it through d().
                if (current is q.t0_2) {
                    current.d(accessor)
                    newValue = current
                } else {
                    // A different single value becomes a new q.t0_2 holding both. If the same
                    // object is added again, it stays a single value, so adding one accessor twice
                    // keeps one entry.
                    if (current !== accessor) {
                        val set = q.t0_2()
                        set.d(current)
                        set.d(accessor)
                        newValue = set
                    } else {
                        newValue = current
                    }
                }
            } else {
                // An absent or null entry takes the accessor directly as a single value.
                newValue = accessor
            }
            if (isInline) {
                val insertPos = index.inv()
                // The key is written only when a slot is new, because an existing slot already
                // holds it in b.
                l.b[insertPos] = key
                l.c[insertPos] = newValue
            } else {
                l.c[index] = newValue
            }
        }

        // An ArrayList input is returned as it is, so changes made through either reference show
        // in both. Any other list is copied.
        @JvmStatic
        fun toArrayList(from: List<Any?>): ArrayList<Any?> =
            if (from is ArrayList<*>) {
                from as ArrayList<Any?>
            } else {
                ArrayList<Any?>(from)
            }

        @JvmStatic
        fun buildEmojiConfig(context: Context): r4.r_2? {
            // From API 28 the r4.c_2 helper is used and below it the base m5.i_2. Either one
            // supplies the provider's signatures through n().
            val helper: m5.i_2 = if (Build.VERSION.SDK_INT >= 28) r4.c_2() else m5.i_2()
            val packageManager = context.getPackageManager()
            k6.g_2.r(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var provider: ProviderInfo? = null
            // The first provider that passes the check wins, and later ones are ignored.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                // Resolve entries without providerInfo are skipped.
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // only a provider from a system app is accepted
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    provider = info
                    break
                }
            }
            val fontRequest: a4.g_2?
            if (provider != null) {
                fontRequest = try {
                    val authority = provider.authority
                    val packageName = provider.packageName
                    // Every signature of the provider package goes into one list, passed on as a
                    // single certificate set.
                    val signatures = helper.n(packageManager, packageName)
                    // toByteArray on each Signature gives that certificate's raw bytes.
                    val list = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        list.add(signature.toByteArray())
                    }
                    // a4.g_2 is built from the chosen provider's authority and package, the fixed
                    // string, the signature list and two null arguments.
                    a4.g_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(list), null, null)
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the package cannot be found during the signature lookup, the exception is
                    // logged with Log.wtf and null is returned instead of a thrown exception.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                fontRequest = null
            }
            // Null when no system provider was found or its package lookup failed.
            return if (fontRequest != null) r4.r_2(r4.q_2(context, fontRequest)) else null
        }

        @JvmStatic
        fun computeMode(bounds: p2.k, onChildWayPoint: Int): Int {
            // The returned bits are 1 for vertical and 2 for horizontal, so both give 3 and
            // neither gives 0.
            val canExpandVertical = bounds.d >= p2.k.e.d
            // Horizontal counts only when onChildWayPoint is exactly 1.
            val canExpandHorizontal = onChildWayPoint == 1
            val canExpandBoth = canExpandVertical && canExpandHorizontal
            return if (canExpandBoth) {
                3
            } else if (canExpandVertical) {
                1
            } else {
                if (canExpandHorizontal) 2 else 0
            }
        }

        @JvmStatic
        fun getMimeTypeFromUrl(url: String?): String? {
            // Null, empty and whitespace-only URLs return null at once.
            if (url.isNullOrBlank()) {
                return null
            }
            // The fragment and then the query are cut before the extension is read.
            // "a/b.PNG?x=1#top" becomes "a/b.PNG", then "png".
            val path = url.substringBefore('#').substringBefore('?')
            // Only the last path segment is searched for a dot, so "v1.2/file" has no extension
            // and returns null. With no slash, the whole path is the segment.
            val extension = path.substringAfterLast('/', path).substringAfterLast('.', "")
            if (extension.isBlank()) {
                return null
            }
            // Locale.ROOT keeps lowercasing independent of the device locale; a Turkish locale
            // would otherwise change "I".
            val lowercase = extension.lowercase(Locale.ROOT)
            // The s6.k.a table is checked first. MimeTypeMap answers only for extensions missing
            // there, and it may still return null.
            val mimeType = s6.k.a[lowercase] as String?
            if (mimeType == null) {
                // MimeTypeMap expects the extension without its dot, and substringAfterLast has
                // already removed it.
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercase)
            }
            return mimeType
        }

        // the viewport size is packed with the width in the high and the height in the low 32 bits
        @JvmStatic
        fun mainAxisViewportSize(state: c0.q_2): Int =
            (if (state.o == w.q0_2.Vertical) state.g() and 0xffffffffL else state.g() shr 32).toInt()

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val dir: File? = context.getCacheDir()
            if (dir == null) {
                return null
            }
            // Process and thread ids in the name keep callers on different threads or processes
            // from trying the same names.
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            var i = 0
            // At most 100 names are tried. Null means every name was taken or failed, or there was
            // no cache directory.
            while (i < 100) {
                // Names run from .font<pid>-<tid>-0 to .font<pid>-<tid>-99 inside the cache
                // directory.
                val file = File(dir, prefix + i)
                try {
                    // createNewFile creates the file only if it is absent and returns false if it
                    // exists, so a returned file is always newly created.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (ex: IOException) {
                    // try the next name
                }
                i = i + 1
            }
            return null
        }

        // Picks 5 bits, a value from 0 to 31, at the given shift. Index 1000 gives 31 with shift 5
        // and 8 with shift 0.
        @JvmStatic
        fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1f

        @JvmStatic
        fun mapUriToBuffer(
            context: Context,
            uri: Uri,
        ): MappedByteBuffer? {
            // Only IOException is caught. Any other exception from the resolver or the mapping
            // propagates.
            try {
                // Null is returned when openFileDescriptor returns null or any IOException is
                // thrown.
                context.getContentResolver().openFileDescriptor(uri, "r", null)
                    ?.use { fileDescriptor ->
                        FileInputStream(fileDescriptor.getFileDescriptor()).use { inputStream ->
                            val channel: FileChannel = inputStream.getChannel()
                            // The whole file is mapped, from offset 0 up to the size read here.
                            val size: Long = channel.size()
                            // The mapping stays valid after use closes the channel, stream and
                            // descriptor, so it can be returned. READ_ONLY makes any write to it
                            // throw ReadOnlyBufferException.
                            val buffer: MappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, size)
                            return buffer
                        }
                    }
                return null
            } catch (e: IOException) {
                return null
            }
        }

        // Each call builds a new y2.d_2 from the factors 1.0 and 1.0.
        @JvmStatic
        fun unitDensity(): y2.d_2 = y2.d_2(1.0f, 1.0f)

        @JvmStatic
        fun removeValue(
            l: q.s0_2,
            key: Any?,
            accessor: Any?,
        ): Boolean {
            // If l.d(key) returns null, no entry exists, and false is returned with nothing
            // changed.
            val match = l.d(key)
            val removed: Boolean
            if (match != null) {
                if (match is q.t0_2) {
                    // removed is true only if l() took this accessor out of the set.
                    removed = match.l(accessor)
                    // The key is removed only when the accessor was taken out of the q.t0_2 and
                    // b() then returns true. Otherwise the entry stays.
                    if (removed && match.b()) {
                        l.k(key)
                    }
                } else {
                    // A single value matches by equals here, while addScopeValue compares by
                    // identity.
                    if (match == accessor) {
                        l.k(key)
                        removed = true
                    } else {
                        removed = false
                    }
                }
            } else {
                removed = false
            }
            return removed
        }

        @JvmStatic
        fun removeScope(map: q.s0_2, scope: Any?) {
            // map.a holds the metadata: each long covers a group of eight slots.
            val metadata = map.a
            // A metadata array of size 1 or less leaves lastIndex negative, and nothing is
            // scanned.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // skip groups without any full slot
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // The count is 8 for every group but the last, where it is 7. ~(i -
                        // lastIndex) is negative only when i equals lastIndex, and its sign bit
                        // subtracts one. With lastIndex 2, groups 0 and 1 scan 8 slots and group 2
                        // scans 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // Each metadata byte stands for one slot, lowest byte first. A value
                            // below 128 marks a slot whose key and value are read.
                            if ((slot and 0xffL) < 128L) {
                                // The slot index is the group number times 8 plus the byte
                                // position, so byte 3 of group 2 is slot 19.
                                val index = (i shl 3) + j
                                val key = map.b[index]
                                val value = map.c[index]
                                val remove: Boolean
                                // A q.t0_2 value loses only this scope, and the entry goes once
                                // b() returns true. A single value is dropped only when it is this
                                // exact scope by identity.
                                if (value is q.t0_2) {
                                    // l(scope) takes only this scope out of the set. Whether the
                                    // key is removed then depends only on b().
                                    value.l(scope)
                                    remove = value.b()
                                } else {
                                    remove = value === scope
                                }
                                if (remove) {
                                    // slot is a local copy of the group. Removing an entry here
                                    // does not change which bytes the rest of this group's loop
                                    // reads.
                                    map.l(index)
                                }
                            }
                            slot = slot shr 8
                        }
                        // A short count means the last group was just scanned, so nothing is left
                        // to visit.
                        if (count != 8) {
                            return
                        }
                    }
                    // This check ends the walk when the last group had no full slot and so skipped
                    // the count test above.
                    if (i == lastIndex) {
                        return
                    }
                    i++
                }
            }
        }

        @JvmStatic
        fun Image(
            painter: p1.b_2?,
            contentDescription: String?,
            modifier: d1.n_2?,
            alignment: d1.f_2?,
            contentScale: a2.l_2?,
            alpha: Float,
            composer: q0.r_2,
            changed: Int,
            defaults: Int,
        ) {
            var scale = contentScale
            var imageAlpha = alpha
            composer.a0(1142754848)
            // The painter gets 4 when composer.h reports a change and 2 otherwise, merged into
            // changed. With changed 0 and a changed painter, dirty starts at 4.
            var dirty = (if (composer.h(painter)) 4 else 2) or changed
            // The contentDescription bits 0x30 are computed only when the caller left them 0. Here
            // 32 means changed and 16 unchanged.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(contentDescription)) 32 else 16)
            }
            // The modifier bits 0x180 work the same way, with 256 for changed and 128 for
            // unchanged.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            var dirtyWithScale = dirty or 0xc00
            val scaleDefault = defaults and 0x10
            if (scaleDefault != 0) {
                // When the scale default is in use, 0x6c00 is set from dirty and contentScale is
                // not compared.
                dirtyWithScale = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                dirtyWithScale = dirtyWithScale or (if (composer.f(contentScale)) 16384 else 8192)
            }
            val dirtyAll = dirtyWithScale or 0x1b0000
            val usedAlignment: d1.f_2?
            if (composer.Q(dirtyAll and 1, (0x92493 and dirtyAll) != 599186)) {
                // In the branch that runs, usedAlignment is always d1.c_2.j, whatever alignment
                // was passed.
                usedAlignment = d1.c_2.j
                // When bit 0x10 of defaults is set, contentScale was not supplied and a2.k.a is
                // used instead.
                scale = if (scaleDefault != 0) a2.k.a else scale
                var semantics: d1.n_2 = d1.k.d
                val empty = q0.n_2.a
                // Semantics are attached only for a non-null contentDescription. The block is
                // rebuilt when its field reads changed, meaning dirty and 0x70 equals 32.
                if (contentDescription != null) {
                    composer.Z(1899234820)
                    val changedDescription = (dirtyAll and 0x70) == 32
                    // composer.L() reads the remembered value. Being identical to q0.n_2.a marks
                    // an empty slot, and j0 stores a new block in it.
                    var semanticsBlock = composer.L()
                    if (changedDescription || semanticsBlock === empty) {
                        semanticsBlock = n0.g_2(contentDescription, 2)
                        composer.j0(semanticsBlock)
                    }
                    semantics = j2.o_2.a(semantics, semanticsBlock as Function1<*, *>)
                    composer.q(false)
                } else {
                    composer.Z(1899393602)
                    composer.q(false)
                }
                // modifier must be non-null once the body runs, since !! throws otherwise.
                val painterModifier = androidx.compose.ui.draw.a_2.b(
                    hc.g_2.r(modifier!!.f(semantics)), painter, scale, 1.0f, null, 2,
                )
                // The measure policy is stored once. On later runs the remembered v.c0_2.a is
                // reused instead of stored again.
                var measurePolicy = composer.L()
                if (measurePolicy === empty) {
                    measurePolicy = v.c0_2.a
                    composer.j0(measurePolicy)
                }
                val policy = measurePolicy as a2.m0_2
                val compositeKeyHash = composer.T.hashCode()
                val materialized = uc.c_2.x(painterModifier, composer)
                val localMap = composer.l()
                val constructor = c2.i_2.b
                composer.c0()
                // When composer.S is true, k receives the constructor c2.i_2.b. Otherwise m0() is
                // called.
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                // The policy, the local map from composer.l() and the materialized modifier are
                // each passed to q0.b_2.w together with their own c2.i_2 field.
                q0.b_2.w(policy, c2.i_2.e, composer)
                q0.b_2.w(localMap, c2.i_2.d, composer)
                q0.b_2.w(materialized, c2.i_2.c, composer)
                val setCompositeKeyHash = c2.i_2.f
                // The composite key hash is passed on when composer.S is true or the remembered
                // value differs from it.
                if (composer.S || composer.L() != compositeKeyHash) {
                    a0.a_2.v(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                composer.q(true)
                // Because alpha becomes 1.0 in the branch that runs, the restart lambda receives
                // the passed alpha only when the body was skipped.
                imageAlpha = 1.0f
            } else {
                composer.T()
                usedAlignment = alignment
            }
            // When composer.s() returns a scope, its d gets a v.b0_2. It holds the arguments with
            // the chosen alignment, scale and alpha, plus the original changed and defaults.
            val restartScope = composer.s()
            if (restartScope != null) {
                restartScope.d = v.b0_2(
                    painter, contentDescription, modifier, usedAlignment, scale, imageAlpha, changed, defaults,
                )
            }
        }

        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: w7.j) {
            // Nothing happens when drawable.e.b is null or its a flag is false.
            val overlay: n7.a_2? = drawable.e.b
            if (overlay != null && overlay.a) {
                var parent = view.getParent()
                var elevation = 0.0f
                // Sums the elevation of every View ancestor. The walk stops at the first parent
                // that is not a View.
                while (parent is View) {
                    elevation += parent.getElevation()
                    parent = parent.getParent()
                }
                val state = drawable.e
                // state.l is written and u() called only when the sum differs, so repeated calls
                // on an unchanged hierarchy change nothing.
                if (state.l != elevation) {
                    state.l = elevation
                    drawable.u()
                }
            }
        }

        @JvmStatic
        fun stripBody(response: wb.e0_2): wb.e0_2 {
            // The response is rebuilt through its builder from c(). Field g is set to an xb.a_2
            // made from body.c() and body.b().
            val builder = response.c()
            val body = response.l
            val stripped = xb.a_2(body.c(), body.b())
            builder.g = stripped
            return builder.a()
        }

        @JvmStatic
        fun setViewGroupFlagSafe(
            group: ViewGroup?,
            value: Boolean,
        ) {
            // From API 29 the call is made directly. Below that it is tried, and the first
            // NoSuchMethodError clears enableFallback, so later calls do nothing.
            if (Build.VERSION.SDK_INT >= 29) {
                // group may be null and is passed on as it is.
                x5.w_2.b(group, value)
                return
            }
            if (enableFallback) {
                try {
                    x5.w_2.b(group, value)
                } catch (e: NoSuchMethodError) {
                    enableFallback = false
                }
            }
        }

        @JvmStatic
        fun getThemeResourceId(
            ctx: Context,
            attrId: Int,
        ): Int {
            // The attribute is read against the Animation_Activity style. The result is -1 when no
            // resource is found there, and the array is recycled before returning.
            val a = ctx.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attrId))
            val resourceId = a.getResourceId(0, -1)
            a.recycle()
            return resourceId
        }

        @JvmStatic
        fun buildCharTree(
            from: List<Any?>,
            length: Function1<Any?, Int>,
            charAt: Function2<Any?, Int, Char>,
        ): m5.i_2 {
            // An empty list throws NoSuchElementException.
            val longest = from.maxByOrNull { length.invoke(it) }
                ?: throw NoSuchElementException("Unable to build char tree from an empty list")
            length.invoke(longest)
            // Rejecting zero-length entries keeps charAt from being asked for index 0 of an empty
            // entry.
            if (from.any { length.invoke(it) == 0 }) {
                throw IllegalArgumentException("There should be no empty entries")
            }
            // children gets one node for each distinct first character, built recursively from
            // depth 0.
            val children = ArrayList<Any?>()
            buildTreeLevel(children, from, 0, length, charAt)
            children.trimToSize()
            p9.a_2('\u0000', emptyList<Any?>(), children)
            return m5.i_2()
        }

        @JvmStatic
        fun packedIntsToFloats(value: Long): Long {
            // The long holds two 32-bit ints, high and low. Each becomes a float whose raw bits go
            // back into the same half. For ints 3 and 5 the result is 0x4040000040A00000.
            val high = (value shr 32).toInt().toFloat().toRawBits().toLong()
            // A negative low float sign-extends when widened, and the mask keeps it from
            // overwriting the high half. The high half needs no mask because shl 32 discards its
            // upper bits.
            return ((value and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun buildTreeLevel(
            node: ArrayList<Any?>,
            first: List<Any?>,
            start: Int,
            getReplacement: Function1<Any?, Int>,
            getCodePoint: Function2<Any?, Int, Char>,
        ) {
            // LinkedHashMap keeps first-seen character order, so children follow the order of the
            // input.
            val groups = LinkedHashMap<Char, MutableList<Any?>>()
            for (group in first) {
                // The character is read at index start. Every entry reaching this level is longer
                // than start: entries are non-empty at the top level, and deeper levels keep only
                // longer entries.
                val ch = getCodePoint.invoke(group, start)
                var existing = groups[ch]
                if (existing == null) {
                    existing = ArrayList()
                    groups[ch] = existing
                }
                existing.add(group)
            }

            // keyLen == nextStart and keyLen > nextStart never both hold, so each entry in a group
            // ends up either in direct or in subList.
            for ((key, list) in groups) {
                val nextStart = start + 1
                val subTree = ArrayList<Any?>()
                val subList = ArrayList<Any?>()

                for (item in list) {
                    val keyLen = getReplacement.invoke(item)
                    // Only entries longer than the next depth go a level deeper, so every deeper
                    // level calls charAt with an index the entry has.
                    if (keyLen > nextStart) {
                        subList.add(item)
                    }
                }

                // Recursion depth is bounded by the longest entry's length, because each level
                // keeps only entries longer than its depth. The recursion ends when subList is
                // empty.
                buildTreeLevel(subTree, subList, nextStart, getReplacement, getCodePoint)
                subTree.trimToSize()

                val direct = ArrayList<Any?>()
                for (item in list) {
                    val keyLen = getReplacement.invoke(item)
                    // Entries that end exactly at this character are stored on this node. For "ab"
                    // and "abc", the 'b' node at depth 1 holds "ab" directly and passes "abc" to a
                    // child 'c' node.
                    if (keyLen == nextStart) {
                        direct.add(item)
                    }
                }

                // Each node receives the character, the entries ending at it and its deeper
                // children, in that order.
                node.add(p9.a_2(key, direct, subTree))
            }
        }

        @JvmStatic
        fun asCharSource(string: String): u9.c_2 = u9.c_2(string)

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    // Only IOException is swallowed; a RuntimeException from close still
                    // propagates.
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun newScopeMap(): q.s0_2 {
            val emptyGroup = q.f1_2.a
            return q.s0_2()
        }

        @JvmStatic
        fun copyRawResource(
            file: File,
            res: Resources,
            id: Int,
        ): Boolean {
            var `is`: InputStream? = null
            try {
                // openRawResource throws Resources.NotFoundException for an unknown id, and that
                // exception propagates. Once opened, the stream is closed here whatever
                // copyStreamToFile returns.
                `is` = res.openRawResource(id)
                return copyStreamToFile(file, `is`)
            } finally {
                closeQuietly(`is`)
            }
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): o9.i_2 {
            // 1 selects w7.e_2; 0 and every other value give w7.l_2.
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return w7.l_2()
                }
                return w7.e_2()
            }
            return w7.l_2()
        }

        // transform is wrapped in a k6.k along with null and 2 and passed to dataStore.r. The call
        // suspends until r returns, and its result is returned.
        @JvmStatic
        suspend fun edit(dataStore: m4.g_2, transform: Function2<*, *, *>): Any? =
            dataStore.r(k6.k(transform, null, 2))
    }
}
