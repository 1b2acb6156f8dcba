/*
 * Maps each definition through one shared mapper, throwing NullPointerException when the mapping
 * returns null.
 */
package app.dispatch2

import app.mapping.DefinitionMapper
import app.profile.SystemFontHelper

class DefinitionSubmitter {
    val mapper = DefinitionMapper()
    fun submit(definition: SystemFontHelper) {
        mapper.map(definition)!!
    }
}
