/*
 * Backend event types; getType gives the text that is sent, and StartTest also reads START's text
 * as a stored flag key.
 */
package com.xy.httpreq;

public enum EventTypeEnum {
    START("start"),
    CALL_PAY_ORDER("call_pay_order");

    private final String type;

    EventTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
