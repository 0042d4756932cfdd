// Stand-in for the Compose composition locals that app.util2 reads from the composer.
package platform

object Locals {
    const val DENSITY = "LocalDensity"
    const val LAYOUT_DIRECTION = "LocalLayoutDirection"
    const val VIEW_CONFIGURATION = "LocalViewConfiguration"
}
