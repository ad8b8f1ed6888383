package com.teldabex.app.libbusiness.common.model.entity.remote.response;

/**
 * The reply to a pay request for a wine (jiuye) order; the same shape as {@link PayResponse}.
 */
public class JiuYeResponse extends PayResponse {
}
