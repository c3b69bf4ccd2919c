/*
 * Holds three résumé texts, which can be tested for content and carried through a Parcel. They are
 * written field by field in a fixed order and read back in the same order.
 */
package com.draveno.inside.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ResumeBean implements Parcelable {

    private String school;
    private String teachingExperience;
    private String peculiarity;

    /**
     * True when any part of the résumé is filled in.
     */
    public boolean observerCondition() {
        // TextUtils.isEmpty counts both null and "" as empty. If school is "x" and the other two
        // are null, the result is true; if all three are null or "", it is false. A
        // whitespace-only text counts as filled.
        return !TextUtils.isEmpty(school) || !TextUtils.isEmpty(teachingExperience) || !TextUtils.isEmpty(peculiarity);
    }

    public String getSchool() { return school; }
    public void setSchool(String school) { this.school = school; }
    public String getTeachingExperience() { return teachingExperience; }
    public void setTeachingExperience(String teachingExperience) { this.teachingExperience = teachingExperience; }
    public String getPeculiarity() { return peculiarity; }
    public void setPeculiarity(String peculiarity) { this.peculiarity = peculiarity; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is school, teachingExperience, peculiarity. It must match the reads in
        // createFromParcel, or the values land in the wrong fields.
        dest.writeString(school);
        dest.writeString(teachingExperience);
        dest.writeString(peculiarity);
    }

    public static final Creator<ResumeBean> CREATOR = new Creator<ResumeBean>() {
        @Override
        public ResumeBean createFromParcel(Parcel in) {
            ResumeBean bean = new ResumeBean();
            bean.school = in.readString();
            bean.teachingExperience = in.readString();
            bean.peculiarity = in.readString();
            return bean;
        }

        @Override
        public ResumeBean[] newArray(int size) {
            return new ResumeBean[size];
        }
    };
}
