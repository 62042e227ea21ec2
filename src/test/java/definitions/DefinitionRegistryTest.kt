/*
 * Checks that a DefinitionRegistry built with false rejects a second registration under one key
 * with DefinitionOverrideException and keeps the first factory. It replaces that factory only when
 * the call passes allowOverride = true.
 */
package definitions

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.error.DefinitionOverrideException
import org.koin.dsl.module

class DefinitionRegistryTest {
    @Test
    fun mappingIsReplacedOnlyWithOverride() {
        val first = module { }.factory { "a" }.second
        val second = module { }.factory { "b" }.second
        val registry = DefinitionRegistry(false)
        registry.register("key", first)
        val error = runCatching { registry.register("key", second) }.exceptionOrNull()
        assertTrue(error is DefinitionOverrideException)
        assertSame(first, registry.factories["key"])
        registry.register("key", second, allowOverride = true)
        assertSame(second, registry.factories["key"])
    }
}
