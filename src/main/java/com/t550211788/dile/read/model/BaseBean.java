/*
 * Common response envelope. parseData maps a response through Tool.jsonData2Model, then clears
 * success when the message is the fixed login-prompt text or the code, as normalized by getCode,
 * is not 0.
 */
package com.t550211788.dile.read.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.t550211788.dile.utils.Tool;
import com.t550211788.dile.utils.illegaljson.IllegalJsonDeserializer;

@JsonAdapter(IllegalJsonDeserializer.class)
public class BaseBean {
    @SerializedName(value = "errmsg", alternate = {"msg"})
    public String errmsg;
    /**
     * Also read from status. It defaults to "0", so a response with neither key counts as a
     * success.
     */
    @SerializedName(value = "code", alternate = {"status"})
    public String code = "0";
    //自定义字段
    public boolean success = true;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getCode() {
        try {
            // Turns numeric text such as "200.0" into "200" and stores it back. Non-numeric text
            // makes Double.valueOf throw, and the code is kept as it was.
            code = Double.valueOf(code).intValue() + "";
        } catch (Exception e) {

        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null when mapping yields null. A null code fails the "0" check, so that case marks
     * the result unsuccessful.
     */
    public static <T extends BaseBean> T parseData(Object responseData, Class<T> claxx) {
        T json_obj = Tool.jsonData2Model(responseData, claxx);
        if (json_obj == null) {
            return null;
        }
        if ("请登录".equals(json_obj.errmsg)
                || !"0".equals(json_obj.getCode())) {
            json_obj.success = false;
        }
        return json_obj;
    }
}
