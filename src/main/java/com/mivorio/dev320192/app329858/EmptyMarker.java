/*
 * Final class with no members, fields or behavior of its own.
 */
package com.mivorio.dev320192.app329858;

public final class EmptyMarker {

}
