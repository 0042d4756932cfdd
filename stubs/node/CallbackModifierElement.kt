// Stand-in for the Compose modifier element that holds a callback, which app.util2 adds to a modifier.
package node

import ui.UiModifier

class CallbackModifierElement(val callback: (Any?) -> Unit) : UiModifier
