// Stand-in for the HTTP header values builder that app.util2 fills and reads: names match ignoring case.
package headers

import java.util.TreeMap

class ValuesBuilder {
    private val values = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

    fun entries(): Set<Map.Entry<String, List<String>>> = values.entries

    fun appendAll(name: String, list: Iterable<String>) {
        valuesFor(name).addAll(list)
    }

    fun valuesFor(name: String) = values.getOrPut(name) { ArrayList() }

    fun get(name: String) = values[name]?.firstOrNull()

    fun firstValue(name: String) = get(name)

    fun validateValue(value: String) {
        require(value.none { it < ' ' && it != '\t' }) { "Header value '$value' contains illegal character" }
    }
}
