// Stand-in for the Compose UI node, its factory and its setters.
package node

import layout.Arrangement
import platform.ViewConfiguration
import ui.Modifier
import unit.Density
import unit.LayoutDirection

class ComposeUiNode {
    var measurePolicy: Arrangement? = null
    var density: Density? = null
    var layoutDirection: LayoutDirection? = null
    var viewConfiguration: ViewConfiguration? = null
    var modifier: Modifier? = null
}

object ComposeUiNodeCompanion {
    /**
     * The factory builds this plain holder class, unlike Compose, whose ComposeUiNode.Constructor
     * builds a LayoutNode.
     */
    val applier = ::ComposeUiNode
    val setMeasurePolicy: (ComposeUiNode, Arrangement) -> Unit = { n, v -> n.measurePolicy = v }
    val setDensity: (ComposeUiNode, Density) -> Unit = { n, v -> n.density = v }
    val setLayoutDirection: (ComposeUiNode, LayoutDirection) -> Unit = { n, v -> n.layoutDirection = v }
    val setViewConfiguration: (ComposeUiNode, ViewConfiguration) -> Unit = { n, v -> n.viewConfiguration = v }
    val setModifier: (ComposeUiNode, Modifier) -> Unit = { n, v -> n.modifier = v }
}
