// Stand-in for the Moloco persistent-transport request blocks that app.util2 runs: true for a 2xx answer.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import client.RequestClient
import httpcore.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class h_2(val client: RequestClient, val url: String, cont: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = client.send(url) in 200..299
}

class j_2(val client: RequestClient, val url: String, val body: ByteArray, val type: MediaType, cont: Continuation<*>?) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = client.send(url, body, type.toString()) in 200..299
}
