/*
 * Builds the provider list once, when the object is first initialized, from a single
 * ExtensionProvider. Any failure is rethrown as ServiceConfigurationError.
 */
package app.codec2

import extensions.ExtensionProvider
import java.util.Arrays
import java.util.ServiceConfigurationError

object ServiceProviders {
    val providers: List<ExtensionProvider>

    init {
        val iterator = try {
            Arrays.asList(ExtensionProvider()).iterator()
        } catch (t: Throwable) {
            throw ServiceConfigurationError(t.message, t)
        }
        providers = iterator.asSequence().toList()
    }
}
