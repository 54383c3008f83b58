/*
 * Doctor list result whose entries implement Parcelable, so one doctor entry can be written to a
 * Parcel and rebuilt from it. The Parcel constructor and writeToParcel handle the eight String
 * fields in the same order, and CREATOR hands the read side to the platform.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 医生列表
 */
public class DoctorListBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean implements Parcelable {
        private String headIcon;
        private String name;
        private String jobTitle;
        private String departmentName;
        private String hospitalName;
        private String phone;
        private String goodAt;
        private String experience;

        /**
         * Kept next to the Parcel constructor, because declaring that one removes the implicit
         * no-argument constructor.
         */
        public InforBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; Parcel values are
         * positional, so reordering one side without the other shifts every field into the wrong
         * slot.
         */
        protected InforBean(Parcel in) {
            headIcon = in.readString();
            name = in.readString();
            jobTitle = in.readString();
            departmentName = in.readString();
            hospitalName = in.readString();
            phone = in.readString();
            goodAt = in.readString();
            experience = in.readString();
        }

        /**
         * Static factory the platform looks up by name to rebuild single entries and arrays of
         * them from a Parcel.
         */
        public static final Creator<InforBean> CREATOR = new Creator<InforBean>() {
            @Override
            public InforBean createFromParcel(Parcel in) {
                return new InforBean(in);
            }

            @Override
            public InforBean[] newArray(int size) {
                return new InforBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(headIcon);
            dest.writeString(name);
            dest.writeString(jobTitle);
            dest.writeString(departmentName);
            dest.writeString(hospitalName);
            dest.writeString(phone);
            dest.writeString(goodAt);
            dest.writeString(experience);
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getName() {
            return name;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getPhone() {
            return phone;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public String getExperience() {
            return experience;
        }
    }
}
