/*
 * Runnable bound to a NewHealthManageFragment whose run calls the fragment's loadWeather. This
 * lets that call be posted or scheduled wherever a Runnable is accepted.
 */
package com.melmera.teldabex.fragment;

final class NewHealthManageWeatherRunnable implements Runnable {
    private final NewHealthManageFragment fragment;

    private NewHealthManageWeatherRunnable(NewHealthManageFragment newHealthManageFragment) {
        this.fragment = newHealthManageFragment;
    }

    public static Runnable create(NewHealthManageFragment newHealthManageFragment) {
        return new NewHealthManageWeatherRunnable(newHealthManageFragment);
    }

    @Override
    public void run() {
        this.fragment.loadWeather();
    }
}
