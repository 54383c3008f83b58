/*
 * Holds a weight history result on top of the shared result fields from BaseResultBean. Each
 * InforBean carries a weight and a second weight held in fDryWeight, a min/max pair, the result,
 * and jcrq and jcsj, all kept as strings.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

public class NewWeightBean extends BaseResultBean{
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public void setInfor(List<InforBean> infor) {
        this.infor = infor;
    }

    public static class InforBean {
        private String apptype;
        private String fWeight;
        /**
         * This field is reached only through getGWeight and setGWeight, so the bean property is
         * GWeight rather than fDryWeight.
         */
        private String fDryWeight;
        private String id;
        private String jcrq;
        private String jcsj;
        private String result;
        /**
         * The min and max accessors use a lowercase f (getfWeightMin), while the weight uses
         * getFWeight, so the property names differ in case.
         */
        private String fWeightMin;
        private String fWeightMax;

        public String getApptype() {
            return apptype;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public String getFWeight() {
            return fWeight;
        }

        /**
         * Writes fDryWeight, not fWeight; getFWeight and setFWeight are the accessors for fWeight.
         */
        public void setGWeight(String gWeight){
            fDryWeight = gWeight;
        }
         public String getGWeight() {
            return fDryWeight;
        }

        public void setFWeight(String fWeight) {
            this.fWeight = fWeight;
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

        public String getfWeightMin() {
            return fWeightMin;
        }

        public void setfWeightMin(String fWeightMin) {
            this.fWeightMin = fWeightMin;
        }

        public String getfWeightMax() {
            return fWeightMax;
        }

        public void setfWeightMax(String fWeightMax) {
            this.fWeightMax = fWeightMax;
        }
    }
}
