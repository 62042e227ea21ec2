package app.random

import java.util.Random

class StorageRandom : RandomBase() {

    private val storage: RandomStorage = RandomStorage()

    override fun nextRandom(): Random {
        // Throws ClassCastException if the stored object is not a java.util.Random.
        return storage.get() as Random
    }

}
