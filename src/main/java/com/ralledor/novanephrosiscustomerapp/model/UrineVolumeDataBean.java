/*
 * Holds a result that extends BaseResultBean with a two-level list: infor holds InforBean entries,
 * and each entry carries its own urineDetailList of UrineDetailListBean rows. Every value at both
 * levels is a String, including fUrine, so any numeric use needs parsing by the caller. The
 * classes only store values; no code here checks that a row's fields agree with its parent's.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

public class UrineVolumeDataBean extends BaseResultBean{

    /**
     * Null until setInfor is called, like urineDetailList inside each entry, so callers must check
     * both before iterating.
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
        private String customerId;
        private String dataDate;
        /**
         * The entry-level fUrine is a separate field from each detail row's fUrine; no code here
         * sums the rows into it or keeps them in step.
         */
        private String fUrine;
        private String id;
        private String updateTimes;
        /**
         * The getter returns this list reference directly, so rows added through it change this
         * entry.
         */
        private List<UrineDetailListBean> urineDetailList;

        public String getApptype() {
            return apptype;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getDataDate() {
            return dataDate;
        }

        public void setDataDate(String dataDate) {
            this.dataDate = dataDate;
        }

        public String getFUrine() {
            return fUrine;
        }

        public void setFUrine(String fUrine) {
            this.fUrine = fUrine;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdateTimes() {
            return updateTimes;
        }

        public void setUpdateTimes(String updateTimes) {
            this.updateTimes = updateTimes;
        }

        public List<UrineDetailListBean> getUrineDetailList() {
            return urineDetailList;
        }

        public void setUrineDetailList(List<UrineDetailListBean> urineDetailList) {
            this.urineDetailList = urineDetailList;
        }

        /**
         * One row of the nested list. All eleven fields are Strings, each with its own read and
         * write method, and any field not set stays null.
         */
        public static class UrineDetailListBean {

            /**
             * customerId also exists on the parent entry; the two values are stored independently.
             */
            private String customerId;
            private String dataId;
            private String delFlg;
            private String fCup;
            private String fDatetimeCurrent;
            private String fUrine;
            private String id;
            private String jcrq;
            private String jcsj;
            private String titleDate;
            private String dayUrine;

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getDataId() {
                return dataId;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            public String getDelFlg() {
                return delFlg;
            }

            public void setDelFlg(String delFlg) {
                this.delFlg = delFlg;
            }

            public String getFCup() {
                return fCup;
            }

            public void setFCup(String fCup) {
                this.fCup = fCup;
            }

            public String getFDatetimeCurrent() {
                return fDatetimeCurrent;
            }

            public void setFDatetimeCurrent(String fDatetimeCurrent) {
                this.fDatetimeCurrent = fDatetimeCurrent;
            }

            public String getFUrine() {
                return fUrine;
            }

            public void setFUrine(String fUrine) {
                this.fUrine = fUrine;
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

            /**
             * titleDate is read back only through geTitleDate, the exact name under which its
             * getter is declared.
             */
            public void setTitleDate(String titleDate){
                this.titleDate = titleDate;
            }

            public String geTitleDate(){
                return titleDate;
            }

            /**
             * dayUrine is read here and written by setDayUrine further down; like every String
             * field here it is null until set.
             */
            public String getDayUrine(){
                return dayUrine;
            }

            public void setJcsj(String jcsj) {
                this.jcsj = jcsj;
            }

            public void setDayUrine(String dayUrine){
                this.dayUrine = dayUrine;
            }

        }
    }
}
