/*
 * Personal profile result. Unlike the login entry, this entry has setters for name, ID card,
 * height, weight, mobile phone and sex, so a profile can be edited in place, while the login
 * number and head icon stay read-only.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

/**
 * 个人基本信息
 */
public class GetUserInfoBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {
        private String loginNumber;
        private String name;
        private String headIcon;
        private String idCard;
        /**
         * Height and weight are Strings, not numbers: parse them before calculating and expect
         * null when never set.
         */
        private String height;
        private String weight;
        private String mobilePhone;
        /**
         * Sex is free text; no encoding is fixed in this class.
         */
        private String sex;

        public String getLoginNumber() {
            return loginNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
