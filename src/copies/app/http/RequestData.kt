/*
 * Wraps an HttpClientCall and its RequestParts as HttpRequestData. Each part is cast to its
 * concrete type at construction, so a mismatched part fails with ClassCastException right away
 * rather than on first use.
 */
package app.http

import kotlin.coroutines.CoroutineContext

import app.client.HttpClientCall
import app.net.HeadersImpl
import app.net.HttpMethod
import app.net.Url
import app.platform.Attributes
import app.request.RequestParts

class RequestData(call: HttpClientCall, data: RequestParts) : HttpRequestData {
    override val call = call
    override val method = data.method as HttpMethod
    override val url = data.url as Url
    override val headers = data.headers as HeadersImpl
    override val attributes = data.attributes as Attributes
    /**
     * Read from the call on each access, not captured at construction.
     */
    override val coroutineContext: CoroutineContext get() = call.coroutineContext
}
