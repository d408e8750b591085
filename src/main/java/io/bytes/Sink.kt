/*
 * Declares a byte destination: write moves byteCount bytes out of a Buffer, alongside flush, close
 * and a timeout.
 */
package io.bytes

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface Sink : Closeable, Flushable {
    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)
    @Throws(IOException::class)
    override fun flush()
    fun timeout(): Timeout
    @Throws(IOException::class)
    override fun close()
}
