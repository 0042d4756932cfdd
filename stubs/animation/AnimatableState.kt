// Stand-in for the Compose animatable that AppUtils.progressIndicator remembers (no animation runs).
package animation

interface AnimatableHolder {
    val value: Any?
}

class AnimatableState(override var value: Float) : AnimatableHolder
