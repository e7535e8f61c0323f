/*
 * Builds the list of payment type codes that are enabled in PayConfig, with one static flag per
 * type, where any nonzero flag counts as enabled.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.PayConfig;

import java.util.ArrayList;
import java.util.List;

public class ChargeTypes {

    public static final int TYPE_3 = 3;
    public static final int TYPE_6 = 6;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_17 = 17;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22; //微信支付
    public static final int TYPE_25 = 25;

    public static final int TYPE_26 = 26;
    public static final int TYPE_27 = 27;
    public static final int TYPE_28 = 28;
    public static final int TYPE_29 = 29;


    /**
     * Returns a new raw List of boxed Integers on each call, in the order of the checks below
     * rather than in numeric order: 22 comes before 21, and 28 before 27. One flag adds both 3 and
     * 6. Example: with only the type-22 flag and the 3-and-6 flag nonzero, the result is [22, 3,
     * 6]; with every flag zero it is empty.
     */
    public static List getSupportedTypes() {
        List supportedTypes = new ArrayList();

        if (PayConfig.payType13Enabled != 0) {
            supportedTypes.add(TYPE_13);
        }

        if (PayConfig.payType14Enabled != 0) {
            supportedTypes.add(TYPE_14);
        }

        if (PayConfig.payType15Enabled != 0) {
            supportedTypes.add(TYPE_15);
        }

        if(PayConfig.payType22Enabled != 0){
            supportedTypes.add(TYPE_22);
        }

        if (PayConfig.payType21Enabled != 0) {
            supportedTypes.add(TYPE_21);
        }

        if (PayConfig.payType3And6Enabled != 0) {
            supportedTypes.add(TYPE_3);
            supportedTypes.add(TYPE_6);
        }
        if (PayConfig.payType17Enabled != 0) {
            supportedTypes.add(TYPE_17);
        }

        if (PayConfig.payType25Enabled != 0) {
            supportedTypes.add(TYPE_25);
        }
        if(PayConfig.payType26Enabled != 0){
            supportedTypes.add(TYPE_26);
        }

        if (PayConfig.payType28Enabled != 0) {
            supportedTypes.add(TYPE_28);
        }

        if(PayConfig.payType27Enabled != 0){
            supportedTypes.add(TYPE_27);
        }

        if(PayConfig.payType29Enabled != 0){
            supportedTypes.add(TYPE_29);
        }
        return supportedTypes;
    }
}
