/*
 * Signed doctor service result: each entry describes the contracted doctor, the service period
 * from beginservictime to endservictime, and the doctor's chat account. All values, years and
 * times included, are Strings with getters only.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

/**
 * 签约医生信息
 */
public class MyServiceBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {
        private String name;
        private String sex;
        private String jobTitle;
        /**
         * Text, not a number; parse before comparing.
         */
        private String serviceYear;
        private String goodAt;
        private String beginservictime;
        private String endservictime;
        private String hospitalName;
        private String drLoginNum;// 医生聊天账号

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getServiceYear() {
            return serviceYear;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public String getBeginservictime() {
            return beginservictime;
        }

        public String getEndservictime() {
            return endservictime;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDrLoginNum() {
            return drLoginNum;
        }
    }
}
