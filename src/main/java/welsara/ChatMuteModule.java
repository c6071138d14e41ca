package welsara;

/**
 * Bungee module that registers the chat listener (chat lock and mutes) when the plugin enables;
 * StartupTask's stop hook unregisters the plugin's listeners.
 */
@VersionMarker(version = 1)
public final class ChatMuteModule extends BaseTask {

    public ChatMuteModule(ServiceRegistry owner) {
        super(owner);
    }

    @Override
    public void execute() {
        owner.registerListeners(new Marker2[]{new ChatMuteListener(owner)});
    }
}
