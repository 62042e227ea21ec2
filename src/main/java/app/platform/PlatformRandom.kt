/*
 * Supplies the default Random2, a new StorageRandom on each call.
 */
package app.platform

import app.random.Random2
import app.random.StorageRandom

object PlatformRandom {
    fun createDefault(): Random2 = StorageRandom()
}
