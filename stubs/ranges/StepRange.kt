// Stand-in for the int progression that app.util2 prints in a message.
package ranges

class StepRange(val first: Int, val last: Int, val step: Int) {
    override fun toString() = if (step == 1) "$first..$last" else "$first..$last step $step"
}
