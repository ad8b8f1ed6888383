// Stand-in for xUtils 2 (com.lidroid.xutils): method(RadioGroup, int) set as checked-change listener of these RadioGroups.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnRadioGroupCheckedChange {
    int[] value();
}
