// Stand-in for the Facebook Audience Network SDK (not served by a public registry).
package com.facebook.ads;

public interface Ad {
}
