package com.mivorio.dev320192.app329858;

/**
 * The edge an ad slides out towards once it has been shown for a while.
 */
public enum AdRequest {
    UP,
    DOWN
}
