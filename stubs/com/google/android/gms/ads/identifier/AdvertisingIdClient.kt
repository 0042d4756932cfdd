// Stand-in for Play services' advertising-id client: the id of the device it stands for, one lookup at a time.
package com.google.android.gms.ads.identifier

import android.content.Context
import android.provider.Settings

object AdvertisingIdClient {
    class Info(val id: String?)

    @Synchronized
    fun getAdvertisingIdInfo(context: Context) =
        Info(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
}
