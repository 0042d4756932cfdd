// Stand-in for the Moloco coroutine helpers that AppUtils.runInSuspendContext uses: a scope's key, element and body.
package com.moloco.sdk.internal.utils

import kotlinx.coroutines.CoroutineScope
import scope.CoroutineScopeRef
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

data class c_2(val scope: CoroutineScopeRef) : CoroutineContext.Key<b>

class b(override val key: c_2) : CoroutineContext.Element

class a_2(scope: CoroutineScopeRef, private val function: suspend () -> Any?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = function()
}
