// Stand-in for the media3 player and decoder values (second copy) that app.dispatch reads.
package mediaplayer

class DecoderEvaluation
class PlayerBridge(val analytics: Any?)
