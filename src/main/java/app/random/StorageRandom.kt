/*
 * Answers nextRandom with whatever java.util.Random the RandomStorage instance returns.
 */
package app.random

import java.util.Random

class StorageRandom : RandomBase() {

    private val storage: RandomStorage = RandomStorage()

    override fun nextRandom(): Random {
        return storage.get()
    }

}
