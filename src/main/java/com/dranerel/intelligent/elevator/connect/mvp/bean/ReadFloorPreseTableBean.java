/*
 * Holds three String values, TongBuCeng, louCengWeiZhi and kaiMenWeiZhi, readable through public
 * fields or through matching getters and setters. It implements Serializable so instances can be
 * written with Java serialization.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or renaming a
 * field therefore breaks reading of copies serialized earlier.
 */
public class ReadFloorPreseTableBean implements Serializable {
    public String TongBuCeng;
    public String louCengWeiZhi;
    public String kaiMenWeiZhi;

    @Override
    public String toString() {
        return "ReadFloorPreseTableBean{" +
                "TongBuCeng='" + TongBuCeng + '\'' +
                ", louCengWeiZhi='" + louCengWeiZhi + '\'' +
                ", kaiMenWeiZhi='" + kaiMenWeiZhi + '\'' +
                '}';
    }

    public String getTongBuCeng() {
        return TongBuCeng;
    }

    public void setTongBuCeng(String tongBuCeng) {
        TongBuCeng = tongBuCeng;
    }

    public String getLouCengWeiZhi() {
        return louCengWeiZhi;
    }

    public void setLouCengWeiZhi(String louCengWeiZhi) {
        this.louCengWeiZhi = louCengWeiZhi;
    }

    public String getKaiMenWeiZhi() {
        return kaiMenWeiZhi;
    }

    public void setKaiMenWeiZhi(String kaiMenWeiZhi) {
        this.kaiMenWeiZhi = kaiMenWeiZhi;
    }
}
