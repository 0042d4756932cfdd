// Stand-in for the Compose background modifier element.
package foundation

import androidx.compose.ui.graphics.Color
import graphics.Shape
import ui.Modifier

class BackgroundModifier(val color: Color, val shape: Shape) : Modifier.Element
