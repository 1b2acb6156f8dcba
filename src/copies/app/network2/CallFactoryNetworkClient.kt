/*
 * Builds a call from callFactory and s through g_2.m and r_2, and suspends until the callback
 * resumes with the response. It then hands the converted response to block and returns block's
 * result.
 */
package app.network2

import ac.r_2
import k6.g_2
import k6.k
import k6.s_2
import kotlinx.coroutines.suspendCancellableCoroutine
import wb.e0_2
import wb.x_2

data class CallFactoryNetworkClient(
    val callFactory: x_2,
) {
    companion object {
        suspend fun execute(callFactory: x_2, s: s_2, block: k): Any? {
            val response = g_2.m(s).let { r_2(callFactory, it, false) }.let { call ->
                suspendCancellableCoroutine<e0_2> { continuation ->
                    // The same callback receives the response and handles cancellation of the call.
                    val callback = b1.a_2(1, call, continuation)
                    call.d(callback)
                    continuation.invokeOnCancellation(callback)
                }
            }
            // use closes the response once block returns or throws, so block must not keep the
            // response for later.
            return response.use { block.invoke(g_2.l(it)) }
        }
    }
}
