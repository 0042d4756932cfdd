// Stand-in for the big-endian byte cursor that AppUtils.readSeekTable reads.
package parsing

import java.nio.ByteBuffer

class ByteStream(bytes: ByteArray) {
    private val buffer = ByteBuffer.wrap(bytes)
    val position: Int get() = buffer.position()

    fun skip(count: Int) {
        buffer.position(buffer.position() + count)
    }

    fun readShort(): Short = buffer.short
    fun readLong(): Long = buffer.long
}
