/*
 * Result of a password change, holding only whether it worked. The setter returns the event, so it
 * can be chained.
 */
package com.vallerix.net.net.event;

public class ResetPasswordEvent {
    private boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }

    public ResetPasswordEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }
}
