package welsara;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

@Deprecated
final class WelsaRaImporter extends AbstractPlayerDataHandler {

    private static String[] strings;

    static {
        initStrings();
    }

    public WelsaRaImporter(ServiceRegistry registry) {
        super(registry, strings[16]);
    }

    @Override
    public final boolean matchesName(String name) {
        if (!AbstractPlayerDataHandler.isEnabled()) {
            return false;
        }
        return super.matchesName(name)
                || SafeTextConfig.endsWith(name, strings[0], false, 2, null)
                || SafeTextConfig.endsWith(name, strings[1], false, 2, null);
    }

    private static final void initStrings() {
        strings = new String[]{ObfuscationUtil.decode("",
                406580619), ObfuscationUtil.decode("", 1634584414),
                ObfuscationUtil.decode("",
                -1875271235), ObfuscationUtil.decode("", -1434063194),
                ObfuscationUtil.decode("",
                1944061451),
                ObfuscationUtil.decode("",
                -863521466),
                ObfuscationUtil.decode("",
                -1590298240), ObfuscationUtil.decode("", -87009203),
                ObfuscationUtil.decode("", -1240954255),
                ObfuscationUtil.decode("", -1019572050),
                ObfuscationUtil.decode("", -1419996742),
                ObfuscationUtil.decode("", 1373161753),
                ObfuscationUtil.decode("", 1683192052),
                ObfuscationUtil.decode("", 283985043), ObfuscationUtil.decode("", -937626678),
                ObfuscationUtil.decode("",
                -304759221), ObfuscationUtil.decode("", -1384549105)};
    }

    @Override
    public final void process(String code, CommandSender2 sender, Callback callback, Connection destination, boolean updateMode)
            throws FileNotFoundException, ParseException {
        if (!AbstractPlayerDataHandler.isEnabled()) {
            return;
        }

        File file = new File(strings[2]);
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        InputStream stream = new FileInputStream(file);
        Reader reader = new InputStreamReader(stream, charset);
        BufferedReader bufferedReader = (reader instanceof BufferedReader)
                ? (BufferedReader) reader
                : new BufferedReader(reader, 8192);

        Throwable failure = null;
        try {
            // The whole file is joined into one string and parsed as a list of entries
            Object parsed = new JsonParser().parse(CollectionUtils.joinToString$default(LineReader.readAllLines(bufferedReader), strings[3], null, null, 0, null, null, 62, null));
            if (parsed == null) {
                throw new CastException(strings[4]);
            }
            BracketList entries = (BracketList) parsed;
            DateFormat format = new SimpleDateFormat(strings[5]);

            for (Object element : entries) {
                if (element == null) {
                    throw new CastException(strings[6]);
                }
                JsonMap data = (JsonMap) element;

                String staff = (String) data.get(strings[7]);
                String uuid = (String) data.get(strings[8]);
                long start = format.parse((String) data.get(strings[9])).getTime();
                String rawReason = (String) data.get(strings[10]);
                if (rawReason != null) {
                    String reason = ValueParser.normalize(rawReason);

                    String endString = (String) data.get(strings[11]);
                    long end;
                    if (ErrorUtils.safeEquals(endString, strings[12])) {
                        end = -1L;
                    } else {
                        end = format.parse(endString).getTime();
                    }

                    String server = (String) data.get(strings[13]);
                    Punishment punishment = new Punishment(PunishmentType.BAN, uuid, null, server, lookupUuid(reason),
                            reason, strings[14], null, start, end, false, false, true);

                    // Entries already stored are not imported again, only reported
                    if (Callback.findExisting(callback, uuid, null, null, null, false, 30, null) == null) {
                        callback.addPunishment(punishment);
                        getPendingCounter().incrementAndGet();
                    } else {
                        getLogger().warning(strings[15] + punishment.name);
                    }

                    callback.updateHistory(staff, uuid, null);
                }
            }
        } catch (Throwable th) {
            failure = th;
            throw th;
        } finally {
            Closer.closeWithSuppressed(bufferedReader, failure);
        }
    }

    @Override
    public final boolean isSupported() {
        return AbstractPlayerDataHandler.isLegacyMode();
    }
}
