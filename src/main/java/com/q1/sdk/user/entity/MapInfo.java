/*
 * Holds a destination as address, latitude and longitude strings, together with a map name and an
 * int map type. Nothing here parses or validates the values, and toString lists them all.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

public class MapInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The strings start empty rather than null, so a fresh MapInfo returns an empty string from
     * each getter; the setters still accept null.
     */
    private String mapName = "";
    private String toAddress = "";
    private String toLatitude = "";
    private String toLongitude = "";
    /**
     * Defaults to 0 until setTypeMap is called.
     */
    private int typeMap;

    public String getMapName() {
        return this.mapName;
    }

    public String getToAddress() {
        return this.toAddress;
    }

    public String getToLatitude() {
        return this.toLatitude;
    }

    public String getToLongitude() {
        return this.toLongitude;
    }

    public int getTypeMap() {
        return this.typeMap;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    /**
     * Coordinates stay as text, so they must be parsed before any numeric use.
     */
    public void setToLatitude(String toLatitude) {
        this.toLatitude = toLatitude;
    }

    public void setToLongitude(String toLongitude) {
        this.toLongitude = toLongitude;
    }

    public void setTypeMap(int typeMap) {
        this.typeMap = typeMap;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 316, new Class[0], String.class);
        // Prints the coordinates first, then the address, map name and map type.
        return proxy.isSupported ? (String) proxy.result : "MapInfo{toLatitude='" + this.toLatitude + '\'' + ", toLongitude='" + this.toLongitude + '\'' + ", toAddress='" + this.toAddress + '\'' + ", mapName='" + this.mapName + '\'' + ", typeMap=" + this.typeMap + '}';
    }
}
