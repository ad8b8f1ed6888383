package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class MemberEntity，用户。
 */
public class MemberEntity extends Entity {
}
