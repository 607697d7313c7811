/*
 * Turns a SparseArray into a list of its non-null values, and reads a date format pattern into the
 * order in which day, month and year first appear, as 'd', 'M' and 'y'. The dialog places its
 * pickers by that order.
 */
package app.datepicker

import android.util.SparseArray
import java.util.ConcurrentModificationException

/**
 * Walks positions from 0 up to the starting size, so values come out in ascending key order and
 * nulls are dropped. A size change during the walk throws.
 */
fun <T> SparseArray<T>.toList(): ArrayList<T> {
    val result = ArrayList<T>()
    val size = size()
    if (size > 0) {
        var i = 0
        while (true) {
            if (size != this.size()) throw ConcurrentModificationException()
            this.keyAt(i)
            valueAt(i)?.let { result.add(it) }
            if (++i >= size) break
        }
    }
    return result
}

fun String.parseDatePattern(): CharArray {
    val dateFormatOrder = CharArray(3)
    var hasMonth = false
    var hasDay = false
    var hasYear = false

    var index = 0
    var i = 0
    while (i < length) {
        var c: Char = this[i]
        if (c == 'd') {
            if (!hasDay) {
                dateFormatOrder[index++] = 'd'
                hasDay = true
            }
        } else if (c != 'M' && c != 'L') {
            if (c == 'y') {
                if (!hasYear) {
                    dateFormatOrder[index++] = 'y'
                    hasYear = true
                }
            } else if (c == 'E' || c == 'F' || c == 'G' || c == 'Q' || c == 'Z' || c == 'a') {
                // Ignore
            } else if (c in 'a'..'z' || c in 'A'..'Z') {
                throw IllegalArgumentException("Bad pattern character '" + c + "' in " + this)
            } else if (c == '\'') {
                if (i < length - 1 && this[i + 1] == '\'') {
                    ++i
                } else {
                    i = this.indexOf('\'', i + 1)
                    if (i == -1) {
                        throw IllegalArgumentException("Bad quoting in $this")
                    }
                    ++i
                }
            }
        } else {
            if (!hasMonth) {
                dateFormatOrder[index++] = 'M'
                hasMonth = true
            }
        }
        ++i
    }

    return dateFormatOrder
}
