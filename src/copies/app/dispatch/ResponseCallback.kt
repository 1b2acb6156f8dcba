package app.dispatch

import compose.lazy.u0_2
import java.io.IOException

/**
 * Merged single-argument lambdas that also act as an HTTP callback;
 * [kind] selects the body run by [invoke].
 */
@Suppress("UNCHECKED_CAST")
class ResponseCallback(
    val kind: Int,
    val arg: Any?,
    val target: Any?,
) : Function1<Any?, Any?>, wb.f_2 {

    // Resumes the waiting continuation with the response.
    override fun d(call: wb.e_2, response: wb.e0_2) {
        val cont = target as cb.h_2
        cont.j(response)
    }

    // Resumes the waiting continuation with the failure unless the call was canceled.
    override fun i(call: wb.e_2, exception: IOException) {
        // A canceled call resumes nothing, so the continuation is never resumed with the
        // cancellation's IOException.
        if (!(call as ac.r_2).t) {
            val cont = target as cb.h_2
            cont.j(k6.g_2.v(exception))
        }
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Creates a nested snapshot under the next snapshot id
        0 -> {
            val parent = p1 as b1.m_2
            // The counter is read and incremented under the lock, so two snapshots never share an
            // id. For example, if e is 5, this snapshot gets 5 and the next one gets 6.
            val id = synchronized(b1.p_2.c) {
                val current = b1.p_2.e
                b1.p_2.e = current + 1
                current
            }
            b1.d_2(id, parent, arg as Function1<Any?, Any?>, target as Function1<Any?, Any?>)
        }
        // Cancels the call, ignoring any failure while doing so
        1 -> {
            // Errors from cancelling are swallowed, so this callback never throws.
            try {
                (arg as ac.r_2).c()
            } catch (ignored: Throwable) {
            }
            Unit
        }
        // Removes the continuation from the pending list
        2 -> {
            val registrationSet = arg as u0_2
            val cont = target as cb.h_2
            // If the continuation was already removed, remove changes nothing and no error is
            // raised.
            synchronized(registrationSet.b) { (registrationSet.c as ArrayList<Any?>).remove(cont) }
            Unit
        }
        // Constrains the element and sets its width to 75 percent
        3 -> {
            val value = p1 as d3.a_2
            d3.c_2.a(value.e, (arg as d3.b_2).f)
            val parent = value.c
            d3.c_2.b(value.d, parent.c, 0.0f, 6)
            d3.c_2.b(value.f, parent.e, 0.0f, 6)
            d3.c_2.a(value.g, target as d3.d_2)
            val labelLines = d3.l_2("75.0%")
            // Stores the dimension in the delegate and writes it into the container under the property name
            val delegate = value.h
            val property = d3.a_2.i[0]
            delegate.e = labelLines
            val container = (delegate.h as d3.a_2).b
            val name = property.name
            val dimensionValue = labelLines.a
            val maxBound = labelLines.c
            val maxText = maxBound.a
            val minBound = labelLines.b
            val minText = minBound.a
            // When neither bound has text, only the plain dimension is written. Otherwise an
            // object is written with "min" and "max" for the bounds that have text, plus "value".
            val element: h3.c_2 = if (minText == null && maxText == null) {
                dimensionValue.a()
            } else {
                val bounded: h3.b_2 = h3.g_2(CharArray(0))
                if (minText != null) {
                    bounded.x("min", minBound.a())
                }
                if (maxText != null) {
                    bounded.x("max", maxBound.a())
                }
                bounded.x("value", dimensionValue.a())
                bounded
            }
            container.x(name, element)
            Unit
        }
        // Constrains the element between the given anchors
        else -> {
            val value = p1 as d3.a_2
            d3.c_2.a(value.e, (arg as d3.b_2).f)
            val parent = value.c
            d3.c_2.b(value.d, parent.c, 0.0f, 6)
            d3.c_2.b(value.f, parent.e, 0.0f, 6)
            d3.c_2.a(value.g, (target as d3.b_2).d)
            Unit
        }
    }
}
