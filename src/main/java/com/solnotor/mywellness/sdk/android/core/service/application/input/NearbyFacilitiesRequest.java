/*
 * Describes a search for facilities around a point: latitude and longitude, a range and the login
 * domain. Each setter returns this, so a request is built in one chain.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

/**
 * Asks for the facilities within a range of a position.
 */
public class NearbyFacilitiesRequest {
    /**
     * Boxed Doubles, so an unset position stays null rather than 0.0, which would be a real point
     * on the map.
     */
    private Double latitude;
    private Double longitude;
    /**
     * An Integer with no unit stated in this class; null means it was never set.
     */
    private Integer range;
    private String loginDomain;

    public Double getLatitude() {
        return latitude;
    }

    public NearbyFacilitiesRequest setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public NearbyFacilitiesRequest setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Integer getRange() {
        return range;
    }

    public NearbyFacilitiesRequest setRange(Integer range) {
        this.range = range;
        return this;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public NearbyFacilitiesRequest setLoginDomain(String loginDomain) {
        this.loginDomain = loginDomain;
        return this;
    }
}
