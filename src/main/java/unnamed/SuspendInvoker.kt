/*
 * Runs fn through db.execute in the given transaction mode when invoked.
 */
package unnamed

class SuspendInvoker(
	private val db: TransactionExecutor,
	private val mode: TransactionType,
	private val fn: suspend (Any?) -> Any?
) {

	suspend operator fun invoke() = db.execute(mode, fn)
}
