/*
 * Interface with no methods; implementing it adds no behavior or obligations.
 */
package com.mivorio.dev320192.app329858;

public interface Marker2 {

}
