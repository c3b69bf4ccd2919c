/*
 * Holds one course item as fastjson maps it, with the server's sort and lecturer keys read into
 * projectType and lecturerBean. Every copy of a bean goes through JSON. copyBaseInfo and the
 * Parcel round trip both write the object through its getters and parse the text back into a
 * concrete class. Only properties with a getter and a setter therefore carry over. Subclasses
 * inherit the single CREATOR, which reads the concrete class from the parcel, so a subclass comes
 * back as itself.
 */
package com.draveno.inside.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A course item. Its kind is the server's "sort": 0 content, 1 course, 2-4 live, 5 package. It
 * travels in a Parcel as its class name and its JSON.
 */
public class ProjectBean implements Parcelable {

    /**
     * The JSON key is sort. projectType is only the Java-side name for it.
     */
    @JSONField(name = "sort")
    private int projectType;
    private String id;
    private String title;
    private String thumb;
    private String saleNum;
    private int paytype;
    private String money;
    private String moneyPink;
    private String seckillPrice;
    private int isvip;
    private int isGroupWork;
    private int isseckill;
    private int isauth;
    private int isface;
    private int isShowVip;
    private String vipMoney;
    private String discount;
    /**
     * The nested lecturer object is parsed into a LecturerBean. It stays null when the server
     * sends no lecturer.
     */
    @JSONField(name = "lecturer")
    private LecturerBean lecturerBean;
    /**
     * This field has only a setter. JSON parsing can fill it, but no code here reads it back.
     */
    private JSONObject extra;

    public int getProjectType() { return projectType; }
    public void setProjectType(int projectType) { this.projectType = projectType; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getSaleNum() { return saleNum; }
    public void setSaleNum(String saleNum) { this.saleNum = saleNum; }
    public int getPaytype() { return paytype; }
    public void setPaytype(int paytype) { this.paytype = paytype; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getMoneyPink() { return moneyPink; }
    public void setMoneyPink(String moneyPink) { this.moneyPink = moneyPink; }
    public String getSeckillPrice() { return seckillPrice; }
    public void setSeckillPrice(String seckillPrice) { this.seckillPrice = seckillPrice; }
    public int getIsvip() { return isvip; }
    public void setIsvip(int isvip) { this.isvip = isvip; }
    public int getIsGroupWork() { return isGroupWork; }
    public void setIsGroupWork(int isGroupWork) { this.isGroupWork = isGroupWork; }
    public int getIsseckill() { return isseckill; }
    public void setIsseckill(int isseckill) { this.isseckill = isseckill; }
    public int getIsauth() { return isauth; }
    public void setIsauth(int isauth) { this.isauth = isauth; }
    public int getIsface() { return isface; }
    public void setIsface(int isface) { this.isface = isface; }
    public int getIsShowVip() { return isShowVip; }
    public void setIsShowVip(int isShowVip) { this.isShowVip = isShowVip; }
    public String getVipMoney() { return vipMoney; }
    public void setVipMoney(String vipMoney) { this.vipMoney = vipMoney; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public LecturerBean getLecturerBean() { return lecturerBean; }
    public void setLecturerBean(LecturerBean lecturerBean) { this.lecturerBean = lecturerBean; }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    /**
     * serialize = false keeps these derived getters out of toJSONString, so parcels and copies
     * hold only real fields. Both return null when there is no lecturer.
     */
    @JSONField(serialize = false)
    public String getLecturerNickName() {
        return lecturerBean == null ? null : lecturerBean.getUserNiceName();
    }

    @JSONField(serialize = false)
    public String getLecturerAvatar() {
        return lecturerBean == null ? null : lecturerBean.getAvatar();
    }

    /**
     * Pay type 0 is free.
     */
    @JSONField(serialize = false)
    public CharSequence getHandlePrice() {
        // Any non-zero paytype shows the price. For example, paytype 1 with money "99" gives
        // "¥99", while paytype 0 ignores money entirely.
        return paytype == 0 ? "免费" : "¥" + money;
    }

    /**
     * A bean of this kind holding the base fields of the given one.
     */
    public ProjectBean copyBaseInfo(ProjectBean bean) {
        // Writes the argument to JSON and parses it as this object's runtime class. The receiver
        // is only used for its class and is left unchanged. For example, a PackgeBean given a
        // plain ProjectBean returns a new PackgeBean with the base fields set and lesson null;
        // keys the target class lacks are dropped.
        return JSON.parseObject(JSON.toJSONString(bean), getClass());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class name goes first and the JSON second. createFromParcel reads them in that same
        // order, so the two writes must not be swapped.
        dest.writeString(getClass().getName());
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel in) {
            try {
                // Loading the written name with ProjectBean's class loader rebuilds the exact
                // subclass. The cast then holds for any ProjectBean subclass.
                Class<?> clazz = Class.forName(in.readString(), true, ProjectBean.class.getClassLoader());
                return (ProjectBean) JSON.parseObject(in.readString(), clazz);
            } catch (ClassNotFoundException e) {
                // A class name that cannot be loaded becomes an unchecked exception, so
                // unparcelling fails loudly instead of returning null.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
