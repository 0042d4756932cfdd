// Stand-in for the scope handle that AppUtils.runInSuspendContext keys on.
package scope

class CoroutineScopeRef
