/*
 * Background service that takes device location updates. On its first start it registers for
 * updates from every enabled provider except the passive one. Each fix is stored, broadcast
 * locally to the open screens, and emitted on AppSocket while a driver id is stored. Destroying
 * the service removes the updates and disconnects the socket.
 */
package com.dortavo.dairysaathi.location

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dortavo.dairysaathi.Global.GlobalFunction
import com.dortavo.dairysaathi.Global.SharedPrefrence
import org.json.JSONObject

/**
 * Takes the device's location updates, keeps the last fix under "ADDRESS" ("lat,lng"), sends each
 * fix to the open screens as a local broadcast and, once a driver is logged in, to the server's
 * socket.
 */
class LocationUpdatesService : Service(), LocationListener {

    companion object {
        val ACTION_BROADCAST: String = "com.dortavo.dairysaathi.location.broadcast"
        val EXTRA_LOCATION: String = "com.dortavo.dairysaathi.location.location"
        private const val INTERVAL: Long = 10000
    }

    /**
     * Guards the setup, because onStartCommand runs again on every startService call, and a second
     * setup would register the listener and the socket again.
     */
    private var started = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!started) {
            started = true
            // The service can run without an activity, so the preferences are initialised here
            // before first use.
            SharedPrefrence.init(this)
            AppSocket.get().init()
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            try {
                // Only providers enabled at this moment are registered; one turned on later is not
                // added until the service is started afresh. INTERVAL is 10000 ms, so each
                // provider reports at most about every 10 s, with no minimum distance.
                for (provider in locationManager.getProviders(true) - LocationManager.PASSIVE_PROVIDER) {
                    locationManager.requestLocationUpdates(provider, INTERVAL, 0f, this)
                }
            } catch (e: SecurityException) {
                // started stays true after this, so later start commands do not try to register
                // again.
                Logger.e("LocationUpdatesService", "location permission missing")
            }
        }
        // The system may recreate the service after killing it; the intent is not read, so a null
        // intent on restart is harmless.
        return START_STICKY
    }

    override fun onLocationChanged(location: Location) {
        SharedPrefrence.setAuthenticate("ADDRESS", "${location.latitude},${location.longitude}")
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(ACTION_BROADCAST).putExtra(EXTRA_LOCATION, location))
        val driverId = SharedPrefrence.getLoginUserId("login_user_id", "")
        // The stored id is empty once logout has cleared the preferences, and then nothing is sent
        // to the server.
        if (driverId != "") {
            AppSocket.get().emit(
                "driver_location",
                JSONObject().put("driver_id", driverId)
                    .put("admin_id", SharedPrefrence.getAdminId("admin_id", ""))
                    .put("latitude", location.latitude)
                    .put("longitude", location.longitude)
                    .put("time", GlobalFunction.getCurrentTime())
            )
        }
    }

    override fun onDestroy() {
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        AppSocket.get().disconnect()
        super.onDestroy()
    }
}
