package definitions

import n8.b_2
import o8.c_2

object DefinitionErrors {
    /**
     * Always throws and never returns normally, so callers can treat the call as ending their
     * path.
     */
    fun throwAlreadyDefined(factory: c_2, mapping: String) {
        throw b_2("Already existing definition for ${factory.c()} at $mapping")
    }
}
