/*
 * Holds a member's profile as plain fields that the profile screens read and edit through getters
 * and setters. The constructor copies the service's values and turns the language id from text
 * into a number. It leaves nickname, telephone and time zone null until their setters run. Several
 * getters are second names for one field (getId, getPhone, getName, getBirthdate and others), so
 * changing that field changes what all its names return. A few values are derived on each call:
 * the display name, the age, the body measures and a photo address that is never null.
 */
package com.solnotor.mywellness.v2.data.user.local.model;

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalProperty;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

import java.util.Calendar;
import java.util.Date;

/**
 * The member's profile as the app keeps it: the user service's data with the flags of the
 * extended profile (mapped by toUserProfile), plus the settings the profile screens change before
 * sending it back.
 */
public class UserProfile {

    /**
     * Each constant carries the text the service uses for it, read through value or getValue.
     */
    public enum Privacy {
        PUBLIC("Public"), PRIVATE("Private");

        public final String value;

        Privacy(String value) { this.value = value; }

        public String getValue() { return value; }
    }

    /** Weight (kg) and height (cm) as plain numbers, for the screens that compute with them. */
    public static class BodyMeasures {
        /**
         * Either value may be null when that measure is unknown.
         */
        private Double weight;
        private Double height;

        public BodyMeasures(Double weight, Double height) {
            this.weight = weight;
            this.height = height;
        }

        public Double getWeight() { return weight; }
        public void setWeight(Double weight) { this.weight = weight; }
        public Double getHeight() { return height; }
        public void setHeight(Double height) { this.height = height; }
    }

    private String userId;
    private String firstName;
    private String lastName;
    private String email;
    private String pictureUrl;
    private Date birthDate;
    private String country;
    private int level;
    private GenderTypes gender;
    private MeasurementSystemTypes measurementSystem;
    private GenericPhysicalProperty weight;
    /**
     * Weight and height keep the service's value, unit and type together; getBodyMeasures reads
     * only their values.
     */
    private GenericPhysicalProperty height;
    /** The id of the profile's language, as the languages list numbers them. */
    private Integer language;
    private boolean joinExpoChallenge;
    private boolean marketingAccepted;
    private String btleAdvertiseId;
    private String nfcAdvertiseId;
    private boolean samsungHealth;
    private boolean googleFit;
    private int weeklyGoal;
    private String userColor;
    private Date lastActivity;
    private String deviceName;
    private boolean coachesPushNotification;
    /**
     * An Integer rather than an int, so it can hold null when no value was given.
     */
    private Integer zwiftConnected;
    private int rank;
    private String hrBand;
    private String hrBandName;
    private String headphones;
    private String headphonesName;
    private Privacy privacy;
    private Date lastUpdate;
    private String bio;
    private String coverUrl;
    private boolean ftpDisabled;
    private String lifestyleCode;
    /** The id of the profile's time zone, as the time zones list numbers them. */
    private Integer timeZone;
    private String nickname;
    private String telephone;

    /**
     * The language arrives as text, and parseId turns it into an Integer. A blank or non-numeric
     * value such as "en" leaves language null instead of throwing.
     */
    public UserProfile(String userId, String firstName, String lastName, String email, String pictureUrl,
                       Date birthDate, String country, int level, GenderTypes gender,
                       MeasurementSystemTypes measurementSystem, GenericPhysicalProperty weight,
                       GenericPhysicalProperty height, String language, boolean joinExpoChallenge,
                       boolean marketingAccepted, String btleAdvertiseId, String nfcAdvertiseId,
                       boolean samsungHealth, boolean googleFit, int weeklyGoal, String userColor,
                       Date lastActivity, String deviceName, boolean coachesPushNotification,
                       Integer zwiftConnected, int rank, String hrBand, String hrBandName,
                       String headphones, String headphonesName, Privacy privacy, Date lastUpdate,
                       String bio, String coverUrl, boolean ftpDisabled, String lifestyleCode) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.pictureUrl = pictureUrl;
        this.birthDate = birthDate;
        this.country = country;
        this.level = level;
        this.gender = gender;
        this.measurementSystem = measurementSystem;
        this.weight = weight;
        this.height = height;
        this.language = parseId(language);
        this.joinExpoChallenge = joinExpoChallenge;
        this.marketingAccepted = marketingAccepted;
        this.btleAdvertiseId = btleAdvertiseId;
        this.nfcAdvertiseId = nfcAdvertiseId;
        this.samsungHealth = samsungHealth;
        this.googleFit = googleFit;
        this.weeklyGoal = weeklyGoal;
        this.userColor = userColor;
        this.lastActivity = lastActivity;
        this.deviceName = deviceName;
        this.coachesPushNotification = coachesPushNotification;
        this.zwiftConnected = zwiftConnected;
        this.rank = rank;
        this.hrBand = hrBand;
        this.hrBandName = hrBandName;
        this.headphones = headphones;
        this.headphonesName = headphonesName;
        this.privacy = privacy;
        this.lastUpdate = lastUpdate;
        this.bio = bio;
        this.coverUrl = coverUrl;
        this.ftpDisabled = ftpDisabled;
        this.lifestyleCode = lifestyleCode;
    }

    /** A numeric id in text (the user service's form), null when blank or not a number. */
    private static Integer parseId(String id) {
        try {
            // The trim runs before both the blank check and the parse. So " 12 " gives 12, while
            // "" or "12a" give null. A number beyond int range also gives null, since
            // Integer.valueOf throws NumberFormatException for it.
            return id == null || id.trim().isEmpty() ? null : Integer.valueOf(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getUserId() { return userId; }
    /**
     * Same field as getUserId; copyIdentifier below changes what both return.
     */
    public String getId() { return userId; }

    /** Takes over the user id of a profile read again (the screen keeps its edited copy). */
    public void copyIdentifier(String userId) { this.userId = userId; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getTelephone() { return telephone; }
    public String getPhone() { return telephone; }
    /**
     * Writes the field that getTelephone and getPhone both return.
     */
    public void setTelephone(String telephone) { this.telephone = telephone; }
    /** First and last name, as the profile header shows them. */
    public String getDisplayName() { return (firstName + " " + lastName).trim(); }
    /**
     * Returns the display name, so first and last name joined and trimmed: "Ann" with an empty
     * last name gives "Ann", not "Ann ".
     */
    public String getName() { return getDisplayName(); }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPictureUrl() { return pictureUrl; }
    public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
    public String getImageUrl() { return pictureUrl; }
    /**
     * Unlike getPictureUrl and getImageUrl, which return the field as it is, this gives an empty
     * string when no picture is set.
     */
    public String getPhotoUrl() { return pictureUrl == null ? "" : pictureUrl; }
    public Date getBirthDate() { return birthDate; }
    public Date getBirthdate() { return birthDate; }
    public void setBirthDate(Date birthDate) { this.birthDate = birthDate; }
    /**
     * Both spellings write the same field read by getBirthDate and getBirthdate.
     */
    public void setBirthdate(Date birthDate) { this.birthDate = birthDate; }
    /** Whole years since the birth date; 0 without one. */
    public int getAge() {
        // Without a birth date the age is reported as 0, since the return type is a plain int.
        if (birthDate == null) return 0;
        Calendar born = Calendar.getInstance();
        born.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        // Starts from the difference in calendar years, in the device's default time zone, before
        // checking whether this year's birthday has come.
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Takes one year off while this year's birthday is still ahead. Born 15 March 2000, on 10
        // March 2025 the years give 25; the month matches and 10 is before 15, so the age is 24.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) age--;
        // A birth date in the future gives a negative count, which is reported as 0.
        return Math.max(age, 0);
    }
    public String getCountry() { return country; }
    /**
     * Same field as getCountry.
     */
    public String getCountryIsoCode() { return country; }
    public int getLevel() { return level; }
    public GenderTypes getGender() { return gender; }
    public void setGender(GenderTypes gender) { this.gender = gender; }
    public MeasurementSystemTypes getMeasurementSystem() { return measurementSystem; }
    public void setMeasurementSystem(MeasurementSystemTypes measurementSystem) { this.measurementSystem = measurementSystem; }
    public GenericPhysicalProperty getWeight() { return weight; }
    public void setWeight(GenericPhysicalProperty weight) { this.weight = weight; }
    public GenericPhysicalProperty getHeight() { return height; }
    public void setHeight(GenericPhysicalProperty height) { this.height = height; }
    /** Sets the height picked in cm. */
    public void setHeightCm(double cm) {
        // Replaces the whole height object with a new one in centimetres, so any unit or type of
        // the previous height is dropped.
        this.height = new GenericPhysicalProperty().withValue(cm).withUnit(MeasurementUnitTypes.Cm).withType(PhysicalPropertyTypes.UserHeight);
    }
    /** Null while neither weight nor height is known. */
    public BodyMeasures getBodyMeasures() {
        // Values are taken as stored, without reading their units; a missing property counts as
        // unknown.
        Double w = weight != null ? weight.getValue() : null;
        Double h = height != null ? height.getValue() : null;
        // For weight 70 and no height this returns BodyMeasures(70, null). Only when both are
        // missing does it return null.
        if (w == null && h == null) return null;
        return new BodyMeasures(w, h);
    }
    /**
     * The number given by parseId, or one set later; null when unknown.
     */
    public Integer getLanguage() { return language; }
    public void setLanguage(Integer language) { this.language = language; }
    public Integer getTimeZone() { return timeZone; }
    public void setTimeZone(Integer timeZone) { this.timeZone = timeZone; }
    public boolean getJoinExpoChallenge() { return joinExpoChallenge; }
    public boolean getMarketingAccepted() { return marketingAccepted; }
    /**
     * Second name for marketingAccepted; setMarketingAccepted changes both.
     */
    public boolean getMarketingConsent() { return marketingAccepted; }
    public void setMarketingAccepted(boolean marketingAccepted) { this.marketingAccepted = marketingAccepted; }
    public String getBtleAdvertiseId() { return btleAdvertiseId; }
    public String getNfcAdvertiseId() { return nfcAdvertiseId; }
    public boolean getSamsungHealth() { return samsungHealth; }
    public boolean getGoogleFit() { return googleFit; }
    public int getWeeklyGoal() { return weeklyGoal; }
    public String getUserColor() { return userColor; }
    public Date getLastActivity() { return lastActivity; }
    public String getDeviceName() { return deviceName; }
    public boolean getCoachesPushNotification() { return coachesPushNotification; }
    public Integer getZwiftConnected() { return zwiftConnected; }
    public int getRank() { return rank; }
    public String getHrBand() { return hrBand; }
    public String getHrBandName() { return hrBandName; }
    public String getHeadphones() { return headphones; }
    public String getHeadphonesName() { return headphonesName; }
    public Privacy getPrivacy() { return privacy; }
    public void setPrivacy(Privacy privacy) { this.privacy = privacy; }
    public Date getLastUpdate() { return lastUpdate; }
    public String getBio() { return bio; }
    public String getCoverUrl() { return coverUrl; }
    public boolean isFtpDisabled() { return ftpDisabled; }
    public void setFtpDisabled(boolean ftpDisabled) { this.ftpDisabled = ftpDisabled; }
    /** The lifestyle tracker chosen ("none" without one). */
    public String getLifestyleCode() { return lifestyleCode; }
    /**
     * Stores the code as given; the getter returns exactly this value.
     */
    public void setLifestyleCode(String lifestyleCode) { this.lifestyleCode = lifestyleCode; }
}
