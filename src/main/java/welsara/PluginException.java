package welsara;

/** Failure while handing the pre-login check to the plugin's scheduler. */
class PluginException extends RuntimeException {
}
