/*
 * Adds nothing to Entity; it only gives that data a separate type.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class ComplaintInfoEntity extends Entity {
}
