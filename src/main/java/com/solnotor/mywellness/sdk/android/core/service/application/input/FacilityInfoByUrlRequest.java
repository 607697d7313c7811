/*
 * Pairs a facility address with a login domain for a lookup. Each setter returns this, so a
 * request is built in one chain, as in new
 * FacilityInfoByUrlRequest().setLoginDomain(d).setFacilityUrl(u).
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

/**
 * Asks for a facility by its address.
 */
public class FacilityInfoByUrlRequest {
    private String loginDomain;
    private String facilityUrl;

    public String getLoginDomain() {
        return loginDomain;
    }

    public FacilityInfoByUrlRequest setLoginDomain(String loginDomain) {
        this.loginDomain = loginDomain;
        return this;
    }

    public String getFacilityUrl() {
        return facilityUrl;
    }

    public FacilityInfoByUrlRequest setFacilityUrl(String facilityUrl) {
        this.facilityUrl = facilityUrl;
        return this;
    }
}
