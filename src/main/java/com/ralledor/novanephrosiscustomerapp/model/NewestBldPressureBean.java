/*
 * Holds a result that extends BaseResultBean with an infor list of InforBean blood-pressure
 * records. Each record keeps f_systolic, f_diastolic and f_heartrate as doubles next to matching
 * bound pairs: f_sys_max/f_sys_min, f_dia_max/f_dia_min and f_heart_max/f_heart_min. It also keeps
 * String fields such as id, userid, jcrq, jcsj and result. The class only stores values and does
 * no checking between a reading and its bounds.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

public class NewestBldPressureBean extends BaseResultBean {

    /**
     * Null until setInfor is called; the stored list reference is returned as is, so callers must
     * check it before iterating.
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
        /**
         * Any double that is never set reads 0.0, so an absent bound or reading looks the same as
         * a real zero.
         */
        private double f_dia_max;
        private double f_dia_min;
        private double f_diastolic;
        private double f_heartrate;
        private double f_sys_max;
        private double f_sys_min;
        private double f_systolic;
        private String id;
        /**
         * Unlike the glucose bean, jcrq and jcsj have no initializer here and read null when
         * unset.
         */
        private String jcrq;
        private String jcsj;
        private String result;
        private String userid;

        /**
         * This setter sits above the field it writes, which is legal because instance fields exist
         * before any method runs. The 0.00 initializers below are applied during construction,
         * before any setter call can overwrite them.
         */
        public void setF_heart_max(double f_heart_max) {
            this.f_heart_max = f_heart_max;
        }

        private double f_heart_max = 0.00;//最大值
        private double f_heart_min = 0.00;//最小值

        public double getF_heart_max() {
            return f_heart_max;
        }

        public void setF_heart_min(double f_heart_min) {
            this.f_heart_min = f_heart_min;
        }

        public double getF_heart_min() {
            return f_heart_min;
        }

        public String getApptype() {
            return apptype;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public double getF_dia_max() {
            return f_dia_max;
        }

        public void setF_dia_max(double f_dia_max) {
            this.f_dia_max = f_dia_max;
        }

        public double getF_dia_min() {
            return f_dia_min;
        }

        public void setF_dia_min(double f_dia_min) {
            this.f_dia_min = f_dia_min;
        }

        public double getF_diastolic() {
            return f_diastolic;
        }

        public void setF_diastolic(double f_diastolic) {
            this.f_diastolic = f_diastolic;
        }

        public double getF_heartrate() {
            return f_heartrate;
        }

        public void setF_heartrate(double f_heartrate) {
            this.f_heartrate = f_heartrate;
        }

        public double getF_sys_max() {
            return f_sys_max;
        }

        public void setF_sys_max(double f_sys_max) {
            this.f_sys_max = f_sys_max;
        }

        public double getF_sys_min() {
            return f_sys_min;
        }

        public void setF_sys_min(double f_sys_min) {
            this.f_sys_min = f_sys_min;
        }

        public double getF_systolic() {
            return f_systolic;
        }

        public void setF_systolic(double f_systolic) {
            this.f_systolic = f_systolic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
