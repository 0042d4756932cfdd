/*
 * Wraps a single page size that is fixed when the holder is built.
 */
package app.util

class PageSizeHolder(val pageSize: Int)
