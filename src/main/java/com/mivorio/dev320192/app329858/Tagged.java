/*
 * Marker interface with no methods; implementing it only adds a type.
 */
package com.mivorio.dev320192.app329858;

public interface Tagged {
}
