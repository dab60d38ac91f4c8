/*
 * Single-method callback taking a View, usable as a lambda target.
 */
package com.mivorio.dev320192.app329858;

import android.view.View;

public interface ViewConsumer {
    void accept(View view);
}
