// Stand-in for the media3 analytics collector (second copy) that app.dispatch calls.
package mediaanalytics

import mediaperiod.PeriodId

interface DrmClient
interface AudioBridge : DrmClient {
    fun updateMediaPeriodQueueInfo(queue: List<*>, readingPeriod: PeriodId)
    fun onDrmSessionManagerError(windowIndex: Int, periodId: PeriodId, error: Exception)
    fun onDrmSessionAcquired(windowIndex: Int, periodId: PeriodId, state: Int)
    fun onAudioInputFormatChanged(format: androidx.media3.common.b, evaluation: mediaplayer.DecoderEvaluation)
}
