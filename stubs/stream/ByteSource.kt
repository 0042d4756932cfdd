// Stand-in for the byte-stream and payload types that app.util2 reads and names.
package stream

typealias ByteSource = java.io.InputStream

interface Payload
