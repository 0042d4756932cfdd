// Stand-in for the FlutterFire plugin result map.
package pluginresult

class ResultMap : HashMap<String, Any?>()
