// Stand-in for the media3 event holders that app.dispatch reads.
package holders

class BillingOwner(val entry: Any?)
typealias PlaylistItem9 = BillingOwner
class PlaybackController5(val componentListener: Any?)
