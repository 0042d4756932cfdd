// Stand-in for the media3 event holders that app.dispatch reads.
package holders

class EventForwarder(val entry: Any?)
class AudioEventDispatcher(val componentListener: Any?)
