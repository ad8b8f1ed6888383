/*
 * ActiveAndroid table model for one activity record. It stores a date and time, date and time
 * flags, duration, step count, distance, calories and heart rate, and is keyed by a unique uid.
 * Fields are private and reached through getters and setters.
 */
package com.teldabex.app.libbusiness.data.db.table;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

@Table(name = "StepData")
public class StepData extends Model {
    /**
     * Unique with REPLACE: saving a record whose uid already exists replaces the stored row
     * instead of failing.
     */
    @Column(name = "uid", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private Long uId;
    @Column(name = "date_time")
    private Date dateTime;
    @Column(name = "date_flag")
    private String dateFlag;
    @Column(name = "time_flag")
    private String timeFlag;
    @Column(name = "durations")
    private int durations;
    @Column(name = "step")
    private int step;
    @Column(name = "distance")
    private double distance;
    @Column(name = "calories")
    private int calories;
    @Column(name = "heart_rate")
    private int heart_rate;

    public int getCalories() {
        return calories;
    }

    public String getDateFlag() {
        return dateFlag;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public double getDistance() {
        return distance;
    }

    public int getDurations() {
        return durations;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public int getStep() {
        return step;
    }

    /**
     * Reads the same dateTime field as getDateTime, and setTime writes that same field, so the two
     * accessor pairs can be used in place of each other.
     */
    public Date getTime() {
        return dateTime;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public Long getuId() {
        return uId;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDateFlag(String dateFlag) {
        this.dateFlag = dateFlag;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void setuId(Long uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        // The text leaves out uId and step.
        return "StepData{" +
            "dateTime=" + dateTime +
            ", dateFlag='" + dateFlag + '\'' +
            ", timeFlag='" + timeFlag + '\'' +
            ", durations=" + durations +
            ", distance=" + distance +
            ", calories=" + calories +
            ", heart_rate=" + heart_rate +
            '}';
    }
}
