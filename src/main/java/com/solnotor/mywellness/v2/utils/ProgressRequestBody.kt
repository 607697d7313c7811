/*
 * Wraps another OkHttp RequestBody and reports upload progress as it is written. writeTo counts
 * each pass and streams the delegate through a CountingSink, whose write adds up bytes and calls
 * onProgress with the running total and the delegate's length.
 */
package com.solnotor.mywellness.v2.utils

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

/**
 * This class allow to notify about the progress of the whole body written.
 */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: ProgressListener,
    private val httpLoggingEnable: Boolean
) : RequestBody() {

    var requestCount = 0
        private set

    override fun contentLength(): Long {

        // A failing delegate length becomes -1, OkHttp's value for an unknown length.
        return try {
            delegate.contentLength()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    override fun contentType(): MediaType? = delegate.contentType()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {

        requestCount++

        val progressSink = CountingSink(sink)
        val bufferedSink = progressSink.buffer()
        delegate.writeTo(bufferedSink)
        // Flushing pushes buffered bytes through CountingSink, so the last chunk is sent and
        // reported.
        bufferedSink.flush()
    }

    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {

            super.write(source, byteCount)
            bytesWritten += byteCount

            // With httpLoggingEnable, the first pass goes unreported. Each pass gets a new
            // CountingSink, so bytesWritten restarts at zero.
            if (!httpLoggingEnable || requestCount > 1) {
                listener.onProgress(bytesWritten, contentLength())
            }
        }
    }

    interface ProgressListener {
        fun onProgress(
            bytesWritten: Long,
            contentLength: Long
        )
    }
}
