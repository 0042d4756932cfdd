// Stand-in for the Compose draw modifier that AppUtils.progressIndicator adds: keeps its draw lambda.
package drawing

import ui.Modifier

class DrawElement(val onDraw: Any) : Modifier.Element

object PaddingModifiers {
    fun padding(modifier: Modifier, onDraw: Any): Modifier = modifier.then(DrawElement(onDraw))
}
