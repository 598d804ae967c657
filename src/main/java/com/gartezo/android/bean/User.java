/*
 * Holds one user record as 41 String fields and a primitive boolean forcePasswordUpdate. Each
 * field sits behind a plain getter and setter that store and return values without checks, so any
 * String may be null or empty. The class is Serializable, and BackLogin carries an instance of it
 * next to its own etoken and yhMc. Its field names match OutLoginBean.DataBean.YhBean except for
 * jm, name and etoken, found only here, and propertyMap, found only there. toString reports every
 * field.
 */
package com.gartezo.android.bean;

import java.io.Serializable;

public class User implements Serializable {
    //姓名简码
    private String jm;
    //名字
    private String name;
    //记录凭证
    private String etoken;
    //性别
    private String xb;
    //岗位职务
    private String yhJs;
    //序号
    private String xh;
    //用户标记
    private String yxBj;
    //用户锁定状态标记
    private String scBj;
    //登记时间
    private String lrRq;
    //修改时间
    private String xgRq;
    //登录人id
    private String czryId;
    //用户邮箱
    private String email;
    //备注
    private String bz;
    //用户所属行政区划
    private String userxzqh;
    /**
     * YhBean types this field as Object, so a value copied from there must be turned into a String
     * first.
     */
    private String userissign;
    //用户所用手机
    private String usermobile;
    //用户类型
    private String usertype;
    //用户登录账号
    private String userlogincode;
    //用户所用电话号码
    private String userphone;
    //用户机构编号
    private String userjgbh;
    //用户所在机构更新时间
    private String gxsj;
    /**
     * Also typed Object in YhBean; convert it before assigning here.
     */
    private String bbh;
    //标记
    private String jhzt;
    /**
     * Another field that YhBean stores as Object.
     */
    private String zxgh;
    //头像地址
    private String imgsrc;
    //部门通讯簿编号
    private String bmtxlbh;
    /**
     * Of the six fields from here through yhId, only yhId is a String in YhBean; the other five
     * are Object there and need conversion.
     */
    private String sfzz;
    private String lastModify;
    private String unitregion;
    private String unitlevelcode;
    private String unitjglx;
    private String yhId;
    //用户代码
    private String yhDm;
    //用户名称
    private String yhMc;
    //用户部门编号
    private String bmid;
    /**
     * bmid above is a String in both classes, but bmmc is Object in YhBean, so only bmid copies
     * across directly.
     */
    private String bmmc;
    //用户所属机构代码
    private String unitcode;
    //机构名称
    private String unitname;
    /**
     * Typed Object in YhBean, so copying it needs conversion.
     */
    private String yhLx;
    //唯一代码的序列
    private String unitcodelink;
    //用户所属机构的父级代码
    private String unitparentcode;
    //是否强制修改密码
    private boolean forcePasswordUpdate;

    public String getEtoken() {
        return etoken;
    }

    /**
     * Nothing links this etoken to the one BackLogin holds beside its User. Setting either leaves
     * the other unchanged, so the two can differ.
     */
    public void setEtoken(String etoken) {
        this.etoken = etoken;
    }

    /**
     * name has no counterpart in YhBean and is separate from yhMc; neither setter writes the
     * other.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * jm exists only in User. Copying from YhBean cannot fill it, so it stays null unless it is
     * set here.
     */
    public String getJm() {
        return jm;
    }

    public void setJm(String jm) {
        this.jm = jm;
    }

    /**
     * Returns String, whereas YhBean.getXb returns Object.
     */
    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    /**
     * Object in YhBean, String here.
     */
    public String getYhJs() {
        return yhJs;
    }

    public void setYhJs(String yhJs) {
        this.yhJs = yhJs;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getYxBj() {
        return yxBj;
    }

    public void setYxBj(String yxBj) {
        this.yxBj = yxBj;
    }

    public String getScBj() {
        return scBj;
    }

    public void setScBj(String scBj) {
        this.scBj = scBj;
    }

    public String getLrRq() {
        return lrRq;
    }

    public void setLrRq(String lrRq) {
        this.lrRq = lrRq;
    }

    public String getXgRq() {
        return xgRq;
    }

    public void setXgRq(String xgRq) {
        this.xgRq = xgRq;
    }

    /**
     * Returns String; YhBean holds czryId as Object.
     */
    public String getCzryId() {
        return czryId;
    }

    public void setCzryId(String czryId) {
        this.czryId = czryId;
    }

    /**
     * No format check; setEmail accepts any String, empty or null.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getUserxzqh() {
        return userxzqh;
    }

    public void setUserxzqh(String userxzqh) {
        this.userxzqh = userxzqh;
    }

    public String getUserissign() {
        return userissign;
    }

    public void setUserissign(String userissign) {
        this.userissign = userissign;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public void setUsermobile(String usermobile) {
        this.usermobile = usermobile;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Stored as given; no trimming or case folding happens here.
     */
    public String getUserlogincode() {
        return userlogincode;
    }

    public void setUserlogincode(String userlogincode) {
        this.userlogincode = userlogincode;
    }

    /**
     * userphone and usermobile are stored separately; setting one does not touch the other.
     */
    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getUserjgbh() {
        return userjgbh;
    }

    public void setUserjgbh(String userjgbh) {
        this.userjgbh = userjgbh;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getBbh() {
        return bbh;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public String getJhzt() {
        return jhzt;
    }

    public void setJhzt(String jhzt) {
        this.jhzt = jhzt;
    }

    public String getZxgh() {
        return zxgh;
    }

    public void setZxgh(String zxgh) {
        this.zxgh = zxgh;
    }

    /**
     * Stored text only; nothing here loads or checks it.
     */
    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getBmtxlbh() {
        return bmtxlbh;
    }

    public void setBmtxlbh(String bmtxlbh) {
        this.bmtxlbh = bmtxlbh;
    }

    public String getSfzz() {
        return sfzz;
    }

    public void setSfzz(String sfzz) {
        this.sfzz = sfzz;
    }

    public String getLastModify() {
        return lastModify;
    }

    /**
     * Takes a String, while YhBean.setLastModify takes Object; converting the value is the
     * caller's job.
     */
    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getUnitregion() {
        return unitregion;
    }

    public void setUnitregion(String unitregion) {
        this.unitregion = unitregion;
    }

    public String getUnitlevelcode() {
        return unitlevelcode;
    }

    public void setUnitlevelcode(String unitlevelcode) {
        this.unitlevelcode = unitlevelcode;
    }

    public String getUnitjglx() {
        return unitjglx;
    }

    public void setUnitjglx(String unitjglx) {
        this.unitjglx = unitjglx;
    }

    /**
     * yhId, yhDm, yhMc and bmid are the only shared fields that YhBean also types as String, so
     * these four can be assigned straight across.
     */
    public String getYhId() {
        return yhId;
    }

    public void setYhId(String yhId) {
        this.yhId = yhId;
    }

    public String getYhDm() {
        return yhDm;
    }

    public void setYhDm(String yhDm) {
        this.yhDm = yhDm;
    }

    /**
     * Separate from BackLogin.yhMc; the two are not kept equal.
     */
    public String getYhMc() {
        return yhMc;
    }

    public void setYhMc(String yhMc) {
        this.yhMc = yhMc;
    }

    public String getBmid() {
        return bmid;
    }

    public void setBmid(String bmid) {
        this.bmid = bmid;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    /**
     * One of the unit-prefixed fields that YhBean types as Object, like unitname, unitcodelink and
     * unitparentcode.
     */
    public String getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getYhLx() {
        return yhLx;
    }

    public void setYhLx(String yhLx) {
        this.yhLx = yhLx;
    }

    public String getUnitcodelink() {
        return unitcodelink;
    }

    public void setUnitcodelink(String unitcodelink) {
        this.unitcodelink = unitcodelink;
    }

    public String getUnitparentcode() {
        return unitparentcode;
    }

    public void setUnitparentcode(String unitparentcode) {
        this.unitparentcode = unitparentcode;
    }

    /**
     * Primitive, so it reads false until set and can never be null; YhBean's field has the same
     * boolean type.
     */
    public boolean isForcePasswordUpdate() {
        return forcePasswordUpdate;
    }

    public void setForcePasswordUpdate(boolean forcePasswordUpdate) {
        this.forcePasswordUpdate = forcePasswordUpdate;
    }

    /**
     * Concatenates all 42 fields in declaration order, including etoken. Each String is wrapped in
     * single quotes, so a null prints as 'null' and looks the same as the text null, while the
     * boolean prints bare. A User with only name set to a gives User{jm='null', name='a',
     * etoken='null', ... forcePasswordUpdate=false}.
     */
    @Override
    public String toString() {
        return "User{" +
                "jm='" + jm + '\'' +
                ", name='" + name + '\'' +
                ", etoken='" + etoken + '\'' +
                ", xb='" + xb + '\'' +
                ", yhJs='" + yhJs + '\'' +
                ", xh='" + xh + '\'' +
                ", yxBj='" + yxBj + '\'' +
                ", scBj='" + scBj + '\'' +
                ", lrRq='" + lrRq + '\'' +
                ", xgRq='" + xgRq + '\'' +
                ", czryId='" + czryId + '\'' +
                ", email='" + email + '\'' +
                ", bz='" + bz + '\'' +
                ", userxzqh='" + userxzqh + '\'' +
                ", userissign='" + userissign + '\'' +
                ", usermobile='" + usermobile + '\'' +
                ", usertype='" + usertype + '\'' +
                ", userlogincode='" + userlogincode + '\'' +
                ", userphone='" + userphone + '\'' +
                ", userjgbh='" + userjgbh + '\'' +
                ", gxsj='" + gxsj + '\'' +
                ", bbh='" + bbh + '\'' +
                ", jhzt='" + jhzt + '\'' +
                ", zxgh='" + zxgh + '\'' +
                ", imgsrc='" + imgsrc + '\'' +
                ", bmtxlbh='" + bmtxlbh + '\'' +
                ", sfzz='" + sfzz + '\'' +
                ", lastModify='" + lastModify + '\'' +
                ", unitregion='" + unitregion + '\'' +
                ", unitlevelcode='" + unitlevelcode + '\'' +
                ", unitjglx='" + unitjglx + '\'' +
                ", yhId='" + yhId + '\'' +
                ", yhDm='" + yhDm + '\'' +
                ", yhMc='" + yhMc + '\'' +
                ", bmid='" + bmid + '\'' +
                ", bmmc='" + bmmc + '\'' +
                ", unitcode='" + unitcode + '\'' +
                ", unitname='" + unitname + '\'' +
                ", yhLx='" + yhLx + '\'' +
                ", unitcodelink='" + unitcodelink + '\'' +
                ", unitparentcode='" + unitparentcode + '\'' +
                ", forcePasswordUpdate=" + forcePasswordUpdate +
                '}';
    }
}
