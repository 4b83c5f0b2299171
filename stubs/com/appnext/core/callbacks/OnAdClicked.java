// Stand-in for the Appnext SDK (not served by a public registry).
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
