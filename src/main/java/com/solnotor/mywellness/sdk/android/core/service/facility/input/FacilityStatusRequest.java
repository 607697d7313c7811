/*
 * Asks for facility status within a login domain, with isPublic as a boxed flag where null means
 * not set. Each setter returns this, so a request is built in one chain.
 */
package com.solnotor.mywellness.sdk.android.core.service.facility.input;

/**
 * Asks for the status of facilities.
 */
public class FacilityStatusRequest {
    private String loginDomain;
    private Boolean isPublic;

    public String getLoginDomain() {
        return loginDomain;
    }

    public FacilityStatusRequest setLoginDomain(String loginDomain) {
        this.loginDomain = loginDomain;
        return this;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public FacilityStatusRequest setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
        return this;
    }
}
