/*
 * Byte output stream whose getBuf returns the live backing array, not a copy.
 */
package app.imagecache

import java.io.ByteArrayOutputStream

class ExposedByteStream(capacity: Int): ByteArrayOutputStream(capacity) {
    fun getBuf(): ByteArray = buf
}
