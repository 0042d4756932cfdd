// Stand-in for the Compose runtime names that app.util2 calls, mapped onto the recording Composer.
package runtime

import record.CallRecorder

class GroupComposer : Composer() {
    var nodeExpected by this::reusing

    fun changedObject(value: Any?) = changed(value)
    fun changedBoolean(value: Boolean) = changed(value)
    fun changedLong(value: Long) = changed(value)
    fun isSkipping() = skipping
    fun isDefaultsInvalid() = defaultsInvalid
    fun current(key: Any) = consume(key)
    fun startReusableNode() = startNode()
    fun finishNodeUpdate() = enableReusing()
    fun endGroup(isNode: Boolean) = end(isNode)
}

object ComposeHelpers {
    fun invalidApplier(): Nothing = error("Invalid applier")

    /**
     * Only records the call, unlike Compose's Updater.set, which applies changed values to the
     * node.
     */
    fun set(composer: GroupComposer, value: Any?, setter: String) = CallRecorder.record("ComposeHelpers.set", setter, value)
}

class ComposerUpdater(val composer: GroupComposer)
