/*
 * Login result whose entry holds the account id, login number, office and the same profile fields
 * as the profile result. Every field is read-only except isLogin, the only boolean and the only
 * field with a setter, so it can be flipped after the entry is built.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

/**
 * 登录返回
 */
public class LoginBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {
        private String id;
        private String loginNumber;
        private String officeId;
        private String officeName;
        private String headIcon;
        private String idCard;
        private String height;
        private String weight;
        private String mobilePhone;
        private String name;
        private String sex;
        /**
         * Defaults to false; setLogin is the only way this class changes it.
         */
        private boolean isLogin;

        public String getId() {
            return id;
        }

        public String getLoginNumber() {
            return loginNumber;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public boolean isLogin() {
            return isLogin;
        }

        public void setLogin(boolean login) {
            isLogin = login;
        }
    }
}
