// Stand-in for the media3 audio event dispatcher (second copy) that app.dispatch reads.
package mediaaudio

class StartupHelper(val componentListener: ComponentListener) {
    class ComponentListener(val player: mediaplayer.PlayerBridge)
}
