package app.dispatch

import analytics.AnalyticsCollector
import analytics.Player

/** The media period queue: owns the analytics collector whose queue tracker op 0 updates. */
public class MediaPeriodQueue(val collector: AnalyticsCollector)

/** Scratch period handed to the current-period lookup. */
public class TimelinePeriod

/** The player: its analytics collector, which it registers with, the period it plays and its current timeline. */
public class PlayerImpl(val analyticsCollector: AnalyticsCollector, override val playingPeriod: Any?, private val timeline: Any?) : Player {
    init {
        analyticsCollector.player = this
    }

    fun currentTimeline() = timeline
}

/** Holds the media-source event listener. */
public class MediaSourceListenerHolder(val listener: Any?)

/** The player's component listener. */
public class PlayerComponentListener(val player: PlayerImpl)

/** A media format value. */
public class MediaFormat
