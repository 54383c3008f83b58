/*
 * Blood pressure history grouped two levels deep: the result holds a list of day entries, and each
 * day holds its own list of readings. Every value, pressure and heart rate included, is kept as a
 * String, so callers parse before doing arithmetic.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

/**
 * 血压历史数据（按天）
 */
public class BloodPressureHisBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {
        private String jcrq;
        /**
         * Readings for the day given by jcrq; null if it was never filled.
         */
        private List<BloodListBean> bloodList;

        public String getJcrq() {
            return jcrq;
        }

        public List<BloodListBean> getBloodList() {
            return bloodList;
        }

        public static class BloodListBean {
            private String jcsj;
            private String f_systolic;
            private String f_diastolic;
            private String f_heartrate;
            private String result;

            public String getJcsj() {
                return jcsj;
            }

            public String getF_systolic() {
                return f_systolic;
            }

            public String getF_diastolic() {
                return f_diastolic;
            }

            public String getF_heartrate() {
                return f_heartrate;
            }

            public String getResult() {
                return result;
            }
        }
    }
}
