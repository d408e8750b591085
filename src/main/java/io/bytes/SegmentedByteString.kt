/*
 * Represents a byte string as ranges of several byte arrays instead of one array. For n segments,
 * the first n entries of directory hold the running byte total through each segment. The last n
 * entries hold each segment's start position in its array, and SegmentLookup.segment maps a byte
 * position to its segment index. Reads, comparisons, hashing and digests walk these ranges
 * directly, while hex, base64, toString and lowercase first copy into one array and delegate to a
 * plain ByteString.
 */
package io.bytes

import arrays.ArrayCopy
import bytesearch.SegmentLookup
import java.security.MessageDigest

/**
 * Segments of 3 and 5 bytes starting at positions 2 and 0 give directory [3, 8, 2, 0] and size 8.
 */
class SegmentedByteString(
    @field:Transient val segments: Array<ByteArray>,
    @field:Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    /**
     * Java serialization writes a plain ByteString copy instead, since segments and directory are
     * transient.
     */
    private fun writeReplace(): Any {
        return ByteString(toByteArray())
    }

    /**
     * Appends the first byteCount bytes by linking new Segments over the existing arrays instead
     * of copying bytes. An empty buffer gets a one-element ring, and later pieces are pushed after
     * head.prev, the ring's tail.
     */
    override fun write(buffer: Buffer, byteCount: Int) {
        val len = byteCount
        var s = SegmentLookup.segment(this, 0)
        var p = 0
        while (p < len) {
            val offset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - offset
            val segmentPos = directory[segments.size + s]
            // Cuts the last piece short: with segments of 3 and 5 bytes and byteCount 5, the
            // second piece has min(5, 8) - 3 = 2 bytes.
            val segmentLen = minOf(len, offset + segmentSize) - p
            val segmentStart = segmentPos + p - offset
            val segment = Segment(segments[s], segmentStart, segmentStart + segmentLen, true, false)
            val head = buffer.head
            if (head == null) {
                segment.prev = segment
                segment.next = segment
                buffer.head = segment
            } else {
                head.prev!!.push(segment)
            }
            p += segmentLen
            s++
        }
        buffer.size += len.toLong()
    }

    override fun base64(): String {
        return ByteString(toByteArray()).base64()
    }

    /**
     * Feeds each segment's range to the digest in order, so the result matches a digest of the
     * flattened bytes.
     */
    override fun digest(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)
        val last = segments.size
        var index = 0
        var i1 = 0
        while (index < last) {
            val segmentPos = directory[last + index]
            val segmentSize = directory[index]
            // Each length is this running total minus the previous one.
            messageDigest.update(segments[index], segmentPos, segmentSize - i1)
            index++
            i1 = segmentSize
        }
        val digestBytes = messageDigest.digest()
        return ByteString(digestBytes)
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any ByteString with the same size and bytes, whether segmented or not.
        return other === this || other is ByteString && other.size() == size() && startsWith(other, size())
    }

    override fun size(): Int {
        // The last running total is the full length.
        return directory[segments.size - 1]
    }

    override fun hex(): String {
        return ByteString(toByteArray()).hex()
    }

    override fun hashCode(): Int {
        // A cached 0 means not yet computed, so a hash that works out to 0 is recomputed on each
        // call.
        var result = hashCode
        if (result != 0) {
            return result
        }
        result = 1
        val last = segments.size
        var index = 0
        var i1 = 0
        while (index < last) {
            val segmentPos = directory[last + index]
            val segmentSize = directory[index]
            val segment = segments[index]
            var i = segmentPos
            val end = segmentSize - i1 + segmentPos
            while (i < end) {
                // Applies the 31-based formula over all bytes in order, starting from 1.
                result = result * 31 + segment[i]
                i++
            }
            index++
            i1 = segmentSize
        }
        hashCode = result
        return result
    }

    /**
     * Copies every segment range into one new array; each call returns a fresh copy.
     */
    fun toByteArray(): ByteArray {
        val result = ByteArray(size())
        val last = segments.size
        var index = 0
        var i1 = 0
        var i2 = 0
        while (index < last) {
            val segmentPos = directory[last + index]
            val segmentSize = directory[index]
            val segment = segments[index]
            val runLen = segmentSize - i1
            // i2 counts the bytes already copied and so marks where this run lands in result.
            ArrayCopy.copyRange(segment, i2, result, segmentPos, segmentPos + runLen)
            i2 += runLen
            index++
            i1 = segmentSize
        }
        return result
    }

    /**
     * Callers get a copy, so changes to it do not reach the segments.
     */
    override fun internalArray(): ByteArray {
        return toByteArray()
    }

    override fun getByte(pos: Int): Byte {
        val p = pos
        Util2.checkOffsetAndCount(directory[segments.size - 1].toLong(), p.toLong(), 1L)
        val i = SegmentLookup.segment(this, p)
        // The array index is the segment's start plus the position's offset past earlier segments:
        // with directory [3, 8, 2, 0], pos 4 is at 0 + 4 - 3 = 1 in segment 1.
        return segments[i][directory[segments.size + i] + pos - if (i == 0) 0 else directory[i - 1]]
    }

    override fun rangeEquals(offset: Int, otherOffset: Int, byteCount: Int, other: ByteArray): Boolean {
        val len = byteCount
        // Out-of-range requests return false rather than throwing.
        if (offset < 0 || offset > size() - len || otherOffset < 0 || otherOffset > other.size - len) {
            return false
        }
        var p = offset
        var o = otherOffset
        var s = SegmentLookup.segment(this, offset)
        while (p < offset + len) {
            val offset1 = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - offset1
            val segmentPos = directory[segments.size + s]
            // Each step compares up to the end of the current segment or of the requested range,
            // whichever comes first.
            val segmentLen = minOf(len + offset, offset1 + segmentSize) - p
            if (!Util2.arrayRangeEquals(segments[s], segmentPos + p - offset1, other, o, segmentLen)) {
                return false
            }
            o += segmentLen
            p += segmentLen
            s++
        }
        return true
    }

    override fun toString(): String {
        return ByteString(toByteArray()).toString()
    }

    // Compares the first byteCount bytes of this string with the first byteCount bytes of other.
    override fun startsWith(other: ByteString, byteCount: Int): Boolean {
        // A byteCount above this string's size gives false at once.
        if (size() - byteCount >= 0) {
            val len = byteCount
            var index = 0
            var chunkStart = SegmentLookup.segment(this, 0)
            var chunkIndex = 0
            while (chunkIndex < 0 + len) {
                val previousEnd = if (chunkStart == 0) 0 else directory[chunkStart - 1]
                val chunkLen = directory[chunkStart] - previousEnd
                val chunkTotal = directory[segments.size + chunkStart]
                val bytesToCheck = minOf(len, previousEnd + chunkLen) - chunkIndex
                // The comparison is delegated to other with this segment's array as the byte
                // source, so other may itself be segmented.
                if (!other.rangeEquals(index, chunkTotal + chunkIndex - previousEnd, bytesToCheck, segments[chunkStart])) {
                    return false
                }
                index += bytesToCheck
                chunkIndex += bytesToCheck
                chunkStart++
            }
            return true
        }
        return false
    }

    override fun toAsciiLowercase(): ByteString {
        return ByteString(toByteArray()).toAsciiLowercase()
    }
}
