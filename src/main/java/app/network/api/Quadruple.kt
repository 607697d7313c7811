/*
 * Holds four values of independent types and prints them as a tuple.
 */
package app.network.api

data class Quadruple<out A, out B, out Z, out S>(
  val first: A,
  val second: B,
  val third: Z,
  val fourth: S
) {
  override fun toString(): String = "($first, $second, $third, $fourth)"
}
