/*
 * Holds undecoded bytes as a ParsedValue, comparing and hashing them by content instead of by
 * array identity.
 */
package app.ble.characteristics

import tu.ParsedValue

data class UnknownData(val byteArray: ByteArray?) : ParsedValue {

    // Arrays are compared by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnknownData

        // Two null arrays count as equal; a null and a non-null array do not.
        if (byteArray != null) {
            if (other.byteArray == null) return false
            if (!byteArray.contentEquals(other.byteArray)) return false
        } else if (other.byteArray != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0.
        return byteArray?.contentHashCode() ?: 0
    }
}
