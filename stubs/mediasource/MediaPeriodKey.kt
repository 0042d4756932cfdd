// Stand-in for the media3 period id and load data values (first copy).
package mediasource

class MediaPeriodKey
class MediaInfo
