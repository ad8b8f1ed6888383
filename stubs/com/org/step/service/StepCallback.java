// Stand-in for the com.org.step.service pedometer callback (outside module, not served by a registry): told today's step count.
package com.org.step.service;

public interface StepCallback {

    void onStepChanged(int steps);

    /** Callback written as onStepUpdate. */
    abstract class Stub implements StepCallback {

        public abstract void onStepUpdate(int value);

        @Override
        public void onStepChanged(int steps) {
            onStepUpdate(steps);
        }
    }

    /** Callback written as onStepChanged. */
    abstract class StepCallbackStub implements StepCallback {
    }
}
