// Stand-in for the byte reader that AppUtils.readBytes reads: its own cursor over a ByteBuffer, starting at the buffer's position.
package buffer

import java.nio.ByteBuffer

class ByteReader(val buffer: ByteBuffer) {
    var position: Int = buffer.position()
        private set
    val limit: Int get() = buffer.limit()

    fun advance(count: Int) {
        position += count
    }
}
