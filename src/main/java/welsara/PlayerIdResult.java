package welsara;

import java.util.UUID;

final class PlayerIdResult extends BaseTask2 implements Supplier {
	protected final UUID playerId;
	protected static boolean disabled;

	@Override
	public Object resolve() {
		if (PlaceholderFormatter.getKey() != 0 || disabled) {
			return null;
		}
		return asText();
	}

	public String asText() {
		if (PlaceholderFormatter.getKey() != 0 || disabled || disabled) {
			return null;
		}
		return VaultPermissionHook.INSTANCE.getPrefix(playerId);
	}

	PlayerIdResult(UUID playerId) {
		super(0);
		this.playerId = playerId;
	}
}
