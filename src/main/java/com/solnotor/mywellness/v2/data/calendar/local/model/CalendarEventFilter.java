/*
 * Decides whether one calendar event passes a saved timetable filter, and carries the criteria
 * that FiltersStorage stores as JSON. The facilityIds list is checked every time; the other lists,
 * the hour slots and virtualType count only while isActive is set. An empty list puts no limit on
 * its criterion, and a non-empty one keeps only events whose value it contains exactly.
 */
package com.solnotor.mywellness.v2.data.calendar.local.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A timetable filter the member saved: the facilities it covers and, when active, the classes
 * (categories), rooms, instructors, start hours and virtual kind it keeps. A locked filter is one
 * the member made; an unlocked one is a facility's default.
 */
public class CalendarEventFilter {

    public enum VirtualType { All, Virtual, NotVirtual, Live }

    /**
     * Each new filter gets its own random id, which FiltersStorage uses to replace or remove it.
     */
    private String id = UUID.randomUUID().toString();
    private String name = "";
    private String facilityId = "";
    private List<String> facilityIds = new ArrayList<>();
    private List<String> facilities = new ArrayList<>();
    private List<String> activities = new ArrayList<>();
    private List<String> rooms = new ArrayList<>();
    private List<String> instructors = new ArrayList<>();
    /** Start hours (0-23) kept. */
    private List<Integer> timeSlots = new ArrayList<>();
    /**
     * All keeps events whatever their virtual kind.
     */
    private VirtualType virtualType = VirtualType.All;
    private boolean isLocked;
    private boolean isActive;
    private Date startDate = new Date();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFacilityId() { return facilityId; }
    public void setFacilityId(String facilityId) { this.facilityId = facilityId; }
    public List<String> getFacilityIds() { return facilityIds; }
    /**
     * Setters copy the given list, so later changes to the caller's list do not reach the filter;
     * getters hand out the stored list itself.
     */
    public void setFacilityIds(List<String> facilityIds) { this.facilityIds = new ArrayList<>(facilityIds); }
    public List<String> getFacilities() { return facilities; }
    public void setFacilities(List<String> facilities) { this.facilities = new ArrayList<>(facilities); }
    public List<String> getActivities() { return activities; }
    public void setActivities(List<String> activities) { this.activities = new ArrayList<>(activities); }
    public List<String> getRooms() { return rooms; }
    public void setRooms(List<String> rooms) { this.rooms = new ArrayList<>(rooms); }
    public List<String> getInstructors() { return instructors; }
    public void setInstructors(List<String> instructors) { this.instructors = new ArrayList<>(instructors); }
    public List<Integer> getTimeSlots() { return timeSlots; }
    public void setTimeSlots(List<Integer> timeSlots) { this.timeSlots = new ArrayList<>(timeSlots); }
    public VirtualType getVirtualType() { return virtualType; }
    public void setVirtualType(VirtualType virtualType) { this.virtualType = virtualType; }
    public boolean isLocked() { return isLocked; }
    public void setIsLocked(boolean locked) { this.isLocked = locked; }
    public boolean isActive() { return isActive; }
    public void setIsActive(boolean active) { this.isActive = active; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }

    /** Whether the event passes: one of the facilities and, when active, every criterion set. */
    public boolean matches(CalendarEvent event) {
        // This check applies even to an inactive filter: with facilityIds [F1], an event of F2
        // fails before any other check.
        if (!facilityIds.isEmpty() && !facilityIds.contains(event.getFacilityId())) return false;
        if (!isActive) return true;
        // Compared with the event's facility id like facilityIds, but only while the filter is
        // active.
        if (!facilities.isEmpty() && !facilities.contains(event.getFacilityId())) return false;
        if (!activities.isEmpty() && !activities.contains(event.getCategory())) return false;
        if (!rooms.isEmpty() && !rooms.contains(event.getRoom())) return false;
        if (!instructors.isEmpty() && !instructors.contains(event.getInstructor())) return false;
        if (!timeSlots.isEmpty()) {
            // The hour is read in the device's default time zone: an event starting at 18:30 local
            // time gives 18 and passes only if timeSlots holds 18.
            Calendar start = Calendar.getInstance();
            start.setTime(event.getStartDate());
            if (!timeSlots.contains(start.get(Calendar.HOUR_OF_DAY))) return false;
        }
        // Reached only after every list criterion has passed; NotVirtual also rejects
        // live-streamed events, while Live checks only the streaming flag.
        switch (virtualType) {
            case Virtual: return event.isVirtual();
            case NotVirtual: return !event.isVirtual() && !event.isLiveStreaming();
            case Live: return event.isLiveStreaming();
            default: return true;
        }
    }
}
