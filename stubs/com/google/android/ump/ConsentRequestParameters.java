// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform): not served here. No
// parameter changes the outcome on this machine, so it carries none.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
