package definitions

import o8.c_2

class DefinitionRegistry(
    val overrideAllowed: Boolean,
) {
    var registeredNames = hashSetOf<String>()
        private set
    val factories = hashMapOf<String, c_2>()
    val aliases = hashSetOf<String>()

    fun register(mapping: String, factory: c_2, allowOverride: Boolean = false) {
        // An existing mapping is replaced only when allowOverride is passed; otherwise the earlier
        // factory stays and an exception is thrown.
        if (allowOverride || !factories.containsKey(mapping)) {
            factories[mapping] = factory
        } else {
            DefinitionErrors.throwAlreadyDefined(factory, mapping)
        }
    }
}
