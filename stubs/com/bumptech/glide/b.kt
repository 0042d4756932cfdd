// Stand-in for the Glide image loader names that app.util2 calls: reads the bitmap from the url, no cache.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import imageload.NotificationImageTarget
import java.net.URL

class b {
    companion object {
        @JvmStatic
        fun d(context: Context) = l(context.applicationContext, b())
    }
}

class l(val u: Context, val n: b) {
    companion object {
        @JvmField
        val D = Bitmap::class.java
    }
}

class j_2(glide: b, manager: l, type: Class<*>, context: Context) {
    private var url: String? = null

    fun a(option: Any) = this

    fun x(model: String) = apply { url = model }

    /**
     * A failed download or decode is silently dropped here, with no caching or thread pool, unlike
     * Glide.
     */
    fun w(target: NotificationImageTarget, options: j_2): NotificationImageTarget {
        Thread {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            if (bitmap != null) Handler(Looper.getMainLooper()).post { target.onResourceReady(bitmap) }
        }.start()
        return target
    }
}
