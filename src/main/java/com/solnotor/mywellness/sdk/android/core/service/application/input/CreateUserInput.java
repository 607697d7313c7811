/*
 * Collects what creating an end-user account needs: credentials, names, contacts, gender and birth
 * date, body measures, unit system, picture, three consents, country, login domain and time zone.
 * Every field is a reference or boxed type, so null means the caller never set it, which differs
 * from false or zero. The one-line getters and setters neither validate nor copy, so the Date
 * given to setBirthDate stays shared with the caller, and later changes to it show up here.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import java.util.Date;

/**
 * The data of a new end-user account: credentials, profile, body measures and the consents given.
 */
public class CreateUserInput {
    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String nickName;
    private String phoneNumber;
    /**
     * Gender is free text here, while UserData uses the GenderTypes enum, so the caller picks the
     * text form.
     */
    private String gender;
    private Date birthDate;
    /**
     * Height and weight carry no unit of their own; measurementSystemMetric is the only unit hint
     * this object holds, and a null there means unset, not false.
     */
    private Double height;
    private Double weight;
    private Boolean measurementSystemMetric;
    /**
     * The picture travels as a String, not bytes or an address; how its content is encoded is left
     * to the caller.
     */
    private String pictureContent;
    /**
     * Three separate consent flags, each null until set, so a flag never touched is not the same
     * as a consent refused with false.
     */
    private Boolean acceptPolicyTermCondition;
    private Boolean acceptSensitiveDataProcessing;
    private Boolean acceptMarketingTermCondition;
    /**
     * The country code is kept as given; no format is checked here.
     */
    private String isoCountryCode;
    private String loginDomain;
    /**
     * The time zone is a String here, while UserData keeps timeZoneId as an Int, so callers must
     * convert between the two.
     */
    private String timeZone;

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public Date getBirthDate() { return birthDate; }
    public void setBirthDate(Date birthDate) { this.birthDate = birthDate; }
    public Double getHeight() { return height; }
    public void setHeight(Double height) { this.height = height; }
    public Double getWeight() { return weight; }
    public void setWeight(Double weight) { this.weight = weight; }
    public Boolean getMeasurementSystemMetric() { return measurementSystemMetric; }
    public void setMeasurementSystemMetric(Boolean measurementSystemMetric) { this.measurementSystemMetric = measurementSystemMetric; }
    public String getPictureContent() { return pictureContent; }
    public void setPictureContent(String pictureContent) { this.pictureContent = pictureContent; }
    public Boolean getAcceptPolicyTermCondition() { return acceptPolicyTermCondition; }
    public void setAcceptPolicyTermCondition(Boolean acceptPolicyTermCondition) { this.acceptPolicyTermCondition = acceptPolicyTermCondition; }
    public Boolean getAcceptSensitiveDataProcessing() { return acceptSensitiveDataProcessing; }
    public void setAcceptSensitiveDataProcessing(Boolean acceptSensitiveDataProcessing) { this.acceptSensitiveDataProcessing = acceptSensitiveDataProcessing; }
    public Boolean getAcceptMarketingTermCondition() { return acceptMarketingTermCondition; }
    public void setAcceptMarketingTermCondition(Boolean acceptMarketingTermCondition) { this.acceptMarketingTermCondition = acceptMarketingTermCondition; }
    public String getIsoCountryCode() { return isoCountryCode; }
    public void setIsoCountryCode(String isoCountryCode) { this.isoCountryCode = isoCountryCode; }
    public String getLoginDomain() { return loginDomain; }
    public void setLoginDomain(String loginDomain) { this.loginDomain = loginDomain; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
}
