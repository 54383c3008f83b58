/*
 * Hospital list result whose entries add two client-side fields, a list position and a checked
 * flag, next to the id and name, so a selection list can track which row is chosen.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

/**
 * 医院列表
 */
public class HospitalBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {
        private String id;
        private String name;
        /**
         * Stays 0 until setPosition is called.
         */
        private int position;// 列表中的位置
        private boolean check;// 是否选中

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
