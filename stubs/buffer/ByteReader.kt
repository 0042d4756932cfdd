// Stand-in for the byte reader that AppUtils.readBytes reads: a cursor that is its ByteBuffer's position.
package buffer

import java.nio.ByteBuffer

class ByteReader(val buffer: ByteBuffer) {
    val position: Int get() = buffer.position()
    val limit: Int get() = buffer.limit()

    fun advance(count: Int) {
        buffer.position(buffer.position() + count)
    }
}
