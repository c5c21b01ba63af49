/*
 * Holds one record as plain String fields, with a getter and setter for each and a toString that
 * prints all of them. The class contains no logic and makes no checks, so every value is stored
 * and returned exactly as it was set. The fields are grouped as follows: id, version, mainCode and
 * time; ten numbered code and interval pairs; tv25 to tv46; and then qmzh and hmzh. Because it
 * implements Serializable, a whole record can be written out and read back through Java
 * serialization.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class. Adding or
 * removing a field or a non-private method changes that value, and records serialized before the
 * change can no longer be read back.
 */
public class FaultMaintainRecordBean implements Serializable {

    /**
     * Every field is a String, including those that may hold numbers or times. Any parsing or
     * format checks must happen in the caller, and an unset field stays null.
     */
    private String id;
    private String version;
    private String mainCode;
    private String time;
    /**
     * The codeN and intervalN fields form ten numbered pairs, from code1 and interval1 to code10
     * and interval10. Each pair has its own getter and setter, with no array or list behind them,
     * so the pairs have to be read one by one.
     */
    private String code1;
    private String interval1;
    private String code2;
    private String interval2;
    private String code3;
    private String interval3;
    private String code4;
    private String interval4;
    private String code5;
    private String interval5;
    private String code6;
    private String interval6;
    private String code7;
    private String interval7;
    private String code8;
    private String interval8;
    private String code9;
    private String interval9;
    private String code10;
    private String interval10;
    /**
     * The tv fields are numbered 25 to 46, which makes twenty-two of them. No field here is
     * numbered between tv1 and tv24.
     */
    private String tv25;
    private String tv26;
    private String tv27;
    private String tv28;
    private String tv29;
    private String tv30;
    private String tv31;
    private String tv32;
    private String tv33;
    private String tv34;
    private String tv35;
    private String tv36;
    private String tv37;
    private String tv38;
    private String tv39;
    private String tv40;
    private String tv41;
    private String tv42;
    private String tv43;
    private String tv44;
    private String tv45;
    private String tv46;
    /**
     * qmzh and hmzh are the last two fields and are printed last by toString.
     */
    private String qmzh;
    private String hmzh;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A null field prints as 'null', which looks the
        // same as the text "null", so this output can't tell the two apart. The fields appear in
        // declaration order, not in the order the accessors are written.
        return "FaultMaintainRecordBean{" +
                "id='" + id + '\'' +
                ", version='" + version + '\'' +
                ", mainCode='" + mainCode + '\'' +
                ", time='" + time + '\'' +
                ", code1='" + code1 + '\'' +
                ", interval1='" + interval1 + '\'' +
                ", code2='" + code2 + '\'' +
                ", interval2='" + interval2 + '\'' +
                ", code3='" + code3 + '\'' +
                ", interval3='" + interval3 + '\'' +
                ", code4='" + code4 + '\'' +
                ", interval4='" + interval4 + '\'' +
                ", code5='" + code5 + '\'' +
                ", interval5='" + interval5 + '\'' +
                ", code6='" + code6 + '\'' +
                ", interval6='" + interval6 + '\'' +
                ", code7='" + code7 + '\'' +
                ", interval7='" + interval7 + '\'' +
                ", code8='" + code8 + '\'' +
                ", interval8='" + interval8 + '\'' +
                ", code9='" + code9 + '\'' +
                ", interval9='" + interval9 + '\'' +
                ", code10='" + code10 + '\'' +
                ", interval10='" + interval10 + '\'' +
                ", tv25='" + tv25 + '\'' +
                ", tv26='" + tv26 + '\'' +
                ", tv27='" + tv27 + '\'' +
                ", tv28='" + tv28 + '\'' +
                ", tv29='" + tv29 + '\'' +
                ", tv30='" + tv30 + '\'' +
                ", tv31='" + tv31 + '\'' +
                ", tv32='" + tv32 + '\'' +
                ", tv33='" + tv33 + '\'' +
                ", tv34='" + tv34 + '\'' +
                ", tv35='" + tv35 + '\'' +
                ", tv36='" + tv36 + '\'' +
                ", tv37='" + tv37 + '\'' +
                ", tv38='" + tv38 + '\'' +
                ", tv39='" + tv39 + '\'' +
                ", tv40='" + tv40 + '\'' +
                ", tv41='" + tv41 + '\'' +
                ", tv42='" + tv42 + '\'' +
                ", tv43='" + tv43 + '\'' +
                ", tv44='" + tv44 + '\'' +
                ", tv45='" + tv45 + '\'' +
                ", tv46='" + tv46 + '\'' +
                ", qmzh='" + qmzh + '\'' +
                ", hmzh='" + hmzh + '\'' +
                '}';
    }

    /**
     * The accessors are not in field order: tv46 comes first, then tv25 to tv45, then the
     * remaining fields.
     */
    public String getTv46() {
        return tv46;
    }

    /**
     * Like every setter here, it stores the given reference as it is, including null or an empty
     * string, without trimming or validation.
     */
    public void setTv46(String tv46) {
        this.tv46 = tv46;
    }

    public String getTv25() {
        return tv25;
    }

    public void setTv25(String tv25) {
        this.tv25 = tv25;
    }

    public String getTv26() {
        return tv26;
    }

    public void setTv26(String tv26) {
        this.tv26 = tv26;
    }

    public String getTv27() {
        return tv27;
    }

    public void setTv27(String tv27) {
        this.tv27 = tv27;
    }

    public String getTv28() {
        return tv28;
    }

    public void setTv28(String tv28) {
        this.tv28 = tv28;
    }

    public String getTv29() {
        return tv29;
    }

    public void setTv29(String tv29) {
        this.tv29 = tv29;
    }

    public String getTv30() {
        return tv30;
    }

    public void setTv30(String tv30) {
        this.tv30 = tv30;
    }

    public String getTv31() {
        return tv31;
    }

    public void setTv31(String tv31) {
        this.tv31 = tv31;
    }

    public String getTv32() {
        return tv32;
    }

    public void setTv32(String tv32) {
        this.tv32 = tv32;
    }

    public String getTv33() {
        return tv33;
    }

    public void setTv33(String tv33) {
        this.tv33 = tv33;
    }

    public String getTv34() {
        return tv34;
    }

    public void setTv34(String tv34) {
        this.tv34 = tv34;
    }

    public String getTv35() {
        return tv35;
    }

    public void setTv35(String tv35) {
        this.tv35 = tv35;
    }

    public String getTv36() {
        return tv36;
    }

    public void setTv36(String tv36) {
        this.tv36 = tv36;
    }

    public String getTv37() {
        return tv37;
    }

    public void setTv37(String tv37) {
        this.tv37 = tv37;
    }

    public String getTv38() {
        return tv38;
    }

    public void setTv38(String tv38) {
        this.tv38 = tv38;
    }

    public String getTv39() {
        return tv39;
    }

    public void setTv39(String tv39) {
        this.tv39 = tv39;
    }

    public String getTv40() {
        return tv40;
    }

    public void setTv40(String tv40) {
        this.tv40 = tv40;
    }

    public String getTv41() {
        return tv41;
    }

    public void setTv41(String tv41) {
        this.tv41 = tv41;
    }

    public String getTv42() {
        return tv42;
    }

    public void setTv42(String tv42) {
        this.tv42 = tv42;
    }

    public String getTv43() {
        return tv43;
    }

    public void setTv43(String tv43) {
        this.tv43 = tv43;
    }

    public String getTv44() {
        return tv44;
    }

    public void setTv44(String tv44) {
        this.tv44 = tv44;
    }

    public String getTv45() {
        return tv45;
    }

    public void setTv45(String tv45) {
        this.tv45 = tv45;
    }

    /**
     * The id is a String here and is not tied to any database key in this class.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMainCode() {
        return mainCode;
    }

    public void setMainCode(String mainCode) {
        this.mainCode = mainCode;
    }

    /**
     * The time is kept as text exactly as set, and is never parsed or checked against any date
     * format.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * code1 and interval1 are set separately, so nothing keeps a code and its interval filled in
     * together.
     */
    public String getCode1() {
        return code1;
    }

    public void setCode1(String code1) {
        this.code1 = code1;
    }

    public String getInterval1() {
        return interval1;
    }

    public void setInterval1(String interval1) {
        this.interval1 = interval1;
    }

    public String getCode2() {
        return code2;
    }

    public void setCode2(String code2) {
        this.code2 = code2;
    }

    public String getInterval2() {
        return interval2;
    }

    public void setInterval2(String interval2) {
        this.interval2 = interval2;
    }

    public String getCode3() {
        return code3;
    }

    public void setCode3(String code3) {
        this.code3 = code3;
    }

    public String getInterval3() {
        return interval3;
    }

    public void setInterval3(String interval3) {
        this.interval3 = interval3;
    }

    public String getCode4() {
        return code4;
    }

    public void setCode4(String code4) {
        this.code4 = code4;
    }

    public String getInterval4() {
        return interval4;
    }

    public void setInterval4(String interval4) {
        this.interval4 = interval4;
    }

    public String getCode5() {
        return code5;
    }

    public void setCode5(String code5) {
        this.code5 = code5;
    }

    public String getInterval5() {
        return interval5;
    }

    public void setInterval5(String interval5) {
        this.interval5 = interval5;
    }

    public String getCode6() {
        return code6;
    }

    public void setCode6(String code6) {
        this.code6 = code6;
    }

    public String getInterval6() {
        return interval6;
    }

    public void setInterval6(String interval6) {
        this.interval6 = interval6;
    }

    public String getCode7() {
        return code7;
    }

    public void setCode7(String code7) {
        this.code7 = code7;
    }

    public String getInterval7() {
        return interval7;
    }

    public void setInterval7(String interval7) {
        this.interval7 = interval7;
    }

    public String getCode8() {
        return code8;
    }

    public void setCode8(String code8) {
        this.code8 = code8;
    }

    public String getInterval8() {
        return interval8;
    }

    public void setInterval8(String interval8) {
        this.interval8 = interval8;
    }

    public String getCode9() {
        return code9;
    }

    public void setCode9(String code9) {
        this.code9 = code9;
    }

    public String getInterval9() {
        return interval9;
    }

    public void setInterval9(String interval9) {
        this.interval9 = interval9;
    }

    public String getCode10() {
        return code10;
    }

    public void setCode10(String code10) {
        this.code10 = code10;
    }

    /**
     * interval10 is the last of the numbered pairs. Code that steps through the pairs has to stop
     * at 10 because there is no eleventh field.
     */
    public String getInterval10() {
        return interval10;
    }

    public void setInterval10(String interval10) {
        this.interval10 = interval10;
    }

    /**
     * Like the other fields, qmzh is returned exactly as set, and is null until setQmzh is called.
     */
    public String getQmzh() {
        return qmzh;
    }

    public void setQmzh(String qmzh) {
        this.qmzh = qmzh;
    }

    public String getHmzh() {
        return hmzh;
    }

    /**
     * This is the last setter. Like every setter here it overwrites the field with no side
     * effects, so it can be called again at any time.
     */
    public void setHmzh(String hmzh) {
        this.hmzh = hmzh;
    }
}
