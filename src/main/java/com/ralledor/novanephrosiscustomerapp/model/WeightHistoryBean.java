/*
 * Holds a result that extends BaseResultBean with a two-level list: infor holds InforBean entries,
 * and each entry's weightList holds WeightListBean rows. All fields at both levels are Strings
 * that stay null until set. Both lists are returned by reference from their getters.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

public class WeightHistoryBean extends BaseResultBean{

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public void setInfor(List<InforBean> infor) {
        this.infor = infor;
    }

    public static class InforBean {

        /**
         * apptype and jcrq also appear on each WeightListBean row; the entry values and row values
         * are stored independently.
         */
        private String apptype;
        private String jcrq;
        private String updateTime;
        private String userid;
        /**
         * Null until setWeightList is called, so callers must check it before iterating the rows.
         */
        private List<WeightListBean> weightList;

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

        public List<WeightListBean> getWeightList() {
            return weightList;
        }

        public void setWeightList(List<WeightListBean> weightList) {
            this.weightList = weightList;
        }

        public static class WeightListBean {
            /**
             * fDryWeight  干体重
             */

            private String apptype;
            /**
             * fWeight and fDryWeight are separate fields; the accessors below map fWeight to
             * getFWeight/setFWeight and fDryWeight to getGWeight/setGWeight.
             */
            private String fWeight;
            private String fDryWeight;
            private String id;
            private String jcrq;
            private String jcsj;
            private String result;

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
             * Returns fDryWeight, not fWeight; this G-named pair is the only way to read or write
             * that field.
             */
            public String getGWeight() {
                return fDryWeight;
            }


            public void setFWeight(String fWeight) {
                this.fWeight = fWeight;
            }



            /**
             * Writes fDryWeight, so the value read by getFWeight is untouched by this call.
             */
            public void setGWeight(String fDryWeight) {
                this.fDryWeight = fDryWeight;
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
        }
    }
}
