/*
 * Turns a string into a black-and-white barcode bitmap with ZXing. createBarcode is the public
 * entry and calls encodeBitmap, which picks a charset through charsetForContents, encodes a bit
 * matrix and paints each module into an ARGB_8888 bitmap. Every failure ends as a null result
 * rather than an exception.
 */
package com.solnotor.mywellness.v2.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import common.Logger
import java.util.EnumMap

object BarcodeBitmapGenerator {

    @Throws(WriterException::class)
    private fun encodeBitmap(
        contents: String?,
        format: BarcodeFormat,
        imgWidth: Int,
        imgHeight: Int
    ): Bitmap? {
        if (contents == null) {
            return null
        }
        var hints: MutableMap<EncodeHintType, Any?>? = null
        // Null leaves the writer on its default charset: "Café" stays null, while "€" (code
        // 0x20AC) asks for UTF-8.
        var encoding: String? = charsetForContents(contents)
        if (encoding != null) {
            hints = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }
        val writer = MultiFormatWriter()
        // Input the format rejects gives null here, while a WriterException goes up to
        // createBarcode.
        val result = try {
            writer.encode(contents, format, imgWidth, imgHeight, hints)
        } catch (_: IllegalArgumentException) {
            return null
        }

        // The bitmap takes the matrix size, not imgWidth and imgHeight.
        val width = result.width
        val height = result.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Row-major index: with width 300, module (5, 2) lands at 2 * 300 + 5 = 605.
                pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
            }
        }

        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            .apply {
                setPixels(pixels, 0, width, 0, 0, width, height)
            }

    }

    private fun charsetForContents(contents: CharSequence): String? {

        contents.forEach {
            if (it.code > 0xFF) {
                return "UTF-8"
            }
        }

        return null
    }

    fun createBarcode(barcode: String?, barcodeFormat: BarcodeFormat, width: Int, height: Int): Bitmap? {
        return try {
            encodeBitmap(barcode,barcodeFormat, width, height)
        } catch (e: Exception) {
            Logger.e(this, e.message ?: "")
            return null
        }
    }
}
