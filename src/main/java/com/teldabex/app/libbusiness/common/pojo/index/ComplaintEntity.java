package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class ComplaintEntity，问题标题。
 */
public class ComplaintEntity extends Entity {
}
