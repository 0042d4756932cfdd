/*
 * Checks the Compose helpers in AppUtils against a Composer that exposes its group keys, nodes and
 * open groups. The tests cover which keys each helper opens, which node it emits or reuses across
 * recomposition, and what the progress effect is asked to animate. The composer's locals map
 * supplies the density, layout direction and view configuration that composeBox copies onto its
 * node. CallRecorder captures the effect calls of progressIndicator.
 */
package app.util

import app.util.AppUtils.background
import app.util.AppUtils.inspectableComposed
import app.util.AppUtils.rememberedModifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2
import foundation.BackgroundModifier
import graphics.Shape
import layout.Arrangement
import node.ComposeUiNode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.*
import record.CallRecorder
import runtime.*
import ui.InspectorModifier
import ui.Modifier
import unit.*

@RunWith(RobolectricTestRunner::class)
class AppUtilsComposeTest {
    private val density = object : Density {}
    private val config = object : ViewConfiguration {}
    // composeBox reads these three locals; below, the node's density and configuration must be
    // these exact objects.
    private val locals = mapOf(LocalDensity to density, LocalLayoutDirection to LayoutDirection.Ltr, LocalViewConfiguration to config)

    // foldIn visits the chain from the outermost element, so the list keeps the chain's order.
    private fun elements(m: Modifier) = m.foldIn(listOf<Modifier>()) { acc, e -> acc + e }

    @Test
    fun composeBox() {
        val c = Composer(locals)
        AppUtils.composeBox(c, Modifier)
        // composeBox opens these four group keys in exactly this order.
        assertEquals(listOf(-72882467, -1323940314, 2058660585, 1142320198), c.keys)
        val node = c.nodes.single() as ComposeUiNode
        assertSame(Arrangement, node.measurePolicy)
        assertSame(density, node.density)
        assertEquals(LayoutDirection.Ltr, node.layoutDirection)
        assertSame(config, node.viewConfiguration)
        assertTrue(c.reusing)
        c.recompose()
        // A second pass after recompose must reuse the emitted node rather than create one.
        AppUtils.composeBox(c, Modifier)
        assertSame(node, c.nodes.single())
        // An empty groups stack shows that every group composeBox started was ended.
        assertTrue(c.groups.isEmpty())
        // Under a composer built with a bare Applier<Any>, composeBox throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { AppUtils.composeBox(Composer(locals, object : Applier<Any> {}), Modifier) }
    }

    @Test
    fun progressIndicator() {
        val c = Composer(locals)
        CallRecorder.calls.clear()
        AppUtils.progressIndicator(true, m_2(6, 10), Modifier, 500, c, 0)
        val node = c.nodes.single() as ComposeUiNode
        val animatable = (CallRecorder.calls.last()[3] as z_2).animatable
        // For m_2(6, 10) the recorded effect's target is 0.6f.
        assertEquals(0.6f, (CallRecorder.calls.last()[3] as z_2).target)
        c.recompose()
        val lower = m_2(4, 10)
        AppUtils.progressIndicator(true, lower, Modifier, 500, c, 0)
        // A lower m_2(4, 10) still launches the effect with it and true, yet the target stays
        // 0.6f.
        assertEquals(listOf("effect", lower, true), CallRecorder.calls.last().take(3))
        assertEquals(0.6f, (CallRecorder.calls.last()[3] as z_2).target)
        assertSame(node, c.nodes.single())
        c.recompose()
        c.skipping = true
        // Calling the stored restart block with skipping set makes progressIndicator skip its
        // body: one skip, no open group, the same node and no new effect call.
        c.scope!!.block!!(c, 0)
        assertEquals(1, c.skips)
        assertTrue(c.groups.isEmpty())
        assertSame(node, c.nodes.single())
        // Two effect calls so far, one from each composing pass and none from the skipped one.
        assertEquals(2, CallRecorder.calls.size)
        c.recompose()
        AppUtils.progressIndicator(true, m_2(5, 10), Modifier, 500, c, 0)
        assertSame(node, c.nodes.single())
        // The Animatable is remembered, so the same instance survives recompositions.
        assertSame(animatable, (CallRecorder.calls.last()[3] as z_2).animatable)
        assertEquals(0.6f, (CallRecorder.calls.last()[3] as z_2).target)

        val d = Composer(locals)
        val high = m_2(3, 4)
        // This composer sees m_2(1, 4), then m_2(3, 4) twice, then m_2(1, 2), recomposing after
        // each pass.
        for (p in listOf(m_2(1, 4), high, high, m_2(1, 2))) {
            AppUtils.progressIndicator(true, p, Modifier, 500, d, 0)
            d.recompose()
        }
        val effect = CallRecorder.calls.last()[3] as z_2
        // The target keeps the 0.75f reached at m_2(3, 4) even after m_2(1, 2), and the animatable
        // holds that value too.
        assertEquals(listOf(0.75f, 0.75f), listOf(effect.target, effect.animatable.value))
    }

    @Test
    fun modifiers() {
        val shape = object : Shape {}
        // background returns a BackgroundModifier whose color value equals the given Long and
        // which keeps the shape object.
        val bg = Modifier.background(0x3F80_0000_0000_0000L, shape) as BackgroundModifier
        assertEquals(0x3F80_0000_0000_0000L, bg.color.value.toLong())
        assertSame(shape, bg.shape)
        val y = Modifier.background(1L, shape)
        val info: (Any?) -> Unit = {}
        val chain = bg.inspectableComposed(info) { _: Any?, _: Any?, _: Any? -> y }
        // inspectableComposed puts an InspectorModifier holding info at index 1 of the chain.
        assertSame(info, (elements(chain)[1] as InspectorModifier).info)
        val c = Composer(locals)
        // The bare Modifier comes back unchanged without opening any group.
        assertSame(Modifier, c.rememberedModifier(Modifier))
        assertTrue(c.keys.isEmpty())
        // Resolving the chain replaces its composed part with the factory's y, leaving bg then y,
        // and records key 1219399079 twice.
        assertEquals(listOf(bg, y), elements(c.rememberedModifier(chain)))
        assertEquals(listOf(1219399079, 1219399079), c.keys)
        // Every group opened while resolving the chain was closed again.
        assertTrue(c.groups.isEmpty())
    }
}
