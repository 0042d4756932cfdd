// Stand-in for the Compose Box, its empty measure policy and the size modifier AppUtils uses.
package layout

import app.util.AppUtils
import runtime.Composer
import ui.Modifier

object Arrangement

class StartElement(val value: Float) : Modifier.Element

object LayoutModifiers {
    fun start(modifier: Modifier, value: Float): Modifier = modifier.then(StartElement(value))
}

object LayoutBox {
    fun Box(modifier: Modifier, composer: Composer, changed: Int) = AppUtils.composeBox(composer, modifier)
}
