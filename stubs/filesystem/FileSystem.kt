// Stand-in for the file system AppUtils.deleteRecursively walks: Okio's FileSystem and Path.
package filesystem

typealias FileSystem = okio.FileSystem

typealias FileEntry = okio.Path
