/*
 * Walks a file tree from source: a shared stack starts with source, and each direct child is
 * passed with that stack to PathWalker.collectRecursively.
 */
package unnamed

class FlowItemCollector(
    private val source: FilePath,
    private val provider: FileLister,
    private val sequential: Boolean,
) {

    suspend fun collectAll(scope: PathYieldScope) {

        val stack = PathDeque()
        stack.addLast(source)

        for (item in provider.list(source)) {

            PathWalker.collectRecursively(scope, provider, stack, item, sequential, false)
        }
    }
}
