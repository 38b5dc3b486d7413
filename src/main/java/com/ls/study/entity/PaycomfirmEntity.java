/*
 * Order to confirm before paying: course name, subject, prop and price, with the order's trade
 * number and signature. All six are strings with getters only, so price is text.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 * 确认支付的订单
 */
public class PaycomfirmEntity implements Serializable {

    private String coursename;
    private String subject;
    private String prop;
    private String price;
    private String out_trade_no;
    private String sign;

    public String getCoursename() {
        return coursename;
    }

    public String getSubject() {
        return subject;
    }

    public String getProp() {
        return prop;
    }

    public String getPrice() {
        return price;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSign() {
        return sign;
    }
}
