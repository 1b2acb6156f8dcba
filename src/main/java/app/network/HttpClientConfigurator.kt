package app.network

import ac.x_2
import coroutine.state.h_2
import coroutine.state.j
import n9.f_2
import n9.g_2
import tb.d_2

class HttpClientConfigurator(val scope: cd.a_2, val kind: Int) : (Any?) -> Unit {

    override fun invoke(
        p1: Any?
    ) {
        // Kind 0 installs a plugin whose setup is this class with kind 1.
        when (kind) {
            0 -> {
                val config = p1 as y8.c_2
                config.a(h_2.d, HttpClientConfigurator(scope, 1))
            }
            else -> {
                val negotiation = p1 as g9.b_2
                val json = scope.a(d_2::class) as d_2
                // Read only; the value is not used
                t9.b_2.a
                val contentType: f_2 = n9.c_2.a
                val converter = s9.h_2(json)
                val configuration = r8.b_2(7)
                // A content type that matches itself uses j.d; otherwise the matcher is bound to
                // this type.
                val matcher: g_2 = if (contentType.t(contentType)) j.d else x_2(19, contentType)
                configuration.invoke(converter)
                // The converter is registered only after the configuration has run on it.
                negotiation.b.add(g9.a_2(converter, contentType, matcher))
            }
        }
    }
}
