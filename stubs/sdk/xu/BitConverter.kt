// Stand-in for the fitness machine SDK's bit converter under its other package (xu): the bits of
// a flags field, byte 0 first and each byte's lowest bit first.
package xu

object BitConverter {
    fun toBits(bytes: List<Byte>): List<Int> = bits.toBits(bytes)
}
