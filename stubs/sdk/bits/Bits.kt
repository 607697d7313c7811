// Stand-in for the fitness machine SDK's bit helpers: the bits of a characteristic's bytes, byte 0
// first and each byte's lowest bit first, as Bluetooth flag fields number them.
package bits

fun toBits(bytes: List<Byte>): List<Int> = bytes.flatMap { byte -> (0..7).map { (byte.toInt() shr it) and 1 } }

/** The bits of a flags field (the same order as [toBits]). */
fun toFlagBits(bytes: List<Byte>): List<Int> = toBits(bytes)
