/*
 * Wraps one target object behind many small interfaces, with an integer kind that records which
 * constructor built it and which behaviour the target supports. Most interface methods cast target
 * to the type they expect and forward the call, so calling a method whose expected type does not
 * match the stored target throws ClassCastException. Other members log profile-install results and
 * set the receiver's result code, apply window insets to a coordinator layout, and build arrays of
 * arc segments or spring objects. The companion parses path strings into node lists, using a
 * parser instance's target as a growable FloatArray buffer and a packed-Long float reader.
 */
package app.profile

import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import d4.a2_2
import d4.s_2
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import m.w_2
import n.u2_2
import n.x0_2
import app.shop.ui.b0_2
import q0.w2_2
import q1.a0_2
import q1.o_2
import q1.p_2
import q1.q_2
import q1.r_2
import q1.t_2
import q1.u_2
import q1.v_2
import q1.x_2
import q1.y_2
import q1.z_2
import app.animation.t0_2
import t.x1_2
import app.platform.n_2

/**
 * Shared holder for several small callbacks; [kind] selects the behaviour and
 * [target] holds the wrapped object or state.
 */
class ProfileInstallerAdapter(@JvmField val kind: Int, @JvmField var target: Any?) : e_2, w_2, m.j, x0_2, n_2, m4.g_2, s_2, x1_2 {

    /**
     * Empty implementations of interface members; h, s and q ignore their arguments.
     */
    override fun h(i: Int) = Unit
    override fun s(i: Int, f: Float) = Unit
    override fun l() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    override fun q(i: Int) = Unit

    override fun a(): Boolean {
        target as d5.c_2
        return false
    }

    /**
     * Passes target, cast to n9.z_2, through k6.g_2.x and returns the set produced by the u9.o_2
     * result; only kind 6 instances hold that target type.
     */
    override fun b(): Set<String> =
        (k6.g_2.x(target as n9.z_2) as u9.o_2).b()

    /**
     * The name goes through n9.b_2.e with false and every value with true before both reach
     * target's n, so names and values are handled with different flags.
     */
    override fun n(name: String, values: List<String>) {
        val t = target as n9.z_2
        t.n(
            n9.b_2.e(name, false),
            values.map { v -> n9.b_2.e(v, true) }
        )
    }

    /**
     * For an m.d0_2 menu, calls c(false) on menu.z.k() first, then forwards the close to target's
     * j callback; a null j skips the forwarding.
     */
    override fun c(menu: m.l_2?, allMenusAreClosing: Boolean) {

        if (menu is m.d0_2) {
            menu.z.k().c(false)
        }
        (target as n.j).j?.c(
            menu, allMenusAreClosing
        )
    }

    /**
     * Maps the result code to a label for logging; codes 0, 9 and anything above 11 log an empty
     * string.
     */
    override fun o(code: Int, data: Any?) {
        val r = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log at error level with data as the throwable. For example, code 7 with
        // an IOException logs its stack trace, while code 1 logs at debug level and ignores data.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", r)
        } else {
            // data is cast to Throwable?, so for these three codes it must be null or a Throwable.
            Log.e("ProfileInstaller", r, data as Throwable?)
        }
        // The raw code is set on the receiver for every input, including codes that have no label.
        val receiver = target as ProfileInstallReceiver
        receiver.setResultCode(code)
    }

    /**
     * Acts only when the insets differ from those stored in coordinator.s; Objects.equals also
     * handles a null stored value. It always returns the incoming insets unchanged.
     */
    override fun j(v: View?, insets: a2_2): a2_2 {

        val actualLastInsets = insets.a
        val coordinator = target as CoordinatorLayout
        if (!Objects.equals(coordinator.s, insets)) {
            coordinator.s = insets
            // The t flag is true only when insets.d() is positive.
            val hasInsets = insets.d() > 0
            coordinator.t = hasInsets
            // willNotDraw is true only when there are no insets and no background. For example,
            // d() = 24 keeps drawing enabled even without a background.
            coordinator.setWillNotDraw(!hasInsets && coordinator.background == null)

            if (!actualLastInsets.n()) {
                var i = 0
                val count = coordinator.childCount
                while (i < count) {
                    val child = coordinator.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as q3.d_2).a != null && actualLastInsets.n()) {
                        break
                    }
                    i++
                }
            }

            // Layout is requested only after a change, so repeated dispatch of equal insets causes
            // no relayout.
            coordinator.requestLayout()
        }

        return insets
    }

    /**
     * Forwards to the ActionMenuView's z callback; nothing happens when it is null.
     */
    override fun i(menu: m.l_2?) {
        (target as ActionMenuView).z?.i(menu)
    }

    /**
     * Returns false when menu is the same instance as j.h, compared by identity.
     */
    override fun k(menu: m.l_2?): Boolean {
        val j = target as n.j
        if (menu === j.h) {
            return false
        }
        // Any other menu must be an m.d0_2, including that it must not be null; otherwise the cast
        // throws.
        menu as m.d0_2

        val menuPresenterCallback: w_2? = j.j
        // Returns false when j.j is not set.
        return menuPresenterCallback?.k(menu) ?: false
    }

    /**
     * Returns false when the view has no E listener. Otherwise returns true as soon as any element
     * of the list reached through the listener reports a.p(), and false for an empty list.
     */
    override fun g(menu: m.l_2?, menuItem: MenuItem?): Boolean {
        val listener = (target as ActionMenuView).E ?: return false
        return ((listener as u2_2).d.L.h as CopyOnWriteArrayList<w4.a0_2>).any { it.a.p() }
    }

    override fun r(
        invoker: Function2<*, *, *>,
        continuation: ja.c_2
    ): Any? {
        // Wraps invoker with k6.k(invoker, null, 1) before delegating; the delegate's result,
        // whatever it is, is returned as is.
        return (target as m4.g_2).r(k6.k(invoker, null, 1), continuation)
    }

    /**
     * Delegates to the m4.g_2 held by kind 11 instances.
     */
    override fun t(): fb.e_2 {
        return (target as m4.g_2).t()
    }

    /**
     * z is ignored, and target starts out null.
     */
    constructor(kind: Int, z: Boolean) : this(kind, null)

    /**
     * Kind 6 is the target layout expected by b() and n().
     */
    constructor(encodedParametersBuilder: n9.z_2) : this(6, encodedParametersBuilder)

    /**
     * Kind 26 gets a concurrent map with initial capacity 16, which findCachedSerializer reads.
     * Every other kind gets p2.q_2 on API 28 and above, and i_2 below that.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            26 -> ConcurrentHashMap<Any, Any>(16)
            else -> if (Build.VERSION.SDK_INT >= 28) p2.q_2() else i_2()
        }
    )

    /**
     * Kind 10 keeps the flag in an AtomicBoolean.
     */
    constructor(z: Boolean) : this(10, AtomicBoolean(z))

    /**
     * Builds one array of arcs per interval between consecutive time points. arcModes needs at
     * least segmentCount entries and values needs segmentCount + 1 rows. An arcModes value outside
     * 0..5 keeps the previous segment's arcMode.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) : this(18, null) {
        // For example, timePoints [0, 0.5, 1] gives 2 segments: row 0 to row 1, and row 1 to row
        // 2.
        val segmentCount = timePoints.size - 1
        val arcs = arrayOfNulls<Array<t.q_2>>(segmentCount)
        // mode remembers the last flip mode (1 or 2) across segments so that mode 3 can alternate.
        // Tracing arcModes [3, 3, 1]: 2, then 1, then 1.
        var mode = 1
        var arcMode = 1
        for (i in 0 until segmentCount) {
            when (arcModes[i]) {
                0 -> arcMode = 3
                1 -> {
                    mode = 1
                    arcMode = mode
                }
                2 -> {
                    mode = 2
                    arcMode = mode
                }
                // Alternates between the two flip modes
                3 -> {
                    mode = if (mode != 1) 1 else 2
                    arcMode = mode
                }
                4 -> arcMode = 4
                5 -> arcMode = 5
            }
            val startValues = values[i]
            val endValues = values[i + 1]
            val startTime = timePoints[i]
            val endTime = timePoints[i + 1]
            // Values are taken in pairs, and the count rounds up. For example, rows of length 4
            // give 2 arcs per segment, using (v0, v1) and (v2, v3).
            val size = startValues.size / 2 + startValues.size % 2
            arcs[i] = Array(size) { j ->
                t.q_2(
                    arcMode,
                    startTime,
                    endTime,
                    startValues[j * 2],
                    startValues[j * 2 + 1],
                    endValues[j * 2],
                    endValues[j * 2 + 1]
                )
            }
        }
        // Assigned after delegation, because the primary constructor ran with a null target.
        target = arcs
    }

    /**
     * Kind 11: r and t forward to this delegate.
     */
    constructor(delegate: m4.g_2) : this(11, delegate)

    constructor(view: TextView) : this(25, t4.g_2(view))

    constructor(text: EditText) : this(24, o7.m_2(text))

    /**
     * Kind 27 pairs the stream with UTF-8 through ub.h_2.
     */
    constructor(stream: ca.a_2) : this(27, ub.h_2(stream, Charsets.UTF_8))

    companion object {
        // Turns path data into a list of nodes, one per complete group of numbers for each
        // command. parser.target must already be a FloatArray of size at least 1. It is reused and
        // may be replaced by a larger array, so the grown buffer persists across calls. For
        // example, "M10,20 L30 40" gives a move node (10, 20) and a line node (30, 40). Numbers
        // left over after the last full group are dropped.
        @JvmStatic
        fun parsePathData(parser: ProfileInstallerAdapter, pathData: String): ArrayList<Any> {
            val result = ArrayList<Any>()

            // Find start and end of string (trim)
            var start = 0
            var count = pathData.length
            // Any character with code 32 or below counts as whitespace, control characters
            // included.
            while (start < count && pathData[start].code <= 32) {
                start++
            }
            while (count > start && pathData[count - 1].code <= 32) {
                count--
            }

            // Number of currently parsed floats (reset on new commands)
            var currentIndex = 0
            var pos = start
            while (pos < count) {
                // Advance to the next command letter; 'e' is skipped as it belongs
                // to the scientific number notation
                var cmd = '\u0000'
                var next = pos + 1
                while (true) {
                    next = pos + 1
                    cmd = pathData[pos]
                    // OR with 0x20 lowercases ASCII letters, and the product test is non-positive
                    // only for codes in 'a'..'z'. For example, 'M' (0x4D) becomes 'm' and passes.
                    // Digits, '.', '-' and ',' fail and are stepped over. Both 'e' and 'E' are
                    // excluded.
                    val lower = cmd.code or 0x20
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // If the string ends without another command letter, the sentinel makes this
                    // pass emit nothing, and pos = next ends the outer loop.
                    if (next >= count) {
                        cmd = '\u0000' // sentinel: "no command found"
                        break
                    }
                    pos = next
                }

                if (cmd != '\u0000') {
                    // Close commands take no numbers, so the number loop is skipped for them.
                    if ((cmd.code or 0x20) != 'z'.code) {
                        currentIndex = 0
                        while (true) {
                            // Skip whitespace before the next number
                            while (next < count && pathData[next].code <= 32) {
                                next++
                            }
                            // Reading starts just after the command letter; the packed result
                            // carries both the stop index and the value.
                            val parsed = nextFloat(pathData, next, count)
                            next = (parsed ushr 32).toInt()
                            val value = Float.fromBits((parsed and 0xffffffffL).toInt())
                            // NaN means no number starts here, for example at the next command
                            // letter. It is never stored, and it ends the loop with next left on
                            // that character.
                            if (!value.isNaN()) {
                                val arr = parser.target as FloatArray
                                val nextIndex = currentIndex + 1
                                arr[currentIndex] = value
                                // Grow the buffer once it is full
                                if (nextIndex >= arr.size) {
                                    // The buffer doubles relative to the next write index. For
                                    // example, a size-4 array that receives index 3 is replaced by
                                    // a size-8 copy before index 4 is written, so each write stays
                                    // in bounds.
                                    val newArr = FloatArray(nextIndex * 2)
                                    parser.target = newArr
                                    arr.copyInto(newArr, endIndex = arr.size)
                                }
                                currentIndex = nextIndex
                            }
                            // Skip separators
                            while (next < count && pathData[next] == ',') {
                                next++
                            }
                            // A '-' directly after a number also starts the next one without a
                            // separator. For example, "L10-5" reads 10 and then -5.
                            if (next >= count || value.isNaN()) {
                                break
                            }
                        }
                    }

                    // Read again here because growth may have replaced the array during parsing.
                    val arr = parser.target as FloatArray
                    when (cmd) {
                        'A' -> {
                            // Arc groups are seven numbers; flags four and five are true when the
                            // value compares unequal to 0.0f. For example, 9 parsed numbers give
                            // one arc node and the last 2 are dropped.
                            for (i in 0..currentIndex - 7 step 7) {
                                result.add(
                                    q1.i_2(
                                        arr[i], arr[i + 1],
                                        arr[i + 2],
                                        arr[i + 3].compareTo(0.0f) != 0, arr[i + 4].compareTo(0.0f) != 0,
                                        arr[i + 5], arr[i + 6],
                                    ),
                                )
                            }
                        }
                        'C' -> {
                            for (i in 0..currentIndex - 6 step 6) {
                                result.add(
                                    q1.k(
                                        arr[i], arr[i + 1], arr[i + 2], arr[i + 3], arr[i + 4],
                                        arr[i + 5],
                                    ),
                                )
                            }
                        }
                        'H' -> {
                            // Each parsed number becomes its own node.
                            for (i in 0..currentIndex - 1) {
                                result.add(q1.l_2(arr[i]))
                            }
                        }
                        'L' -> {
                            for (i in 0..currentIndex - 2 step 2) {
                                result.add(q1.m_2(arr[i], arr[i + 1]))
                            }
                        }
                        'M' -> {
                            // The first pair is a move node and every later pair becomes the same
                            // line node 'L' uses. For example, "M0 0 10 10" gives move (0, 0) then
                            // line (10, 10). With fewer than two numbers, nothing is added.
                            if (currentIndex - 2 >= 0) {
                                result.add(q1.n_2(arr[0], arr[1]))
                                for (i in 2..currentIndex - 2 step 2) {
                                    result.add(q1.m_2(arr[i], arr[i + 1]))
                                }
                            }
                        }
                        'Q' -> {
                            for (i in 0..currentIndex - 4 step 4) {
                                result.add(
                                    o_2(arr[i], arr[i + 1], arr[i + 2], arr[i + 3]),
                                )
                            }
                        }
                        'S' -> {
                            for (i in 0..currentIndex - 4 step 4) {
                                result.add(
                                    p_2(arr[i], arr[i + 1], arr[i + 2], arr[i + 3]),
                                )
                            }
                        }
                        'T' -> {
                            for (i in 0..currentIndex - 2 step 2) {
                                result.add(
                                    q_2(arr[i], arr[i + 1]),
                                )
                            }
                        }
                        'V' -> {
                            for (i in 0..currentIndex - 1) {
                                result.add(a0_2(arr[i]))
                            }
                        }
                        'Z', 'z' -> {
                            // Adds the shared q1.j.c node once per close command; numbers are not
                            // read.
                            result.add(q1.j.c)
                        }
                        'a' -> {
                            // Relative commands mirror the absolute branches above but build
                            // different node classes.
                            for (i in 0..currentIndex - 7 step 7) {
                                result.add(
                                    r_2(
                                        arr[i], arr[i + 1],
                                        arr[i + 2],
                                        arr[i + 3].compareTo(0.0f) != 0, arr[i + 4].compareTo(0.0f) != 0,
                                        arr[i + 5], arr[i + 6],
                                    ),
                                )
                            }
                        }
                        'c' -> {
                            for (i in 0..currentIndex - 6 step 6) {
                                result.add(
                                    q1.s_2(
                                        arr[i], arr[i + 1], arr[i + 2], arr[i + 3], arr[i + 4],
                                        arr[i + 5],
                                    ),
                                )
                            }
                        }
                        'h' -> {
                            for (i in 0..currentIndex - 1) {
                                result.add(t_2(arr[i]))
                            }
                        }
                        'l' -> {
                            for (i in 0..currentIndex - 2 step 2) {
                                result.add(u_2(arr[i], arr[i + 1]))
                            }
                        }
                        'm' -> {
                            // The first pair becomes v_2 and later pairs become u_2, the same node
                            // 'l' produces.
                            if (currentIndex - 2 >= 0) {
                                result.add(v_2(arr[0], arr[1]))
                                for (i in 2..currentIndex - 2 step 2) {
                                    result.add(u_2(arr[i], arr[i + 1]))
                                }
                            }
                        }
                        'q' -> {
                            for (i in 0..currentIndex - 4 step 4) {
                                result.add(
                                    q1.w_2(arr[i], arr[i + 1], arr[i + 2], arr[i + 3]),
                                )
                            }
                        }
                        's' -> {
                            for (i in 0..currentIndex - 4 step 4) {
                                result.add(
                                    x_2(arr[i], arr[i + 1], arr[i + 2], arr[i + 3]),
                                )
                            }
                        }
                        't' -> {
                            for (i in 0..currentIndex - 2 step 2) {
                                result.add(
                                    y_2(arr[i], arr[i + 1]),
                                )
                            }
                        }
                        'v' -> {
                            for (i in 0..currentIndex - 1) {
                                result.add(z_2(arr[i]))
                            }
                        }
                        else -> {
                            // Any other letter, such as 'B', aborts the whole parse.
                            throw IllegalArgumentException("Unknown command for: $cmd")
                        }
                    }
                }
                // Resumes at the first character the number loop did not consume.
                pos = next
            }
            return result
        }

        // Packs the end index into the upper 32 bits and the raw float bits into the lower 32 bits
        private fun packFloat(index: Int, value: Float): Long =
            (index.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)

        // Parses the number starting at [start]; yields NaN when there is none
        private fun nextFloat(s: String, start: Int, end: Int): Long {
            // An empty range yields NaN with the index unchanged. Every return packs the index
            // where reading stopped, which the caller uses as its next position.
            if (start == end) {
                return packFloat(start, Float.NaN)
            }
            val length = s.length
            var ch = s[start]
            val isNegative = ch == '-'
            var digitStart = start
            // Only '-' is recognised as a sign. A leading '+' finds no digits, so "+5" yields NaN
            // at its own index.
            if (isNegative) {
                digitStart = start + 1
                if (digitStart == end) {
                    return packFloat(digitStart, Float.NaN)
                }
                ch = s[digitStart]
                // A '-' not followed by a digit or '.' yields NaN positioned just after the '-'.
                if (ch !in '0'..'9' && ch != '.') {
                    return packFloat(digitStart, Float.NaN)
                }
            }

            // Integer part
            var significand = 0L
            var integerEnd = digitStart
            // Integer digits accumulate into a Long; inputs with more than 19 digits are rebuilt
            // further down.
            while (integerEnd != end) {
                val digit = ch - '0'
                if (digit !in 0..9) {
                    break
                }
                significand = significand * 10L + digit
                integerEnd++
                ch = if (integerEnd < length) s[integerEnd] else '\u0000'
            }
            var digitCount = integerEnd - digitStart

            // Fractional part
            val fractionStart: Int
            var numberEnd: Int
            var exponent: Int
            if (integerEnd != end && ch == '.') {
                fractionStart = integerEnd + 1
                numberEnd = fractionStart
                // Consume four digits at a time
                while (end - numberEnd >= 4) {
                    val chunk = s[numberEnd].code.toLong() or
                        (s[numberEnd + 1].code.toLong() shl 16) or
                        (s[numberEnd + 2].code.toLong() shl 32) or
                        (s[numberEnd + 3].code.toLong() shl 48)
                    // A negative result ends the block loop, leaving the remaining fraction digits
                    // to the single-digit loop below.
                    val shifted = chunk - 13511005043687472L
                    val digits = if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                        -1
                    } else {
                        ((shifted * 281475406208040961L) ushr 48).toInt()
                    }
                    if (digits < 0) {
                        break
                    }
                    // Each accepted block appends four decimal digits. For example, "1.2345"
                    // reaches significand 12345 after one block.
                    significand = significand * 10000L + digits
                    numberEnd += 4
                }
                ch = if (numberEnd < length) s[numberEnd] else '\u0000'
                while (numberEnd != end) {
                    val digit = ch - '0'
                    if (digit !in 0..9) {
                        break
                    }
                    significand = significand * 10L + digit
                    numberEnd++
                    ch = if (numberEnd < length) s[numberEnd] else '\u0000'
                }
                // exponent becomes minus the number of fraction digits. For example, "12.345"
                // gives significand 12345, exponent -3 and digitCount 5.
                exponent = fractionStart - numberEnd
                digitCount -= exponent
            } else {
                numberEnd = integerEnd
                fractionStart = numberEnd
                exponent = 0
            }

            // No digits on either side of the point, as in "." or "-.", yields NaN.
            if (digitCount == 0) {
                return packFloat(numberEnd, Float.NaN)
            }

            // Exponent part
            var exponentEnd: Int
            var explicitExponent: Int
            // Accepts 'e' or 'E' with an optional sign. For example, "1.5e3" ends with significand
            // 15 and exponent -1 + 3 = 2.
            if ((ch.code or 0x20) == 'e'.code) {
                exponentEnd = numberEnd + 1
                val sign = if (exponentEnd < length) s[exponentEnd] else '\u0000'
                val isExponentNegative = sign == '-'
                if (isExponentNegative || sign == '+') {
                    exponentEnd = numberEnd + 2
                }
                var exponentChar = s[exponentEnd].code
                explicitExponent = 0
                while (exponentEnd != end) {
                    exponentChar -= '0'.code
                    if (exponentChar !in 0..9) {
                        break
                    }
                    // Accumulation stops once the value reaches 1024, so very long exponents
                    // cannot overflow Int; the extra digits are still consumed.
                    if (explicitExponent < 1024) {
                        explicitExponent = explicitExponent * 10 + exponentChar
                    }
                    exponentEnd++
                    exponentChar = if (exponentEnd < length) s[exponentEnd].code else 0
                }
                if (isExponentNegative) {
                    explicitExponent = -explicitExponent
                }
                exponent += explicitExponent
            } else {
                exponentEnd = numberEnd
                explicitExponent = 0
            }

            // Too many digits: rebuild the significand from the leading significant digits
            var truncated = false
            // Leading zeros and the point are discounted first, because they do not add to the
            // significand's size.
            if (digitCount > 19) {
                var zeroChar = s[digitStart]
                var zeroIndex = digitStart
                while (exponentEnd != end && (zeroChar == '0' || zeroChar == '.')) {
                    if (zeroChar == '0') {
                        digitCount--
                    }
                    zeroIndex++
                    zeroChar = if (zeroIndex < length) s[zeroIndex] else '\u0000'
                }
                // Reads digits again until the significand reaches 10^18, first from the integer
                // part and then from the fraction, and sets exponent to account for the digits
                // that were not read. truncated then keeps this value off the exact path.
                if (digitCount > 19) {
                    var digitChar = s[digitStart]
                    significand = 0L
                    while (digitStart != integerEnd) {
                        if (significand.toULong() >= 1000000000000000000UL) {
                            break
                        }
                        significand = significand * 10L + (digitChar - '0')
                        digitStart++
                        digitChar = if (digitStart < length) s[digitStart] else '\u0000'
                    }
                    if (significand.toULong() >= 1000000000000000000UL) {
                        exponent = integerEnd - digitStart + explicitExponent
                    } else {
                        var fractionChar = s[fractionStart]
                        var fractionIndex = fractionStart
                        while (fractionIndex != numberEnd && significand.toULong() < 1000000000000000000UL) {
                            significand = significand * 10L + (fractionChar - '0')
                            fractionIndex++
                            fractionChar = if (fractionIndex < length) s[fractionIndex] else '\u0000'
                        }
                        exponent = fractionStart - fractionIndex + explicitExponent
                    }
                    truncated = true
                }
            }

            // Exact float arithmetic for small exponents and significands
            if (-10 <= exponent && exponent < 11 && !truncated) {
                if (significand.toULong() <= 16777216UL) {
                    var value = significand.toFloat()
                    val powersOfTen = q1.b_2.a
                    value = if (exponent < 0) {
                        value / powersOfTen[-exponent]
                    } else {
                        value * powersOfTen[exponent]
                    }
                    if (isNegative) {
                        value = -value
                    }
                    return packFloat(exponentEnd, value)
                }
            }

            // Zero keeps its sign, so "-0.0" yields -0.0f.
            if (significand == 0L) {
                return packFloat(exponentEnd, if (isNegative) -0.0f else 0.0f)
            }

            if (-126 <= exponent && exponent < 128) {
                // Multiply the significand by the tabulated power of ten and round to a double
                val factor = q1.b_2.b[exponent + 325]
                val leadingZeros = java.lang.Long.numberOfLeadingZeros(significand)
                val normalized = significand shl leadingZeros
                val normalizedLow = normalized and 0xffffffffL
                val normalizedHigh = normalized ushr 32
                val factorLow = factor and 0xffffffffL
                val factorHigh = factor ushr 32
                val cross = factorHigh * normalizedLow
                // High 64 bits of the 64×64-bit product, assembled from 32-bit halves.
                val product = normalizedHigh * factorHigh +
                    ((normalizedHigh * factorLow + ((normalizedLow * factorLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                    (cross ushr 32)
                val upperBit = (product ushr 63).toInt()
                val mantissa = product ushr (upperBit + 9)
                var shift = leadingZeros + (upperBit xor 1)
                val lowerBits = product and 0x1ffL
                // When the discarded low bits are 511, or are 0 with the mantissa's two low bits
                // equal to 1, the fast path is skipped and the platform parser decides.
                if (lowerBits != 511L && (lowerBits != 0L || (mantissa and 3L) != 1L)) {
                    var rounded = (mantissa + 1L) ushr 1
                    // A rounding carry into the next power of two resets the mantissa and lowers
                    // shift by one.
                    if (rounded >= 9007199254740992L) {
                        shift--
                        rounded = 4503599627370496L
                    }
                    val fraction = rounded and 0x10000000000000L.inv()
                    val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                    // A biased exponent outside 1..2046 also falls through to the platform parser.
                    if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                        val signBit = if (isNegative) Long.MIN_VALUE else 0L
                        val value = Double.fromBits((biasedExponent shl 52) or fraction or signBit).toFloat()
                        return packFloat(exponentEnd, value)
                    }
                }
            }

            // Fall back to the platform parser
            return packFloat(exponentEnd, s.substring(start, exponentEnd).toFloat())
        }
    }

    /**
     * u, d, f and e pass all their arguments straight to the d5.c_2 target and return its result.
     */
    override fun u(x: t.p_2, y: t.p_2, z: t.p_2): t.p_2 {
        return (target as d5.c_2).u(x, y, z)
    }

    override fun d(x: t.p_2, y: t.p_2, z: t.p_2): Long {
        return (target as d5.c_2).d(x, y, z)
    }

    override fun f(a: Long, x: t.p_2, y: t.p_2, z: t.p_2): t.p_2 {
        return (target as d5.c_2).f(a, x, y, z)
    }

    override fun e(a: Long, x: t.p_2, y: t.p_2, z: t.p_2): t.p_2 {
        return (target as d5.c_2).e(a, x, y, z)
    }

    // Deceleration derived from the density scale
    constructor(density: y2.c_2) : this(17, h7.e_2(0).apply {
        // b scales linearly with density.m(); the other factors are fixed constants.
        a = t0_2.a
        b = density.m() * 386.0878f * 160.0f * 0.84f
    })

    /**
     * Two-level lookup by descriptor, then by key. Returns null when either level is missing; only
     * a kind 26 target has the map shape this method needs.
     */
    fun findCachedSerializer(descriptor: qb.g_2, key: ub.q_2): Any? {
        return (target as ConcurrentHashMap<qb.g_2, Map<ub.q_2, Any?>>).get(descriptor)?.get(key)
    }

    fun clearSelection() {
        target as q0.v_2
    }

    /**
     * Kind 19 indexes the per-dimension array, kind 20 returns its single point for any j, and
     * every other kind returns target itself and ignores j.
     */
    fun getPoint(j: Int): t.y_2 {
        return when (kind) {
            19 -> (target as Array<t.z_2>)[j]
            20 -> target as t.z_2
            else -> target as t.y_2
        }
    }

    /**
     * When r4.j.a().b() is 1, returns t2.l_2(true) at once. Otherwise it creates a state that
     * starts as false, registers t2.h_2 holding that state and this adapter with j, and returns
     * the state.
     */
    fun acquireWakeLock(): w2_2 {
        val j = r4.j.a()
        if (j.b() == 1) {
            return t2.l_2(true)
        }
        val state = q0.b_2.q(false)
        j.g(t2.h_2(state, this))
        return state
    }

    /**
     * Kind 22 wraps a d5.c_2 built with 8 and an inner adapter. That inner adapter is kind 19,
     * with one point per dimension of threshold, when threshold is given; otherwise it is kind 20
     * with a single point.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: t.p_2?) : this(
        22,
        d5.c_2(
            8,
            if (threshold != null) {
                ProfileInstallerAdapter(threshold, dampingRatio, stiffness)
            } else {
                ProfileInstallerAdapter(dampingRatio, stiffness)
            }
        )
    )

    /**
     * threshold.b() sets the number of points, and point i uses threshold.a(i) as its own
     * threshold.
     */
    constructor(threshold: t.p_2, dampingRatio: Float, stiffness: Float) : this(
        19,
        Array(threshold.b()) { i -> t.z_2(dampingRatio, stiffness, threshold.a(i)) }
    )

    /**
     * A null threshold falls back to the fixed value 0.01f, shared by every index through
     * getPoint.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(20, t.z_2(dampingRatio, stiffness, 0.01f))

    val duration: Long
        get() {
            // Kind 4 returns the node's own value when it is not 16L. Otherwise it returns the
            // provided b0_2 value when that exists and is not 16L. Other kinds read b from an
            // n0.e0_2 target.
            when (kind) {
                4 -> {
                    val node = target as n0.k
                    var value = node.y.z()
                    // 16L marks an unspecified value; fall back to the provided ones
                    if (value == 16L) {
                        val provided = c2.o_2.e(node, n0.d0_2.a) as b0_2?
                        if (provided != null) {
                            value = provided.a
                            if (value != 16L) {
                                return value
                            }
                        }
                        // This last fallback is returned as is, even when it is 16L.
                        value = (c2.o_2.e(node, n0.f_2.a) as k1.s_2).a
                    }
                    return value
                }
                else -> return (target as n0.e0_2).b
            }
        }
}
