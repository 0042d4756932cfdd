// Stand-in for the Compose packed colour that AppUtils.background builds.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: ULong)
