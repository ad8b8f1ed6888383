/*
 * Entity with an integer count that starts at zero.
 */
package com.teldabex.app.libbusiness.common.model;

/**
 * 计数对象
 */
public class CounterEntity extends Entity {

    public int count = 0;

}
