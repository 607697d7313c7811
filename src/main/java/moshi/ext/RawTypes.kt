/*
 * Strips type arguments, for example List<String> gives List::class.java.
 */
package moshi.ext

import com.squareup.moshi.Types
import java.lang.reflect.Type

fun Type.rawType(): Class<*> = Types.getRawType(this)
