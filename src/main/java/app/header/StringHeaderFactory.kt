/*
 * Wraps a string as a value object whose equality and hash follow the string alone, so instances
 * with equal text are interchangeable as map or set keys.
 */
package app.header

class StringHeaderFactory(val value: String) {
    override fun equals(other: Any?): Boolean {
        if (other is StringHeaderFactory) {
            return this.value == other.value
        }
        return false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "StringHeaderFactory{" +
                "value='" + value + '\'' +
                '}'
    }
}
