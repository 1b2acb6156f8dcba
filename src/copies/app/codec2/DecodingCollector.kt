/*
 * Turns each serialization extension it receives into an optional writer content and passes that
 * to the upstream collector. When the charset is UTF-8 and the body type is Flow, the content
 * streams the payload's elements. Any other case emits null.
 */
package app.codec2

import body.BodyBuffer
import charset.CharsetSupport
import content.WriterContent
import extensions.SerializationExtension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mime.MimeType
import ui.CheckboxComposables
import java.nio.charset.Charset

class DecodingCollector(
    val upstream: FlowCollector<WriterContent?>,
    val converter: MimeType,
    val charset: Charset,
    val typeInfo: BodyBuffer,
    val payload: Any?
) : FlowCollector<SerializationExtension> {

    override suspend fun emit(value: SerializationExtension) {
        upstream.emit(
            // Only UTF-8 flow bodies are written by the extension; anything else yields null
            if (charset == Charsets.UTF_8 && typeInfo.type == Flow::class) {
                // The element type is resolved first because the serializer is looked up in the
                // extension format's module for that element type. The writing lambda below is
                // only passed along and is not run here.
                val elementType = CheckboxComposables.elementTypeOf(typeInfo)
                val serializer = CheckboxComposables.serializerFor(value.format.module, elementType)
                WriterContent(
                    { value.writeElements(payload, serializer, charset) },
                    CharsetSupport.withCharset(converter, charset)
                )
            } else {
                null
            }
        )
    }
}
