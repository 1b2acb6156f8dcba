/*
 * Builds system typefaces from a font weight, runs a timeout queue, and provides string, path and
 * text-editing helpers. createSystemTypeface picks a sans-serif family name from the weight and
 * then calls createTypeface. If that family only yields a default typeface, it falls back to plain
 * sans-serif. schedule and takeNextNode share TimeoutNode's 1-based array heap and condition.
 * schedule starts a daemon thread on first use and inserts nodes, while takeNextNode waits on the
 * condition and removes a node once its time is reached.
 */
package app.profile

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import common.ComposeComponents
import font.FontFamily
import font.FontFamilyLookup
import font.FontFamilyResolver
import font.FontWeight
import input.BatchEditor
import io.buffer.ByteBuilder
import io.buffer.ByteData
import io.buffer.CleanupThread
import io.buffer.FileEntry
import io.buffer.TimeoutNode
import io.buffer.internal.FileUtils
import java.util.concurrent.TimeUnit
import logging.LogLevel
import provider.FontProvider
import provider.FontProviderCallback
import spans.DeletableSpan
import util.ColorUtils

/**
 * Answers every callback interface with fixed results: providers are never accepted, onClose does
 * nothing and accepts always returns false.
 */
open class SystemFontHelper : FontProviderCallback, FontFamilyResolver, FontFamilyLookup {
    override fun canUseProvider(provider: FontProvider): Boolean {
        return false
    }

    override fun onClose(provider: FontProvider, allClosing: Boolean) {}

    override fun createSystemTypeface(
        family: FontFamily,
        weight: FontWeight,
        style: Int
    ): Typeface? {
        // Buckets by hundreds. Weight 550 gives 5 and sans-serif-medium, while 700 falls in 6..7
        // and stays plain sans-serif.
        val baseFamilyName = when (weight.weight / 100) {
            in 0..1 -> "sans-serif-thin"
            in 2..3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            in 6..7 -> "sans-serif"
            in 8..10 -> "sans-serif-black"
            else -> "sans-serif"
        }

        // Keep the named family only when it resolves to something other than both default
        // typefaces; otherwise fall back to plain sans-serif.
        val shouldLoadBaseFamily = baseFamilyName.isNotEmpty()
        val baseTypeface = if (!shouldLoadBaseFamily) null
        else {
            val loaded = createTypeface(baseFamilyName, weight, style)
            // Uses the same style that createTypeface derives, so the comparison tests only the
            // family and not the weight or italic flag.
            val baseFromDefaultFamily = Typeface.create(Typeface.DEFAULT, ComposeComponents.typefaceStyle(weight, style))
            if (loaded != baseFromDefaultFamily && loaded != createTypeface(null, weight, style)) loaded else null
        }

        // A non-empty name never hits createTypeface's Typeface.DEFAULT shortcut, so this fallback
        // always goes through Typeface.create.
        return baseTypeface ?: createTypeface("sans-serif", weight, style)
    }

    /**
     * With a null family, style 0 at FontWeight.NORMAL returns Typeface.DEFAULT itself; other
     * combinations come from Typeface.defaultFromStyle.
     */
    override fun createDefaultTypeface(fontWeight: FontWeight, fontStyle: Int): Typeface? {
        return createTypeface(null, fontWeight, fontStyle)
    }

    open fun debug(msg: String) {
        logIfEnabled(LogLevel.DEBUG, msg)
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and this
     * method lets that exception through.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    open fun accepts(sequence: CharSequence): Boolean {
        return false
    }

    /**
     * Forwards only when lvl sorts at or after NONE in LogLevel's declared order. The companion
     * log it reaches does nothing.
     */
    open fun logIfEnabled(lvl: LogLevel, msg: String) {
        if (LogLevel.NONE.compareTo(lvl) <= 0) {
            log(lvl, msg)
        }
    }

    companion object {
        @JvmField
        var instance: SystemFontHelper? = null

        /**
         * Sets node.timeoutAt and pushes the node into TimeoutNode.queue. A null head marks first
         * use, so the head node and one daemon thread are created then; being a daemon, the thread
         * cannot keep the JVM alive.
         */
        @JvmStatic
        fun schedule(node: TimeoutNode, delayMillis: Long, isAcquire: Boolean) {
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val thread: Thread = CleanupThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // When there is both a delay and a deadline, the earlier one wins. A delay of 1000 ms
            // with the deadline 300 ms away gives timeoutAt = now + 300 ms.
            if (delayMillis != 0L && isAcquire) {
                node.timeoutAt = Math.min(TimeUnit.MILLISECONDS.toNanos(delayMillis), node.deadlineNanoTime() - now) + now
            } else if (delayMillis != 0L) {
                node.timeoutAt = now + TimeUnit.MILLISECONDS.toNanos(delayMillis)
            } else {
                // A zero delay without isAcquire leaves nothing to wait for and is rejected with
                // AssertionError. With isAcquire, the deadline is used directly.
                if (!isAcquire) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Append to the 1-based heap, doubling its backing array when it is full
            val queue = TimeoutNode.queue
            val size = queue.size + 1
            queue.size = size
            val items = queue.items as Array<TimeoutNode?>
            // Slot 0 stays unused, so an array of length 8 holds at most 7 nodes. When size
            // reaches 8, the array is copied into one of length 16 before insertAt writes index 8.
            if (size == items.size) {
                val grown = arrayOfNulls<TimeoutNode>(size * 2)
                items.copyInto(grown)
                queue.items = grown
            }
            queue.insertAt(size, node)
            // Index 1 is the slot takeNextNode reads. A node landing there is now the next one
            // due, so the waiting thread is signalled to recompute its wait.
            if (node.index == 1) {
                TimeoutNode.condition.signal()
            }
        }

        @JvmStatic
        fun isNotClassFile(entry: FileEntry): Boolean {
            return !entry.name().endsWith(".class", ignoreCase = true)
        }

        /**
         * Callers must loop while this returns null. An empty queue waits for the idle timeout and
         * returns head only if the queue stayed empty for the whole period. A node that is not yet
         * due causes a wait until its timeoutAt and a null return, so the caller rechecks in case
         * an earlier node arrived. A due node is removed, marked with state 2 and returned.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextNode(): TimeoutNode? {
            val queue = TimeoutNode.queue
            val node = (queue.items as Array<TimeoutNode?>)[1]
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Elapsed time is measured instead of relying on await, because a signal or
                // spurious wakeup can end the wait early.
                if ((queue.items as Array<TimeoutNode?>)[1] == null &&
                    System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS
                ) {
                    return TimeoutNode.head
                }
                return null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            if (waitNanos > 0L) {
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            queue.remove(node)
            node.state = 2
            return node
        }

        /**
         * The shared Typeface.DEFAULT is returned only for style 0, FontWeight.NORMAL and no
         * family name. Otherwise a null or empty name selects Typeface.defaultFromStyle.
         */
        @JvmStatic
        fun createTypeface(familyName: String?, weight: FontWeight, style: Int): Typeface {
            if (style == 0 && weight == FontWeight.NORMAL && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = ComposeComponents.typefaceStyle(weight, style)
            return if (familyName == null || familyName.isEmpty()) Typeface.defaultFromStyle(typefaceStyle)
            else Typeface.create(familyName, typefaceStyle)
        }

        /**
         * The first digit of each pair fills the high four bits, so digit values 1 and 15 give 16
         * + 15 = 31. An odd length such as 3 fails require with IllegalArgumentException.
         */
        @JvmStatic
        fun decodeHex(hex: String): ByteData {
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = ColorUtils.decodeHexDigit(hex[i * 2]) shl 4
                val d2 = ColorUtils.decodeHexDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteData(result)
        }

        @JvmStatic
        fun log(level: LogLevel, message: String) {
            // no-op
        }

        /**
         * Keeps the source string in utf8 alongside its UTF-8 bytes.
         */
        @JvmStatic
        fun encodeUtf8(hex: String): ByteData {
            val byteData = ByteData(hex.toByteArray(charset = Charsets.UTF_8))
            byteData.utf8 = hex
            return byteData
        }

        @JvmStatic
        fun toPath(string: String): FileEntry {
            val buffer = ByteBuilder()
            buffer.writeUtf8(string)
            return FileUtils.toPath(buffer, false)
        }

        // Deletes text around a collapsed selection, widened to cover every DeletableSpan it touches.
        @JvmStatic
        fun deleteWithContext(
            inputConnection: BatchEditor,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Edits only with a non-null editable, non-negative lengths and a collapsed cursor. A
            // range selection, a missing selection (-1) or a negative length returns false and
            // leaves the text untouched.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (inCodePoints) {
                        // Walk back over beforeLength code points; -1 marks a broken surrogate pair
                        start = selectionStart
                        var remaining = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            var waitingForHigh = false
                            // Example: "a" followed by an emoji pair at 1..2, cursor 3,
                            // beforeLength 1. Index 2 is a low surrogate and sets waitingForHigh,
                            // then index 1 completes the pair, leaving start = 1.
                            while (remaining != 0) {
                                start--
                                if (start < 0) {
                                    // Running off the front clamps to 0, so an oversized
                                    // beforeLength deletes from the beginning unless a pair was
                                    // left half-read.
                                    start = if (waitingForHigh) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                if (waitingForHigh) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    remaining--
                                    waitingForHigh = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remaining--
                                } else if (Character.isHighSurrogate(ch)) {
                                    // A high surrogate met first lacks its low half on the cursor
                                    // side, so the pair is broken.
                                    start = -1
                                    break
                                } else {
                                    waitingForHigh = true
                                }
                            }
                        } else {
                            start = -1
                        }

                        // Walk forward over afterLength code points; -1 marks a broken surrogate pair
                        var index = selectionEnd
                        var remainingAfter = Math.max(afterLength, 0)
                        end = editable.length
                        if (index >= 0 && end >= index && remainingAfter >= 0) {
                            var waitingForLow = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = index
                                    break
                                }
                                if (index >= end) {
                                    if (waitingForLow) {
                                        end = -1
                                    }
                                    break
                                }
                                val ch = editable[index]
                                if (waitingForLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    index++
                                    waitingForLow = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    index++
                                } else if (Character.isLowSurrogate(ch)) {
                                    end = -1
                                    break
                                } else {
                                    // A high surrogate is stepped over but is counted only once
                                    // its low half follows.
                                    index++
                                    waitingForLow = true
                                }
                            }
                        } else {
                            end = -1
                        }
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Code-unit mode clamps instead of failing. Cursor 2 with beforeLength 5
                        // gives start 0.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(start, end, DeletableSpan::class.java)
                    // With no DeletableSpan in the range, nothing is deleted and the method
                    // returns false.
                    if (spans != null && spans.isNotEmpty()) {
                        // Widens the range to cover every span found, so a partly covered span
                        // goes whole: range 4..6 with a span at 2..8 deletes 2..8.
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        // Keeps both bounds within 0..length whatever the spans reported.
                        val from = Math.max(start, 0)
                        val to = Math.min(end, editable.length)
                        // Wraps the delete in one batch edit on inputConnection.
                        inputConnection.beginBatchEdit()
                        editable.delete(from, to)
                        inputConnection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }
}
