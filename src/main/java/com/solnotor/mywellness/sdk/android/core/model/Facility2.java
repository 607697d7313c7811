/*
 * Holds a facility as plain fields, each with a getter and setter. The setters return nothing, so
 * they do not chain like GoogleLoginModel's with-methods. Flags and coordinates are boxed types,
 * so each may be null, and distanceInKm is text rather than a number. Several fields come in
 * groups (zipCode and zip, phone and phoneNumber, pictureUrl with imageUrl and logoUrl); each
 * member is stored on its own, and nothing copies one into another.
 */
package com.solnotor.mywellness.sdk.android.core.model;

/**
 * A facility as the user service stores it (the user's facilities, a facility's detail).
 */
public class Facility2 {
    private String id;
    private String chainId;
    /**
     * null here differs from false, and unboxing it, as in if (f.getIsOpen()), throws a
     * NullPointerException when it was never set.
     */
    private Boolean isOpen;
    private String name;
    private Boolean enabled;
    /**
     * latitude and longitude are independent boxed Doubles, so code that needs a position should
     * check both for null, since one may be set without the other.
     */
    private Double latitude;
    private Double longitude;
    /**
     * language and timeZone are free text, and nothing here checks them against any list of codes.
     */
    private String language;
    private String address;
    private String address2;
    private String city;
    /**
     * zipCode and zip are separate fields, so a caller reading one gets null when only the other
     * was set.
     */
    private String zipCode;
    private String zip;
    private String province;
    private String state;
    /**
     * phone and phoneNumber likewise stay separate, each with its own getter and setter.
     */
    private String phone;
    private String phoneNumber;
    private String email;
    private String website;
    private String timeZone;
    /**
     * pictureUrl, imageUrl and logoUrl are three separate image links held as text.
     */
    private String pictureUrl;
    private String imageUrl;
    private String logoUrl;
    private String description;
    /** As text; "" when the backend gives none. */
    private String distanceInKm = "";
    /**
     * isDemo through isOnline are boxed flags like isOpen, so each may be null and needs a check
     * before unboxing.
     */
    private Boolean isDemo;
    private Boolean active;
    private Boolean isPublic;
    private Boolean isFavorite;
    private Boolean isPrivate;
    private Boolean isVisible;
    private Boolean isBookable;
    private Boolean isDefault;
    private Boolean isOnline;
    /**
     * The type comes from the common model package and is written out in full because it is not
     * imported. It may be null as well as _Undefined.
     */
    private com.solnotor.mywellness.sdk.android.common.model.FacilityTypes facilityType;

    public String getId() {
        return id;
    }

    /**
     * Setters store the value as given with no check, so a null or empty id is kept as is.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored text unchanged, so a caller that needs a number must parse it and handle
     * text that is not numeric.
     */
    public String getDistanceInKm() {
        return distanceInKm;
    }

    public void setDistanceInKm(String distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    /**
     * getIsDemo follows the getIs naming used for every is-prefixed flag here, so bean-style
     * readers see a property named isDemo. active and enabled use plain getActive and getEnabled.
     */
    public Boolean getIsDemo() {
        return isDemo;
    }

    public void setIsDemo(Boolean isDemo) {
        this.isDemo = isDemo;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    public Boolean getIsBookable() {
        return isBookable;
    }

    public void setIsBookable(Boolean isBookable) {
        this.isBookable = isBookable;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public com.solnotor.mywellness.sdk.android.common.model.FacilityTypes getFacilityType() {
        return facilityType;
    }

    public void setFacilityType(com.solnotor.mywellness.sdk.android.common.model.FacilityTypes facilityType) {
        this.facilityType = facilityType;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }
}
