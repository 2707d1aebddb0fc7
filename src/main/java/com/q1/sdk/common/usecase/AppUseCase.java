/*
 * Returns the device's last known position as text, but only when the app holds a location
 * permission.
 */
package com.q1.sdk.common.usecase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.data.cache.CacheFactory;

public class AppUseCase {
    /**
     * Last known position as "latitude,longitude" when the game holds a location permission; else "".
     */
    @SuppressLint("MissingPermission")
    public String location() {
        // Either the coarse or the fine permission is enough; with neither, "" is returned before
        // the location service is touched. The lint missing-permission check is suppressed because
        // lint cannot see this check.
        PermissionUseCase permissions = CacheFactory.obtainUseCase(PermissionUseCase.class);
        if (!permissions.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !permissions.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return "";
        }
        LocationManager lm = (LocationManager) Q1ContextWrapper.getContext().getSystemService(Context.LOCATION_SERVICE);
        // getLastKnownLocation returns a cached fix from the passive provider and never starts a
        // new one, so it is null when no fix exists.
        Location location = lm == null ? null : lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        // For example, latitude 31.5 and longitude 121.25 give "31.5,121.25".
        return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
    }
}
