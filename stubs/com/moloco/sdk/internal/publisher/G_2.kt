// Stand-in for the Moloco-bundled Compose materializerOf: materializes a modifier onto the current node.
package com.moloco.sdk.internal.publisher

object G_2 {
    fun z(modifier: ui.UiModifier): (runtime.ComposerUpdater, runtime.GroupComposer, Int) -> Unit =
        { _, composer, _ -> runtime.ComposeHelpers.set(composer, modifier, "SetModifier") }
}
