/*
 * Wraps a single UserCustomer parsed from the "customer" key, which is null when the reply omits
 * that key.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserCustomer;
import com.google.gson.annotations.SerializedName;

public class CustomerResponse extends BaseModel {

  @SerializedName("customer") private UserCustomer customer;

  public UserCustomer getCustomer() {
    return customer;
  }
}
