// Stand-in for the Appnext SDK (not served by a public registry).
package com.appnext.core;

public enum AppnextAdCreativeType {
    NORMAL
}
