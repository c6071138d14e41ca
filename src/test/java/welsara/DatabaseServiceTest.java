package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Supplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import stubs.server.StandInServer;

/** The database service, its session, and the executors' retry and locking rules. */
class DatabaseServiceTest {
    @TempDir
    Path dir;

    @AfterEach
    void clearHost() {
        Environment.setHandler(null);
    }

    /** The tables the schema must hold: one per punishment type, the history, the message bus, the version row. */
    private static List<String> schemaTables() {
        List<String> tables = new ArrayList<>();
        for (PunishmentType type : PunishmentType.values()) {
            tables.add(type.table());
        }
        tables.add(ConfigKeys.HISTORY.toString());
        tables.add(ConfigKeys.MESSAGES.toString());
        tables.add(ConfigKeys.TABLE.toString());
        return tables;
    }

    /** The tables of the service's database, read through a session of its own (DriverManager stays out of it). */
    private static List<String> tablesOf(GuardState database) throws SQLException {
        List<String> tables = new ArrayList<>();
        try (Callback session = database.openSession();
                ResultSet rows = session.createStatement().executeQuery("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (rows.next()) {
                tables.add(rows.getString(1));
            }
        }
        return tables;
    }

    /** A job (Callback2 names its method in several ways; a job overrides one of them). */
    private static Callback2 job(Consumer<Callback> body) {
        return new Callback2() {
            @Override
            public Object invoke(Object session) {
                body.accept((Callback) session);
                return null;
            }
        };
    }

    /**
     * In the stand-in Bukkit server (in-process) the scan creates the service: it opens the database file in the
     * data folder with its schema, and a submitted job gets an open session on the host's executor, through which
     * a punishment and a history row round-trip.
     */
    @Test
    @ExtendWith(InServer.Own.class)
    void serviceStartsWithThePluginAndRunsJobsWithASession(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            GuardState database = (GuardState) Environment.getHandler().getModule(GuardState.class);
            assertNotNull(database);
            assertTrue(dir.resolve("plugins").resolve("welsara").resolve("welsara.db").toFile().isFile());
            assertTrue(tablesOf(database).containsAll(schemaTables()), tablesOf(database).toString());

            CompletableFuture<Object> done = new CompletableFuture<>();
            Thread caller = Thread.currentThread();
            database.submit(job(session -> {
                try {
                    assertNotEquals(caller, Thread.currentThread());
                    assertFalse(session.isClosed());
                    long now = session.currentTimeMillis();
                    Punishment ban = new Punishment(PunishmentType.BAN, "uuid-1", "10.0.0.1", "r", null, null, null, null,
                            now, now + 3600000L, true, false, true);
                    session.insert(ban);
                    assertTrue(ban.getId() > 0);
                    Punishment found = session.lookupPunishment("uuid-1", "10.0.0.9", PunishmentType.BAN);
                    assertNotNull(found);
                    assertEquals(ban.getId(), found.getId());
                    assertEquals(ban.getTarget(), found.getTarget());
                    assertEquals(ban.getEnd(), found.getEnd());
                    assertEquals(ban.getId(), session.lookup(ban.getId(), null, null).getId());
                    assertNull(session.lookupPunishment("uuid-2", "10.0.0.1", PunishmentType.BAN));
                    assertNull(session.lookupPunishment("uuid-1", "10.0.0.1", PunishmentType.MUTE));

                    session.record("Alex", "uuid-1", "10.0.0.1");
                    session.record("Alex", "uuid-1", "10.0.0.1");
                    List<HistoryEntry> history = session.query("alex", 0);
                    assertEquals(1, history.size());
                    assertEquals("uuid-1", history.get(0).getUuid());
                    assertEquals("10.0.0.1", history.get(0).getIp());
                    assertEquals(history, session.findHistoryByIp("10.0.0.1", 0));
                    done.complete(null);
                } catch (Throwable t) {
                    done.completeExceptionally(t);
                }
            }));
            done.get(10, TimeUnit.SECONDS);
        } finally {
            server.stop();
        }
    }

    /**
     * A job run in a job gets the outer job's session, closed when the outer job ends; a job run on the caller's
     * thread hands its failure to the caller, one run on the executor has it reported; a stopped database gives
     * an unavailable session.
     */
    @Test
    void nestedJobsShareTheSessionAndFailuresAndStopAreSeen() throws Exception {
        TestHost host = new TestHost(dir.toFile(), null);
        GuardState database = new GuardState(host);
        host.start(new ConfigHolder(host), database);
        try {
            Callback[] seen = new Callback[2];
            database.submit(false, job(outer -> {
                seen[0] = outer;
                database.submit(false, job(inner -> seen[1] = inner));
                assertFalse(outer.isClosed());
            }));
            assertSame(seen[0], seen[1]);
            assertTrue(seen[0].isClosed());
            IllegalStateException failure = new IllegalStateException();
            assertSame(failure, assertThrows(IllegalStateException.class, () -> database.submit(false, job(session -> {
                throw failure;
            }))));
            database.submit(job(session -> {
                throw failure;
            }));
            assertTrue(InServer.await(() -> host.errors.stream().anyMatch(record -> record.getThrown() == failure)));
            SQLException checked = new SQLException();
            database.submit(job(session -> {
                throw sneaky(checked);
            }));
            assertTrue(InServer.await(() -> host.errors.stream().anyMatch(record -> record.getThrown() == checked)));
            database.stop();
            try (Callback session = database.openSession()) {
                assertTrue(session.isClosed());
            }
        } finally {
            host.unload();
        }
    }

    /** An open PreparedStatement whose executeUpdate and executeQuery run the given steps. */
    private static StatementBuilder statement(Supplier<Integer> update, Supplier<ResultSet> query) {
        PreparedStatement statement = (PreparedStatement) Proxy.newProxyInstance(DatabaseServiceTest.class.getClassLoader(),
                new Class<?>[] {PreparedStatement.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "executeUpdate":
                            return update.get();
                        case "executeQuery":
                            return query.get();
                        case "isClosed":
                            return false;
                        default:
                            return null;
                    }
                });
        return new StatementBuilder("", statement);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** SqlRetryExecutor retries an update that failed with the busy error, and rethrows any other error at once. */
    @Test
    void dataSourceOpensWithTheAccountItIsGiven() throws Exception {
        List<Properties> opened = new ArrayList<>();
        Driver driver = (Driver) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Driver.class}, (p, m, a) -> {
            opened.add(m.getName().equals("connect") ? (Properties) a[1] : null);
            return null;
        });
        Properties defaults = new Properties();
        new DriverDataSource("jdbc:sqlite:x", driver, defaults).getConnection("staff", "secret");
        assertEquals("staff", opened.get(0).getProperty("user"));
        assertEquals("secret", opened.get(0).getProperty("password"));
        assertTrue(defaults.isEmpty());
    }

    @Test
    void updateIsRetriedOnTheBusyErrorOnly() throws Exception {
        TestHost host = new TestHost(dir.toFile(), null);
        host.start(new ConfigHolder(host));
        SqlRetryExecutor executor = new SqlRetryExecutor(host);
        // the busy error is known by its message, a hidden string
        Field messages = SqlRetryExecutor.class.getDeclaredField("messages");
        messages.setAccessible(true);
        String busy = ((String[]) messages.get(null))[0];
        try {
            AtomicInteger calls = new AtomicInteger();
            int updated = executor.executeUpdate2(statement(() -> {
                if (calls.incrementAndGet() == 1) {
                    throw sneaky(new SQLException(busy));
                }
                return 7;
            }, null));
            assertEquals(7, updated);
            assertEquals(2, calls.get());

            calls.set(0);
            SQLException other = new SQLException(busy + "other");
            assertSame(other, assertThrows(SQLException.class, () -> executor.executeUpdate2(statement(() -> {
                calls.incrementAndGet();
                throw sneaky(other);
            }, null))));
            assertEquals(1, calls.get());
        } finally {
            host.unload();
        }
    }

    /** LockedDatabase: reads run side by side; a write waits until the running read is done. */
    @Test
    void readsShareTheLockAndAWriteWaitsForThem() throws Exception {
        TestHost host = new TestHost(dir.toFile(), null);
        LockedDatabase executor = new LockedDatabase(host);
        CountDownLatch reading = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        ResultSet result = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ResultSet.class}, (p, m, a) -> null);
        StatementBuilder slowRead = statement(null, () -> {
            reading.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return result;
        });
        try {
            Future<ResultSet> first = host.getExecutor().submit(() -> executor.executeQuery2(slowRead));
            assertTrue(reading.await(5, TimeUnit.SECONDS));
            Future<ResultSet> second = host.getExecutor().submit(() -> executor.executeQuery2(statement(null, () -> result)));
            assertSame(result, second.get(5, TimeUnit.SECONDS));
            Future<Integer> write = host.getExecutor().submit(() -> executor.executeUpdate2(statement(() -> 1, null)));
            assertThrows(TimeoutException.class, () -> write.get(300, TimeUnit.MILLISECONDS));
            release.countDown();
            assertSame(result, first.get(5, TimeUnit.SECONDS));
            assertEquals(1, write.get(5, TimeUnit.SECONDS));
        } finally {
            release.countDown();
            host.unload();
        }
    }
}
