package welsara;

import net.md_5.bungee.api.event.LoginEvent;

/**
 * Sets a cancelled login's reason as legacy text: ProxyHelper.cancel uses it when its class-init
 * probe found no component form of the reason on the proxy's LoginEvent.
 */
final class LoginCanceller {
    static final LoginCanceller INSTANCE = new LoginCanceller();

    private LoginCanceller() {
    }

    @SuppressWarnings("deprecation")
    public final void cancel(Object event, CharSequence reason) {
        ((LoginEvent) event).setCancelReason(reason.toString());
    }
}
