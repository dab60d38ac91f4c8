/*
 * Five touch modes: Center, Move, Zoom, Layout and Reset.
 */
package com.mivorio.dev320192.app329858;

public enum TouchMode {
    Center,
    Move,
    Zoom,
    Layout,
    Reset;
}
