// Stand-in for the Compose composition-local keys and view configuration type.
package platform

object LocalDensity

object LocalLayoutDirection

object LocalViewConfiguration

interface ViewConfiguration
