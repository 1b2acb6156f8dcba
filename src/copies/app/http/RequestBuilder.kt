/*
 * Collects the parts of an outgoing request in mutable form: URL, method, headers, body, execution
 * job and attributes. takeFrom copies another builder's state into this one field by field.
 * setCallAttribute keeps the body-type attribute in step with a nullable BodyBuffer. Query
 * parameters go into a fresh ParametersBuilder, so later edits here never touch the source
 * builder's parameters object.
 */
package app.http

import app.content.EmptyBody
import app.coroutines.CompletableJob
import app.coroutines.Jobs
import app.net.HeadersBuilder
import app.net.HttpMethod
import app.net.ParametersBuilder
import app.net.UrlBuilder
import app.platform.AttributeKey
import app.platform.Attributes
import app.profile.ProfileInstallerAdapter
import app.types.BodyBuffer
import app.values.BuilderUtils

class RequestBuilder {
    val urlBuilder = UrlBuilder()
    var method: HttpMethod = HttpMethod.DEFAULT
    val headers = HeadersBuilder(3)

    /**
     * Starts as the EmptyBody singleton; takeFrom assigns the source's body reference itself.
     */
    var body: Any = EmptyBody.INSTANCE
    var executionContext: CompletableJob = Jobs.create()
    val attributes: Attributes = Attributes()

    /**
     * A null value removes the body-type key from the attribute map rather than storing null.
     */
    fun setCallAttribute(value: BodyBuffer?) {
        if (value != null) {
            attributes.put(BodyTypeAttributes.bodyTypeAttributeKey, value)
        } else {
            attributes.allAttributes().remove(BodyTypeAttributes.bodyTypeAttributeKey)
        }
    }

    // Copies method, body, URL, headers and attributes; the execution context is kept
    fun takeFrom(builder: RequestBuilder) {
        method = builder.method
        body = builder.body
        // Routed through setCallAttribute, so a source with no body type clears any body type
        // already set on this builder.
        setCallAttribute(builder.attributes.getOrNull(BodyTypeAttributes.bodyTypeAttributeKey) as BodyBuffer?)
        val u = builder.urlBuilder
        urlBuilder.protocol = u.protocol
        urlBuilder.setHost(u.host)
        urlBuilder.setPort(u.port)
        urlBuilder.pathSegments = u.pathSegments
        urlBuilder.user = u.user
        urlBuilder.password = u.password
        val input = u.parameters
        val parameters = ParametersBuilder(3).also { BuilderUtils.appendAll(it, input) }
        urlBuilder.parameters = parameters
        urlBuilder.headers = ProfileInstallerAdapter(parameters)
        urlBuilder.fragment = u.fragment
        urlBuilder.trailingQuery = u.trailingQuery
        urlBuilder.pathSegments = urlBuilder.pathSegments
        BuilderUtils.appendAll(headers, builder.headers)
        // The key set is copied to a list before the loop, so iteration never runs over a live key
        // set while put writes entries, which matters if a builder takes from itself.
        builder.attributes.allAttributes().keys.toList().forEach { key ->
            @Suppress("UNCHECKED_CAST")
            val attributeKey = key as AttributeKey<Any>
            attributes.put(attributeKey, builder.attributes.get(attributeKey))
        }
    }
}
