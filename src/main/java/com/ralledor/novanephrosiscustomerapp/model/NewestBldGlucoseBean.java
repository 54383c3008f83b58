/*
 * Holds a result that extends BaseResultBean with an infor list of InforBean entries, each a
 * single glucose record. The reading fGlucose is kept as a String, while its bound pairs
 * (fGlucoseMax/fGlucoseMin, fGlucoseMaxRandom/fGlucoseMinRandom,
 * glucoseMaxBefore/glucoseMinBefore) are doubles. A caller comparing the reading to a bound must
 * therefore parse it first. The classes only store and return values; nothing here checks ranges
 * or ties the fields together.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

public class NewestBldGlucoseBean extends BaseResultBean {

    /**
     * Null until setInfor is called; the getter returns the stored list reference itself, so
     * changes made through it are seen by this bean.
     */
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public void setInfor(List<InforBean> infor) {
        this.infor = infor;
    }

    public static class InforBean {

        private String apptype;
        private String fGlucose;
        private double fGlucoseMaxRandom;
        private double fGlucoseMinRandom;
        private double glucoseMaxBefore;
        private double glucoseMinBefore;
        private String iseat;
        /**
         * jcrq and jcsj start as empty strings, so a record whose setters were never called
         * returns "" for them, not null; the other String fields start as null.
         */
        private String jcrq = "";
        private String jcsj = "";
        private String result;

        /**
         * getfGlucose/setfGlucose and getFGlucose/setFGlucose both read and write this same
         * fGlucose field, so a value set through one pair is returned by the other.
         */
        public String getfGlucose() {
            return fGlucose;
        }

        public void setfGlucose(String fGlucose) {
            this.fGlucose = fGlucose;
        }

        /**
         * Declared here rather than with the other fields; while unset these doubles read 0.0,
         * which cannot be told apart from a stored zero bound.
         */
        private double fGlucoseMax;
        private double fGlucoseMin;

        public void setfGlucoseMax(double fGlucoseMax) {
            this.fGlucoseMax = fGlucoseMax;
        }

        public void setfGlucoseMin(double fGlucoseMin) {
            this.fGlucoseMin = fGlucoseMin;
        }

        public double getGlucoseMaxBefore() {
            return glucoseMaxBefore;
        }

        public void setGlucoseMaxBefore(double glucoseMaxBefore) {
            this.glucoseMaxBefore = glucoseMaxBefore;
        }

        public double getfGlucoseMaxRandom() {
            return fGlucoseMaxRandom;
        }

        public void setfGlucoseMaxRandom(double fGlucoseMaxRandom) {
            this.fGlucoseMaxRandom = fGlucoseMaxRandom;
        }

        public double getfGlucoseMinRandom() {
            return fGlucoseMinRandom;
        }

        public void setfGlucoseMinRandom(double fGlucoseMinRandom) {
            this.fGlucoseMinRandom = fGlucoseMinRandom;
        }

        public double getGlucoseMinBefore() {
            return glucoseMinBefore;
        }

        public void setGlucoseMinBefore(double glucoseMinBefore) {
            this.glucoseMinBefore = glucoseMinBefore;
        }

        public String getApptype() {
            return apptype;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public String getFGlucose() {
            return fGlucose;
        }

        public void setFGlucose(String fGlucose) {
            this.fGlucose = fGlucose;
        }

        public String getIseat() {
            return iseat;
        }

        public double getfGlucoseMax() {
            return fGlucoseMax;
        }

        public double getfGlucoseMin() {
            return fGlucoseMin;
        }

        public void setIseat(String iseat) {
            this.iseat = iseat;
        }

        public String getJcrq() {
            return jcrq;
        }

        public void setJcrq(String jcrq) {
            this.jcrq = jcrq;
        }

        public String getJcsj() {
            return jcsj;
        }

        public void setJcsj(String jcsj) {
            this.jcsj = jcsj;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
