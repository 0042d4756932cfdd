// Stand-in for the Facebook SDK helper object whose members app.dispatch, app.util and app.util2 call.
package com.facebook.appevents

object p_2 {
    fun k(coordinator: node.NodeCoordinator): node.NodeCoordinator {
        var root = coordinator
        while (true) root = root.parent ?: return root
    }

    fun j(type: httpcore.MediaType): java.nio.charset.Charset? =
        type.parameters.firstOrNull { it.first.equals("charset", true) }
            ?.let { runCatching { java.nio.charset.Charset.forName(it.second) }.getOrNull() }

    fun n(spec: workexec.WorkSpec) = workexec.WorkGenerationalId(spec.id)
}
