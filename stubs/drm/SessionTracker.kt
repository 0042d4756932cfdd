// Stand-in for the media3 DRM event dispatcher and listener (first copy): the same as mediadrm's.
package drm

typealias SessionTracker = mediadrm.DrmDispatchEntry
typealias SessionCallback = mediadrm.DrmSessionListener
