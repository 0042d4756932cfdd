// Stand-in for the Compose UI node factory and setters that app.util2 hands to the composer.
package uinode

object NodeSetters {
    val CONSTRUCTOR: () -> Any? = { Any() }
    const val SET_MEASURE_POLICY = "SetMeasurePolicy"
    const val SET_DENSITY = "SetDensity"
    const val SET_LAYOUT_DIRECTION = "SetLayoutDirection"
    const val SET_VIEW_CONFIGURATION = "SetViewConfiguration"
}
