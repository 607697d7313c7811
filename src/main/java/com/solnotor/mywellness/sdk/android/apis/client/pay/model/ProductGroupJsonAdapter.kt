/*
 * Reads and writes ProductGroup JSON with Moshi's streaming API. fromJson decodes "products"
 * through a list adapter, skips other keys, and picks a constructor. toJson writes the one field
 * back.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ProductGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ProductGroup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products")

  private val listOfProductAdapter: JsonAdapter<List<Product>> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "productList")

  @Volatile
  private var constructorRef: Constructor<ProductGroup>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductGroup)"

  override fun fromJson(reader: JsonReader): ProductGroup {
    var productList: List<Product>? = null
    // All bits set means nothing was read. Clearing bit 0 marks products as seen, so -2 selects
    // the primary constructor and -1 the default.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productList = listOfProductAdapter.fromJson(reader)
          if (productList == null) {
            // An explicit JSON null is rejected instead of falling back to the empty default.
            throw Util.unexpectedNull("productList", "products", reader)
          }
          _mask0 = _mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (_mask0 == -2) {
      ProductGroup(
          productList = productList as List<Product>
      )
    } else {
      // Products was absent, so the synthetic constructor gets a null list, the mask and a marker,
      // and Kotlin substitutes emptyList(). The reflective lookup is cached in a volatile field,
      // so a race only repeats the lookup.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ProductGroup::class.java.getDeclaredConstructor(List::class.java, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          productList,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductGroup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    // Products is always written, even when the list is empty.
    listOfProductAdapter.toJson(writer, value.productList)
    writer.endObject()
  }
}
