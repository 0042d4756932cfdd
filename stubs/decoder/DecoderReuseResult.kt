// Stand-in for the media3 decoder reuse evaluation value (first copy).
package decoder

class DecoderReuseResult
