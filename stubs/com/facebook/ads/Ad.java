// Stand-in for Facebook Audience Network (not served here): called members only.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
