package com.melmera.teldabex.utils;

/**
 * 对象的改变侦听器
 * @param <T> 侦听的类型
 */
public interface OnChangeListener<T> {
    void onChange(T object);
}
