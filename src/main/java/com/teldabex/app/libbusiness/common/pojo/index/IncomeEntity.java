package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class IncomeEntity，通知。
 */
public class IncomeEntity extends Entity {
}
