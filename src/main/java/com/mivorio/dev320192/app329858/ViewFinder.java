package com.mivorio.dev320192.app329858;

import android.view.View;

final class ViewFinder {
    /**
     * The view with the given id inside root (root itself included), or null.
     */
    static View findView(View root, int id) {
        return root.findViewById(id);
    }
}
