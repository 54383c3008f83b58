/*
 * Holds a blood glucose history result on top of the shared result fields from BaseResultBean. The
 * result carries a list of InforBean groups, and each group holds its own list of GlucoseListBean
 * readings along with apptype, userid, jcrq and an update time. There is no logic: values only go
 * in through the setters and come out through the getters, all kept as strings.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

public class BloodGlucoseHistoryBean extends BaseResultBean{
    /**
     * Stays null until setInfor is called, so callers must check for null before iterating.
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
        private String jcrq;
        private String updateTime;
        private String userid;
        /**
         * Stays null until setGlucoseList is called, so a group without readings may have no list
         * at all.
         */
        private List<GlucoseListBean> glucoseList;

        public String getApptype() {
            return apptype;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public String getJcrq() {
            return jcrq;
        }

        public void setJcrq(String jcrq) {
            this.jcrq = jcrq;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public List<GlucoseListBean> getGlucoseList() {
            return glucoseList;
        }

        public void setGlucoseList(List<GlucoseListBean> glucoseList) {
            this.glucoseList = glucoseList;
        }

        public static class GlucoseListBean {
            private String apptype;
            /**
             * The accessors are named getFGlucose and setFGlucose, so bean introspection sees the
             * property as FGlucose rather than fGlucose.
             */
            private String fGlucose;
            private String iseat;
            /**
             * MonitorData.getIsEat turns the codes "0" and "1" into display text and returns an
             * empty string for any other non-null code.
             */
            private String jcrq;
            private String jcsj;
            private String result;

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
}
