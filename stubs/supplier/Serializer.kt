// Stand-in for Guava's Supplier and its memoizing holders that AppUtils.wrapSerializable builds.
package supplier

import java.io.Serializable

interface Serializer

class SerializableHolder(val serializer: Serializer) : Serializer, Serializable

class SerializableWrapper : Serializer {
    var serializer: Serializer? = null
}
