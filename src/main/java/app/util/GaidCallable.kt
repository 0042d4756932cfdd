package app.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Callable

/** Asks Play services for the advertising id. May block, so it runs on BackgroundExecutor. */
class GaidCallable(private val context: Context, config: AdvertisingConfig) : Callable<String?> {
    override fun call(): String? = AdvertisingIdClient.getAdvertisingIdInfo(context).id
}
