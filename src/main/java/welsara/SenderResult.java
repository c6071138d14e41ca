package welsara;

@Deprecated
final class SenderResult extends BaseTask2 implements Supplier {
	protected final CommandSender2 sender;
	protected static boolean disabled;

	@Override
	public Object resolve() {
		if (PlaceholderFormatter.getGuardValue() == 0 || disabled) {
			return null;
		}
		return asText();
	}

	public String asText() {
		if (PlaceholderFormatter.getGuardValue() == 0 || disabled || disabled) {
			return null;
		}
		return Messages2.format(VaultPermissionHook.INSTANCE.getPrefix(sender.getHandle()));
	}

	SenderResult(CommandSender2 sender) {
		super(0);
		this.sender = sender;
	}
}
