/*
 * Gson response body holding one PostEvaluate under the key evalBO, null when that key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PostEvaluate;
import com.google.gson.annotations.SerializedName;

public class EvalData extends BaseModel {
    @SerializedName("evalBO")
    private PostEvaluate evalBO;

    public PostEvaluate getEvalBO() {
        return evalBO;
    }


}
