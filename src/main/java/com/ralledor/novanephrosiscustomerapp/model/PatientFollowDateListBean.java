/*
 * Follow-up date list result: a list of entries, each wrapping one date as a String whose format
 * this code does not fix.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

/**
 * 随访日期列表
 */
public class PatientFollowDateListBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {
        private String followDate;

        public String getFollowDate() {
            return followDate;
        }
    }
}
