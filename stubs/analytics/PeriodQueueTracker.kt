// Stand-in for the media3 analytics collector copy (queue tracker, events) that app.dispatch calls.
package analytics

import com.google.common.collect.ImmutableList
import mediasource.MediaInfo
import mediasource.MediaPeriodKey
import record.CallRecorder

interface Player { val playingPeriod: Any? }
class EventTime(val period: Any?)
class PlaybackCallback(val eventTime: EventTime, val format: Any?, val result: Any?)

class AnalyticsCollector(val queueTracker: PeriodQueueTracker) {
    lateinit var player: Player
    fun readingEventTime() = EventTime(queueTracker.readingPeriod)
    fun sendEvent(time: EventTime, id: Int, event: PlaybackCallback) = CallRecorder.record("sendEvent", time, id, event)
}

interface PlaybackController {
    fun pubTaskNotify(windowIndex: Int, periodId: MediaPeriodKey, data: MediaInfo)
    fun onItemLoadFailed(windowIndex: Int, periodId: MediaPeriodKey, error: Exception)
    fun onDrmSessionAcquired(windowIndex: Int, periodId: MediaPeriodKey, state: Int)
}

class PeriodQueueTracker {
    var queue: ImmutableList<*> = ImmutableList.of<Any>()
    var playingPeriod: Any? = null
    var readingPeriod: Any? = null
    var currentPeriod: Any? = null
    var period: Any? = null
    var timeline: Any? = null
    fun updateTimelines(timeline: Any?) { this.timeline = timeline }

    /**
     * This stub ignores the playing and period arguments and only matches player.playingPeriod,
     * while media3 works from the player's timeline and position.
     */
    companion object {
        /** The queue's period that the player is playing, else null. */
        fun findCurrentPeriod(player: Player, queue: List<*>, playing: Any?, period: Any?) = queue.firstOrNull { it == player.playingPeriod }
    }
}
