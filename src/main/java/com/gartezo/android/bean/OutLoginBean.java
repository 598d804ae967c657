/*
 * Models a three-level nested reply. The top level carries an int code, a msg, a redirectUrl and a
 * DataBean; DataBean carries an etoken, a yhMc and a YhBean; YhBean carries 39 user attributes
 * plus a nested, field-less PropertyMapBean. Each level is a mutable holder with an implicit
 * no-argument constructor, setters that store what they get and getters that return it. A reader
 * walks getData(), then getYh(), then an attribute, and must null-check each step because no field
 * is filled by default. None of these classes implements Serializable, unlike BackLogin and User.
 */
package com.gartezo.android.bean;

public class OutLoginBean {

    /**
     * Reads 0 until set; nothing in this class checks or interprets the value.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs. getData hands back the stored reference itself, so changes made
     * through it are visible here.
     */
    private DataBean data;
    /**
     * Kept as a plain String; the setter does no parsing or format check.
     */
    private String redirectUrl;

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, negative values included.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A null argument clears the link to the payload, and getData then returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
    /**
     * Static, so it can be built without an outer OutLoginBean. It has the same three field names
     * as BackLogin, but its yh is a YhBean, not a User, and the two share no supertype, so moving
     * data into BackLogin means copying it field by field.
     */
    public static class DataBean {

        private String etoken;
        private YhBean yh;
        private String yhMc;

        public String getEtoken() {
            return etoken;
        }

        public void setEtoken(String etoken) {
            this.etoken = etoken;
        }

        /**
         * Separate from YhBean's own yhMc; setting one leaves the other untouched.
         */
        public String getYhMc() {
            return yhMc;
        }

        public void setYhMc(String yhMc) {
            this.yhMc = yhMc;
        }

        public YhBean getYh() {
            return yh;
        }

        /**
         * Stores the given reference, null included; getYh then returns that same object.
         */
        public void setYh(YhBean yh) {
            this.yh = yh;
        }

        /**
         * Has the same field names as User minus jm, name and etoken, plus propertyMap. Most
         * fields are Object where User declares String. Only yhId, yhMc, yhDm and bmid are String
         * here, and forcePasswordUpdate is a primitive boolean with the same type in User.
         */
        public static class YhBean {

            /**
             * Object-typed fields like this one hold whatever runtime type was stored, so code
             * feeding User's String setters must convert them. One way is String.valueOf, which
             * turns a null into the text null rather than a null reference.
             */
            private Object bbh;
            private Object jhzt;
            private Object zxgh;
            private Object bmtxlbh;
            private Object lastModify;
            private Object unitcode;
            private Object unitcodelink;
            private Object gxsj;
            private String yhId;
            private Object unitregion;
            private Object unitjglx;
            private Object scBj;
            private Object lrRq;
            private Object czryId;
            private Object yhLx;
            private Object bz;
            private Object unitparentcode;
            private Object userjgbh;
            private String yhMc;
            private Object userlogincode;
            private Object userxzqh;
            private Object unitlevelcode;
            private Object sfzz;
            private String yhDm;
            private Object unitname;
            private Object userissign;
            private Object xgRq;
            private String bmid;
            private Object userphone;
            private Object bmmc;
            /**
             * This is the nested, field-less PropertyMapBean, not
             * com.gartezo.android.bean.PropertyMapBean. The two are unrelated types and neither can
             * be assigned to the other.
             */
            private PropertyMapBean propertyMap;
            private Object usermobile;
            private Object xb;
            private Object yhJs;
            private Object xh;
            private Object yxBj;
            private Object email;
            private Object usertype;
            private Object imgsrc;
            /**
             * Primitive, so it reads false when never set and can never be null, unlike the Object
             * fields above.
             */
            private boolean forcePasswordUpdate;

            public Object getBbh() {
                return bbh;
            }

            public void setBbh(Object bbh) {
                this.bbh = bbh;
            }

            public Object getJhzt() {
                return jhzt;
            }

            public void setJhzt(Object jhzt) {
                this.jhzt = jhzt;
            }

            public Object getZxgh() {
                return zxgh;
            }

            public void setZxgh(Object zxgh) {
                this.zxgh = zxgh;
            }

            public Object getBmtxlbh() {
                return bmtxlbh;
            }

            public void setBmtxlbh(Object bmtxlbh) {
                this.bmtxlbh = bmtxlbh;
            }

            /**
             * Returned as Object. Test it with instanceof before casting to a concrete type, or a
             * ClassCastException follows.
             */
            public Object getLastModify() {
                return lastModify;
            }

            public void setLastModify(Object lastModify) {
                this.lastModify = lastModify;
            }

            public Object getUnitcode() {
                return unitcode;
            }

            public void setUnitcode(Object unitcode) {
                this.unitcode = unitcode;
            }

            public Object getUnitcodelink() {
                return unitcodelink;
            }

            public void setUnitcodelink(Object unitcodelink) {
                this.unitcodelink = unitcodelink;
            }

            public Object getGxsj() {
                return gxsj;
            }

            public void setGxsj(Object gxsj) {
                this.gxsj = gxsj;
            }

            /**
             * String-typed, so the value can pass straight to User.setYhId without conversion.
             */
            public String getYhId() {
                return yhId;
            }

            public void setYhId(String yhId) {
                this.yhId = yhId;
            }

            public Object getUnitregion() {
                return unitregion;
            }

            public void setUnitregion(Object unitregion) {
                this.unitregion = unitregion;
            }

            public Object getUnitjglx() {
                return unitjglx;
            }

            public void setUnitjglx(Object unitjglx) {
                this.unitjglx = unitjglx;
            }

            public Object getScBj() {
                return scBj;
            }

            public void setScBj(Object scBj) {
                this.scBj = scBj;
            }

            public Object getLrRq() {
                return lrRq;
            }

            public void setLrRq(Object lrRq) {
                this.lrRq = lrRq;
            }

            public Object getCzryId() {
                return czryId;
            }

            public void setCzryId(Object czryId) {
                this.czryId = czryId;
            }

            public Object getYhLx() {
                return yhLx;
            }

            public void setYhLx(Object yhLx) {
                this.yhLx = yhLx;
            }

            public Object getBz() {
                return bz;
            }

            public void setBz(Object bz) {
                this.bz = bz;
            }

            public Object getUnitparentcode() {
                return unitparentcode;
            }

            public void setUnitparentcode(Object unitparentcode) {
                this.unitparentcode = unitparentcode;
            }

            public Object getUserjgbh() {
                return userjgbh;
            }

            public void setUserjgbh(Object userjgbh) {
                this.userjgbh = userjgbh;
            }

            /**
             * Independent of DataBean.yhMc; the two may hold different values.
             */
            public String getYhMc() {
                return yhMc;
            }

            public void setYhMc(String yhMc) {
                this.yhMc = yhMc;
            }

            public Object getUserlogincode() {
                return userlogincode;
            }

            public void setUserlogincode(Object userlogincode) {
                this.userlogincode = userlogincode;
            }

            public Object getUserxzqh() {
                return userxzqh;
            }

            public void setUserxzqh(Object userxzqh) {
                this.userxzqh = userxzqh;
            }

            public Object getUnitlevelcode() {
                return unitlevelcode;
            }

            public void setUnitlevelcode(Object unitlevelcode) {
                this.unitlevelcode = unitlevelcode;
            }

            public Object getSfzz() {
                return sfzz;
            }

            public void setSfzz(Object sfzz) {
                this.sfzz = sfzz;
            }

            /**
             * One of the four String fields, with yhId, yhMc and bmid.
             */
            public String getYhDm() {
                return yhDm;
            }

            public void setYhDm(String yhDm) {
                this.yhDm = yhDm;
            }

            public Object getUnitname() {
                return unitname;
            }

            public void setUnitname(Object unitname) {
                this.unitname = unitname;
            }

            public Object getUserissign() {
                return userissign;
            }

            public void setUserissign(Object userissign) {
                this.userissign = userissign;
            }

            public Object getXgRq() {
                return xgRq;
            }

            public void setXgRq(Object xgRq) {
                this.xgRq = xgRq;
            }

            /**
             * String here, while the neighboring bmmc is Object; User types both as String.
             */
            public String getBmid() {
                return bmid;
            }

            public void setBmid(String bmid) {
                this.bmid = bmid;
            }

            public Object getUserphone() {
                return userphone;
            }

            public void setUserphone(Object userphone) {
                this.userphone = userphone;
            }

            public Object getBmmc() {
                return bmmc;
            }

            public void setBmmc(Object bmmc) {
                this.bmmc = bmmc;
            }

            /**
             * Null until setPropertyMap runs. Because the type declares no fields, an instance
             * carries nothing beyond its identity.
             */
            public PropertyMapBean getPropertyMap() {
                return propertyMap;
            }

            public void setPropertyMap(PropertyMapBean propertyMap) {
                this.propertyMap = propertyMap;
            }

            public Object getUsermobile() {
                return usermobile;
            }

            public void setUsermobile(Object usermobile) {
                this.usermobile = usermobile;
            }

            /**
             * Object-typed, whereas User.getXb returns String.
             */
            public Object getXb() {
                return xb;
            }

            public void setXb(Object xb) {
                this.xb = xb;
            }

            public Object getYhJs() {
                return yhJs;
            }

            public void setYhJs(Object yhJs) {
                this.yhJs = yhJs;
            }

            public Object getXh() {
                return xh;
            }

            public void setXh(Object xh) {
                this.xh = xh;
            }

            public Object getYxBj() {
                return yxBj;
            }

            public void setYxBj(Object yxBj) {
                this.yxBj = yxBj;
            }

            /**
             * Like the other Object fields, stored without any format check.
             */
            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public Object getUsertype() {
                return usertype;
            }

            public void setUsertype(Object usertype) {
                this.usertype = usertype;
            }

            /**
             * Stored as given; the class neither resolves nor checks the value.
             */
            public Object getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(Object imgsrc) {
                this.imgsrc = imgsrc;
            }

            /**
             * Uses the is prefix that the JavaBeans convention gives boolean getters. This matches
             * User.isForcePasswordUpdate, so the value copies across unchanged.
             */
            public boolean isForcePasswordUpdate() {
                return forcePasswordUpdate;
            }

            public void setForcePasswordUpdate(boolean forcePasswordUpdate) {
                this.forcePasswordUpdate = forcePasswordUpdate;
            }

            /**
             * Not Serializable, unlike the top-level type of the same simple name. Outside YhBean,
             * an unqualified PropertyMapBean in this package names the top-level class, so this
             * one needs its full nested name.
             */
            public static class PropertyMapBean {
            }
        }
    }
}
