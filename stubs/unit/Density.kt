// Stand-in for the Compose density and layout direction types.
package unit

interface Density

enum class LayoutDirection { Ltr, Rtl }
