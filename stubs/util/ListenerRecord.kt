// Stand-in for the media3 listener holder and event (other copy): the same as mediautil's.
package util

typealias ListenerRecord = mediautil.EventEnvelope
typealias ListenerEvent = mediautil.EventInvoker
