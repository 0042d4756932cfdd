// Stand-in for the text helper that TextBuilder.concat calls.
package text

object StringConcatenator {
    @JvmStatic
    fun join(a: String?, b: String?): StringBuilder = StringBuilder().append(a).append(b)
}
