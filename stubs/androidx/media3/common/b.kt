// Stand-in for the media3 format value that app.dispatch passes on.
package androidx.media3.common

class b
