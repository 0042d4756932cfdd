// Stand-in for the Compose draw modifier that AppUtils.progressIndicator adds: keeps its draw lambda.
package drawing

import ui.Modifier

class DrawElement(val onDraw: Any) : Modifier.Element

object DrawModifiers {
    fun drawBehind(modifier: Modifier, onDraw: Any): Modifier = modifier.then(DrawElement(onDraw))
}
