/*
 * Command that looks up names for a target given in the arguments and reports the outcome through
 * systemInfo.fail. It stops early when the CommandError tag is null or the settings flag is off.
 * It then resolves the target from a known sender, from a StringFilter check, or from a GuardState
 * callback that fills two shared MessageHolders. The target's identifier goes to the config's
 * NameResolver, and two special results pick error messages instead of the normal result line.
 */
package welsara;

final class LookupCommand extends BaseCommand {
    /**
     * Filled once by the static block: index 6 is the command name passed to the superclass, and
     * index 0 is the fallback names value.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public LookupCommand(ServiceRegistry registry) {
        super(strings[6], registry);
    }

    @Override
    public final void execute(final CommandSender2 sender, final String[] args) {
        try {
            String tag = CommandError.getTag();
            if (tag == null) {
                return;
            }
            checkArgs(this, args, null, 2, null);
            final ConfigHolder config = getService().get(ConfigHolder.class);
            // The settings flag is checked before any target lookup, so a disabled setting only
            // ever produces the prefix message.
            final boolean integrationMode = config.getSettings().isEnabled();
            if (!integrationMode) {
                systemInfo.fail(Messages2.prefix);
                throw null;
            }
            // Holders are used instead of locals so the callback below can write into them;
            // targetInput starts as the resolved argument and is replaced by the sender's own name
            // when a sender is found.
            MessageHolder targetInput = new MessageHolder();
            targetInput.value = resolveName(ArgParser.first(args));
            final CommandSender2 target = findSender((String) targetInput.value);
            final MessageHolder targetName = new MessageHolder();
            targetName.value = null;
            if (target != null) {
                targetInput.value = target.getName();
                targetName.value = target.getIdentifier();
            } else if (StringFilter.isBlocked((String) targetInput.value)) {
                targetName.value = (String) targetInput.value;
            } else {
                // Let the guard state's callback fill in both holders
                GuardState.request(getService().get(GuardState.class), false,
                        new TargetResolveCallback(targetInput, targetName), 1, null);
            }
            // Reached when no branch above produced an identifier, for example when the callback
            // left targetName null.
            if (targetName.value == null) {
                throw new DefaultValueException();
            }
            String namesField;
            // A missing resolver or a null result both fall back to strings[0], so namesField is
            // never null at the switch.
            NameResolver resolver = config.getNameResolver();
            if (resolver != null) {
                namesField = resolver.resolve((String) targetName.value);
                if (namesField == null) {
                    namesField = strings[0];
                }
            } else {
                namesField = strings[0];
            }
            // Each case first matches the hash code and then confirms with equals, so a different
            // string with the same hash falls through to the default and is reported as a normal
            // result.
            switch (namesField.hashCode()) {
                case -1600911462: {
                    if (namesField.equals(strings[2])) {
                        systemInfo.fail(Messages2.lookupError);
                        throw null;
                    }
                    break;
                }
                case -1492991790: {
                    if (namesField.equals(strings[1])) {
                        systemInfo.fail(Messages2.lookupEmpty.replace(strings[3], (String) targetInput.value));
                        throw null;
                    }
                    break;
                }
                default:
                    break;
            }
            // Builds the result line in two steps: the strings[4] placeholder becomes the target
            // name, then replacePairs gets strings[5] paired with namesField.
            String line = Messages2.lookupResult.replace(strings[4], (String) targetInput.value);
            CharSequence[] replacements = new CharSequence[2];
            replacements[0] = strings[5];
            replacements[1] = namesField;
            systemInfo.fail(Strings.replacePairs(line, replacements));
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs from the static block before any constructor, which already needs strings[6].
     */
    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1495758241),
                StringDecoder.decode("", 1040407053),
                StringDecoder.decode("", -110261201),
                StringDecoder.decode("", -2081352287),
                StringDecoder.decode("", 919255111),
                StringDecoder.decode("", -1337817798),
                StringDecoder.decode("", -268141912)};
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the original throwable propagates and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
