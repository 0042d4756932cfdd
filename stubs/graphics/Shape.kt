// Stand-in for the Compose shape type.
package graphics

interface Shape
