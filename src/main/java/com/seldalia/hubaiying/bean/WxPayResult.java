/*
 * Payment parameters read from JSON by field name; "package" is a Java keyword, so that key is
 * mapped onto mPackage.
 */
package com.seldalia.hubaiying.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayResult {

    public String appid;
    public String noncestr;
    @SerializedName("package")
    public String mPackage;
    public String partnerid;
    public String sign;
    public String prepayid;
    public String timestamp;
}
