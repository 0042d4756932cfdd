// Stand-in for the WorkManager processor, worker wrapper and work ids that app.dispatch uses.
package workexec

class WorkSpec(val id: String)
class WorkGenerationalId(val id: String)
class WorkerWrapper(val workSpec: WorkSpec)
interface ExecutionListener { fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean) }

class Processor {
    val lock = Any()
    val wrappers = HashMap<String, WorkerWrapper>()
    val listeners = ArrayList<ExecutionListener>()
    fun getWrapper(id: String) = wrappers[id]
    fun removeWrapper(id: String) = wrappers.remove(id)
    companion object { const val TAG = "Processor" }
}
