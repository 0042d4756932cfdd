// Stand-in for the media3 listener holder, event and platform info (other copy): the same as mediautil's.
package util

typealias ListenerRecord = mediautil.EventEnvelope
typealias ListenerEvent = mediautil.EventInvoker
typealias PlatformInfo = mediautil.MediaPlatform
