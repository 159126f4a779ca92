/*
 * Starts and follows the background location service for the screens built on it.
 * requestLocationUpdates starts LocationUpdatesService at once if fine location is granted;
 * otherwise it asks for permission and onRequestPermissionsResult starts the service after a
 * grant. Fixes the service broadcasts locally reach the subclass through onLocationReceived, but
 * only while the screen is started. showAlert offers the system location settings when every
 * provider is off.
 */
package com.dortavo.dairysaathi.location;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortavo.dairysaathi.R;

/**
 * Base of the screens that start the location updates: asks for the permission, starts
 * LocationUpdatesService and hands each fix it broadcasts to onLocationReceived.
 */
public abstract class LocationUpdatesHelper extends AppCompatActivity {

    /**
     * Matches the permission reply to this request in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 34;

    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes on the Location put under EXTRA_LOCATION by
            // LocationUpdatesService.onLocationChanged.
            onLocationReceived(intent.getParcelableExtra(LocationUpdatesService.Companion.getEXTRA_LOCATION()));
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so fixes that arrive while the screen is
        // stopped are not delivered, and the subclass keeps its older fix.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                new IntentFilter(LocationUpdatesService.Companion.getACTION_BROADCAST()));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onStop();
    }

    public void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, LocationUpdatesService.class));
        } else {
            // Both fine and coarse location are asked for. Only a grant of the first starts the
            // service; a denial leaves it stopped until requestLocationUpdates is called again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A reply with no results, as when the request is cancelled, starts nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, LocationUpdatesService.class));
        }
    }

    // Asks to switch location on when no provider is enabled.
    public void showAlert() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The dialog appears only when neither GPS nor network location is enabled.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                    .setMessage(R.string.enable_location)
                    .setPositiveButton(R.string.yes, (dialog, which) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    }

    public abstract void onLocationReceived(Location location);
}
