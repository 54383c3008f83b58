/*
 * Holds a paged history result for dialysis records, with its own msg and success fields rather
 * than inheriting them as the other result beans do. Each InforBean carries day-level quantities
 * and times, plus a list of PeritonealDialysisDetailListBean entries with per-session values. All
 * measurements are stored as strings, and nothing in these classes parses, sums or checks them.
 * Some fields start as empty strings and the rest as null, so what a getter returns for an unset
 * value depends on the field.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

public class FuTouDataHistoryBean {

    /**
     * Since this is an int, it reads as 0 when never set, while pageNo and pageSize are strings
     * and stay null.
     */
    private int pageCount;
    private String pageNo;
    private String pageSize;
    private String msg;
    /**
     * Defaults to false, so a result that never had success set reads as failed.
     */
    private boolean success;
    /**
     * Stays null until setInfor is called, so an empty page may show up as null rather than as an
     * empty list.
     */
    private List<InforBean> infor;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<InforBean> getInfor() {
        return infor;
    }

    public void setInfor(List<InforBean> infor) {
        this.infor = infor;
    }

    public static class InforBean {
        /**
         * This field and the ones below, up to ultrafiltrationVolume, have no initializer, so
         * their getters return null until set. Code that formats them must handle null.
         */
        private String actualQuantity;
        private String apptype;
        private String customerId;
        private String drainageQuantity;
        private String endQuantity;
        private String id;
        private String quantity;
        private String treatTimes;
        private String treateDate;
        private String ultrafiltrationVolume;
        /**
         * This field and leftAbdomenVolume start as empty strings, so their getters return ""
         * rather than null when never set.
         */
        private String leftAbdomenTime = "";
        private String leftAbdomenVolume = "";
        /**
         * Stays null until set, so a day record may come with no detail list at all.
         */
        private List<PeritonealDialysisDetailListBean> peritonealDialysisDetailList;

        /**
         * The same property also exists on each detail entry; the day-level value here is stored
         * separately and is not derived from the entries.
         */
        public String getUltrafiltrationVolume() {
            return ultrafiltrationVolume;
        }

        public void setUltrafiltrationVolume(String ultrafiltrationVolume) {
            this.ultrafiltrationVolume = ultrafiltrationVolume;
        }

        public String getActualQuantity() {
            return actualQuantity;
        }

        public void setActualQuantity(String actualQuantity) {
            this.actualQuantity = actualQuantity;
        }

        public String getLeftAbdomenTime() {
            // Returns "" unless a setter has stored something else, including null.
            return leftAbdomenTime;
        }

        public void setLeftAbdomenTime(String leftAbdomenTime) {
            this.leftAbdomenTime = leftAbdomenTime;
        }

        public String getLeftAbdomenVolume() {
            return leftAbdomenVolume;
        }

        public void setLeftAbdomenVolume(String leftAbdomenVolume) {
            this.leftAbdomenVolume = leftAbdomenVolume;
        }

        public String getApptype() {
            return apptype;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getDrainageQuantity() {
            return drainageQuantity;
        }

        public void setDrainageQuantity(String drainageQuantity) {
            this.drainageQuantity = drainageQuantity;
        }

        /**
         * endQuantity and quantity also appear on each detail entry, where they default to ""
         * instead of null.
         */
        public String getEndQuantity() {
            return endQuantity;
        }

        public void setEndQuantity(String endQuantity) {
            this.endQuantity = endQuantity;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getTreatTimes() {
            return treatTimes;
        }

        public void setTreatTimes(String treatTimes) {
            this.treatTimes = treatTimes;
        }

        public String getTreateDate() {
            return treateDate;
        }

        public void setTreateDate(String treateDate) {
            this.treateDate = treateDate;
        }

        public List<PeritonealDialysisDetailListBean> getPeritonealDialysisDetailList() {
            return peritonealDialysisDetailList;
        }

        public void setPeritonealDialysisDetailList(List<PeritonealDialysisDetailListBean> peritonealDialysisDetailList) {
            this.peritonealDialysisDetailList = peritonealDialysisDetailList;
        }

        /**
         * Describes one dialysis session within a day. All of its String fields start as "" except
         * peritonealDialysisSolution.
         */
        public static class PeritonealDialysisDetailListBean {
            private String customerId = "";
            private String dataId = "";
            private String dataType = "";
            private String drainVolume = "";
            private String fillVolume = "";
            private String id = "";
            /**
             * Unlike every other field in this class, this one has no initializer, so
             * getPeritonealDialysisSolution returns null when it was never set.
             */
            private String peritonealDialysisSolution;
            private String sourceType = "";
            private String timeStart = "";
            private String todayNumber = "";
            /**
             * The accessors keep this same spelling as getTreatmenMethod and setTreatmenMethod, so
             * the bean property is named treatmenMethod.
             */
            private String treatmenMethod = "";
            private String ultrafiltrationVolume = "";
            private String endQuantity = "";
            private String quantity = "";

            /**
             * The setters store whatever they are given. Passing null overwrites the empty-string
             * default, and the matching getter then returns null.
             */
            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getTreatmenMethod() {
                return treatmenMethod;
            }

            public void setTreatmenMethod(String treatmenMethod) {
                this.treatmenMethod = treatmenMethod;
            }

            /**
             * Stays a string, so any numeric use, such as ordering sessions, needs parsing by the
             * caller.
             */
            public String getTodayNumber() {
                return todayNumber;
            }

            public void setTodayNumber(String todayNumber) {
                this.todayNumber = todayNumber;
            }

            public String getDataId() {
                return dataId;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            public String getDataType() {
                return dataType;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public String getDrainVolume() {
                return drainVolume;
            }

            public void setDrainVolume(String drainVolume) {
                this.drainVolume = drainVolume;
            }

            public String getFillVolume() {
                return fillVolume;
            }

            public void setFillVolume(String fillVolume) {
                this.fillVolume = fillVolume;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPeritonealDialysisSolution() {
                return peritonealDialysisSolution;
            }

            public void setPeritonealDialysisSolution(String peritonealDialysisSolution) {
                this.peritonealDialysisSolution = peritonealDialysisSolution;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getTimeStart() {
                return timeStart;
            }

            public void setTimeStart(String timeStart) {
                this.timeStart = timeStart;
            }

            /**
             * Kept separately from InforBean's ultrafiltrationVolume; neither value is computed
             * from the other here.
             */
            public String getUltrafiltrationVolume() {
                return ultrafiltrationVolume;
            }

            public void setUltrafiltrationVolume(String ultrafiltrationVolume) {
                this.ultrafiltrationVolume = ultrafiltrationVolume;
            }

            public String getEndQuantity() {
                return endQuantity;
            }

            public void setEndQuantity(String endQuantity) {
                this.endQuantity = endQuantity;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
