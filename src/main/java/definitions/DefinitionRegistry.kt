/*
 * Stores instance factories by mapping key and refuses to replace a key that is already taken
 * unless the caller passes allowOverride.
 */
package definitions

import org.koin.core.instance.InstanceFactory

class DefinitionRegistry(
    val overrideAllowed: Boolean,
) {
    var registeredNames = hashSetOf<String>()
        private set
    val factories = hashMapOf<String, InstanceFactory<*>>()
    val aliases = hashSetOf<String>()

    fun register(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean = false) {
        // For example, registering "a" a second time throws unless that second call passes true.
        if (allowOverride || !factories.containsKey(mapping)) {
            factories[mapping] = factory
        } else {
            DefinitionErrors.throwAlreadyDefined(factory, mapping)
        }
    }
}
