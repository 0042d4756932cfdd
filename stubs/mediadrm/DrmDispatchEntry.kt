// Stand-in for the media3 DRM event dispatcher and listener that app.dispatch calls.
package mediadrm

class DrmDispatchEntry(val windowIndex: Int, val periodId: Any?)
interface DrmSessionListener {
    fun onDrmSessionAcquired(windowIndex: Int, periodId: Any?)
    fun onDrmSessionAcquired(windowIndex: Int, periodId: Any?, state: Int)
    fun onDrmSessionManagerError(windowIndex: Int, periodId: Any?, error: Exception)
}
