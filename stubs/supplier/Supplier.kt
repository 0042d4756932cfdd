// Stand-in for Guava's Supplier and its memoizing holders that AppUtils.memoize builds.
package supplier

import java.io.Serializable

interface Supplier

class MemoizingSupplier(val delegate: Supplier) : Supplier, Serializable

class NonSerializableMemoizingSupplier : Supplier {
    var delegate: Supplier? = null
}
