// Stand-in for the string-builder helper that app.util2 calls.
package textutil

object StringBuilders {
    fun build(value: Int, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)
}
