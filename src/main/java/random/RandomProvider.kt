/*
 * Serves the Random held in a LocalValue field; the cast fails if that field holds any other type.
 */
package random

import java.util.Random
import threading.LocalValue

class RandomProvider : RandomSource() {
    val storage = LocalValue(11)

    override fun getRandom(): Random {
        return storage.get() as Random
    }
}
