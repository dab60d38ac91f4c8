/*
 * Three side values, NONE, LEFT and RIGHT, in that ordinal order.
 */
package com.mivorio.dev320192.app329858;

enum Side {
    NONE,
    LEFT,
    RIGHT
}
