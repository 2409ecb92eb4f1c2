// Stand-ins for okio's file-system walk as the Kotlin library copy FlowItemCollector calls it: FilePath,
// FileLister, PathYieldScope and PathDeque are okio's Path and FileSystem, kotlin's SequenceScope and
// ArrayDeque; PathWalker.collectRecursively stands in for okio's internal collectRecursively (plain body,
// no job reaches it).
package unnamed

typealias FilePath = okio.Path
typealias FileLister = okio.FileSystem
typealias PathYieldScope = SequenceScope<FilePath>
typealias PathDeque = kotlin.collections.ArrayDeque<FilePath>

object PathWalker {
    // Yields nothing here; okio's version yields the path and walks into its children.
    suspend fun collectRecursively(
        scope: PathYieldScope,
        fileSystem: FileLister,
        stack: PathDeque,
        path: FilePath,
        followSymlinks: Boolean,
        postorder: Boolean,
    ) {}
}
