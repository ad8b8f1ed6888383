/*
 * Action1 that captures an activity and a string value and, for each emitted item, calls
 * runWriteDelayed with that value and the item cast to Long; the item must therefore be a Long, as
 * Observable.timer emits.
 */
package com.melmera.teldabex.activity.scanbel;

import rx.functions.Action1;

final class WriteDelayedAction implements Action1
{
    private final IphoneSettingActivity activity;
    private final String value;

    private WriteDelayedAction(IphoneSettingActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    private static Action1 getLambda(IphoneSettingActivity activity, String value) {
        return new WriteDelayedAction(activity, value);
    }

    public static Action1 lambdaFactory(IphoneSettingActivity activity, String value) {
        return getLambda(activity, value);
    }

    @Override
    public void call(Object object) {
        activity.runWriteDelayed(value, (Long) object);
    }
}
