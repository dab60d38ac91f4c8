/*
 * Lists the supported stores with integer ids; detect returns the first store whose id is 0, which
 * is GOOGLE_PLAY.
 */
package com.mivorio.dev320192.app329858;

public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int id;

    AppStore(int id) {
        this.id = id;
    }

    public static AppStore detect() {
        return GOOGLE_PLAY.id == 0 ? GOOGLE_PLAY : AMAZON_APP_STORE.id == 0 ? AMAZON_APP_STORE : SAMSUNG_APP_STORE.id == 0 ? SAMSUNG_APP_STORE : GOOGLE_PLAY;
    }
}
