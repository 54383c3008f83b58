/*
 * Urine routine history result; its list is named inforList rather than infor as in the other
 * results. Each entry stores the read date, the read time and eleven test values, all as Strings
 * readable only through getters.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

/**
 * 尿常规历史数据
 */
public class UrineDataBean extends BaseResultBean {
    private List<InforListBean> inforList;

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        /**
         * Date and time of a reading are separate Strings; both are needed to order readings
         * within one day.
         */
        private String readDate;
        private String readTime;
        private String uro;// 尿胆原
        private String bld;// 潜血
        private String bil;// 胆红素
        private String ket;// 酮体
        private String leu;// 白细胞
        private String glu;// 葡萄糖
        private String pro;// 蛋白质
        private String ph;
        private String nit;// 亚硝酸盐
        private String sg;// 比重
        private String vc;// 维生素

        public String getReadDate() {
            return readDate;
        }

        public String getReadTime() {
            return readTime;
        }

        public String getUro() {
            return uro;
        }

        public String getBld() {
            return bld;
        }

        public String getBil() {
            return bil;
        }

        public String getKet() {
            return ket;
        }

        public String getLeu() {
            return leu;
        }

        public String getGlu() {
            return glu;
        }

        public String getPro() {
            return pro;
        }

        public String getPh() {
            return ph;
        }

        public String getNit() {
            return nit;
        }

        public String getSg() {
            return sg;
        }

        public String getVc() {
            return vc;
        }
    }
}
