/*
 * Tracking event of five strings, set only in the constructor; with no getters, its values reach
 * other code through serialization rather than accessors.
 */
package com.quarerio.www.bean;

/**
 * 一条埋点事件, 由 Gson 存入 SharedPreferences
 */
public class EventInfo {

    private String eventCode;
    private String eventName;
    private String chargeType;
    private String columnCode;
    private String positionCode;

    public EventInfo(String eventCode, String eventName, String chargeType, String columnCode, String positionCode) {
        this.eventCode = eventCode;
        this.eventName = eventName;
        this.chargeType = chargeType;
        this.columnCode = columnCode;
        this.positionCode = positionCode;
    }
}
