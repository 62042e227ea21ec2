/*
 * Throws a Koin DefinitionOverrideException naming the clashing bean definition and the mapping
 * key it was registered under.
 */
package definitions

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory

object DefinitionErrors {
    fun throwAlreadyDefined(factory: InstanceFactory<*>, mapping: String) {
        throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
    }
}
