// Stand-in for Guava's Preconditions.checkArgument that AppUtils.toByteExact calls.
package base

object Preconditions {
    fun checkArgument(expression: Boolean, template: String, value: Long) {
        if (!expression) throw IllegalArgumentException(template.replaceFirst("%s", value.toString()))
    }
}
