// Stand-in for the Moloco-bundled Compose materializerOf: materializes a modifier onto the current node.
package com.moloco.sdk.internal.publisher

import app.util.AppUtils
import node.ComposeUiNodeCompanion
import runtime.ComposableBlock
import runtime.Composer
import runtime.ComposerOps
import ui.Modifier

/**
 * Both returned lambdas ignore their first and last arguments.
 */
object G_2 {
    fun z(modifier: Modifier): (ComposableBlock, Composer, Int) -> Unit = { _, composer, _ ->
        val materialized = with(AppUtils) { composer.rememberedModifier(modifier) }
        ComposerOps.set(composer, materialized, ComposeUiNodeCompanion.setModifier)
    }

    fun z(modifier: ui.UiModifier): (runtime.ComposerUpdater, runtime.GroupComposer, Int) -> Unit =
        { _, composer, _ -> runtime.ComposeHelpers.set(composer, modifier, "SetModifier") }
}
