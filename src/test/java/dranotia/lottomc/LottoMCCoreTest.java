package dranotia.lottomc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;

/**
 * Runs LottoMC as the stand-in host loads and enables it, with the shipped config.yml (start pot
 * 100, 2 players for the auto lotto, 1200 ticks, default bet 10, min bet 5) and lang.yml.
 */
class LottoMCCoreTest {

    /**
     * JUnit gives each test its own empty folder, so config.yml and lang.yml are always written
     * fresh from the jar's defaults.
     */
    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;
    private Host host;

    @BeforeEach
    void captureOutput() {
        // The real stream is kept so stopHost can put it back; the replacement flushes on every
        // println, so out holds each line as soon as it is printed.
        console = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void stopHost() {
        // Host stays null when a test fails before enable, and there is then nothing to disable.
        if (host != null) {
            host.disable();
        }
        System.setOut(console);
    }

    /**
     * The output is not reset first, so the returned text holds everything printed by the plug-in
     * while it enables.
     */
    private String enable(boolean vault) throws Exception {
        host = new Host(new File("target/classes"), dir, vault);
        host.enable();
        return out.toString();
    }

    /** Runs the typed lines and returns what they printed. */
    private String run(String... lines) {
        // Resetting first means the result holds only these lines' output, not what earlier calls
        // printed.
        out.reset();
        for (String line : lines) {
            host.run(line);
        }
        return out.toString();
    }

    /**
     * Host puts the data folder at plugins/<name>/ under the working folder, using the name from
     * plugin.yml.
     */
    private File dataFile(String name) {
        return new File(dir, "plugins/LottoMC/" + name);
    }

    @Test
    void enableWritesTheFilesHooksTheEconomyAndRegistersEveryCommand() throws Exception {
        assertTrue(enable(true).contains("Vault Hooked Successfully"));
        assertTrue(dataFile("config.yml").exists());
        assertTrue(dataFile("lang.yml").exists());
        // Each pair is a command and a fragment of its reply. The order matters: lottobet runs
        // before any round exists, lottopot and lottoinfo then see the fresh $100 pot, and
        // lottostop ends that round.
        String[][] replies = {
                {"lottobet", "[admin] There is no lottery running."},
                {"lottostart", "[broadcast] A new lottery has started! Initial Pot: $100"},
                {"lottopot", "[admin] The pot of the current game is: $100"},
                {"lottoentries", "[admin] You have bet a total of $0"},
                {"lottoinfo", "[admin] [Active: true] [Pot: $100]"},
                {"lottohelp", "[admin] /lottostart - starts a lottery"},
                {"lottotimer", "[admin] Please specify if you want the timer on or off."},
                {"lottostop", "[broadcast] The lottery is over, drawing the winner..."}};
        run("op admin");
        for (String[] reply : replies) {
            // The second argument names the failing command in the assertion message.
            assertTrue(run("admin " + reply[0]).contains(reply[1]), reply[0]);
        }
    }

    @Test
    void withoutVaultThePluginDisablesItselfAndStillSavesBothFiles() throws Exception {
        String enabling = enable(false);
        assertTrue(enabling.contains("No Vault/Economy Plugin Found - Disabling LottoMC..."));
        assertTrue(enabling.contains("Saving Config Files..."));
        assertTrue(dataFile("config.yml").exists());
        assertTrue(dataFile("lang.yml").exists());
        // Host answers "plugin is disabled" for any command once the plug-in has turned itself off
        // during enable.
        assertTrue(run("console lottostart").contains("plugin is disabled"));
    }

    @Test
    void startStopsARunningRoundAndStartsOneWithTheGivenOrDefaultPot() throws Exception {
        enable(true);
        assertTrue(run("op admin", "admin lottostart 250").contains("[broadcast] A new lottery has started! Initial Pot: $250"));
        // "ten" is not a number, so the command returns false and Host prints its usage line; the
        // pot stays at 250, as the next line checks.
        assertTrue(run("admin lottostart ten").contains("[admin] /lottostart"));
        assertTrue(run("console lottoinfo").contains("[Active: true] [Pot: $250]"));
        // Starting while a round runs first ends that round, then opens a new one with the default
        // pot of 100.
        String restart = run("console lottostart");
        assertTrue(restart.contains("[broadcast] The lottery is over"));
        assertTrue(restart.contains("Initial Pot: $100"));
    }

    @Test
    void adminCommandsRefusePlayersWithoutPermission() throws Exception {
        enable(true);
        for (String command : new String[] {"lottostart", "lottostop", "lottotimer on"}) {
            String reply = run("bob " + command);
            assertTrue(reply.contains("[bob] You do not have permission to do that."), command);
            assertFalse(reply.contains("[broadcast]"), command);
        }
        assertTrue(run("bob lottoinfo").contains("[Active: false]"));
    }

    @Test
    void betTakesEachBranchAndWithdrawsOnlyWhatWasPlaced() throws Exception {
        enable(true);
        assertTrue(run("give alice 100", "alice lottobet 20").contains("[alice] There is no lottery running."));
        run("console lottostart");
        assertTrue(run("alice lottobet ten").contains("[alice] /lottobet <amount>"));
        // With no amount the default bet of 10 is placed, and an amount of 0 is treated the same
        // way. The balance confirms it: 100 - 10 - 10 - 20 = 60.
        assertTrue(run("alice lottobet").contains("[alice] Your bet has been placed."));
        assertTrue(run("alice lottobet 0").contains("[alice] Your bet has been placed."));
        // Both 3 and -1 fall below the minimum bet of 5.
        assertTrue(run("alice lottobet 3").contains("[alice] Your bet is below the minimum bet."));
        assertTrue(run("alice lottobet -1").contains("[alice] Your bet is below the minimum bet."));
        // After two bets of 10 alice has 80 left, so a bet of 81 is refused and the usage line is
        // printed as well.
        String tooMuch = run("alice lottobet 81");
        assertTrue(tooMuch.contains("[alice] You do not have enough money for that bet."));
        assertTrue(tooMuch.contains("[alice] /lottobet <amount>"));
        assertTrue(run("alice lottobet 20").contains("[alice] Your bet has been placed."));
        assertTrue(run("balance alice").contains("alice has $60.0"));
        // The pot is 100 + 10 + 10 + 20 = 140.
        assertTrue(run("alice lottopot").contains("$140"));
        // The console cannot bet, and the pot is left unchanged.
        assertTrue(run("console lottobet 10").contains("Only a player can run that command."));
        assertTrue(run("alice lottopot").contains("$140"));
    }

    @Test
    void defaultBetNeedsTheMoneyForIt() throws Exception {
        enable(true);
        run("give alice 9", "console lottostart");
        // A balance of 9 is below the default bet of 10, so neither form is placed and nothing is
        // withdrawn.
        assertTrue(run("alice lottobet").contains("You do not have enough money"));
        assertTrue(run("alice lottobet 0").contains("You do not have enough money"));
        assertTrue(run("balance alice").contains("alice has $9.0"));
    }

    @Test
    void stopPaysTheWholePotToAWinnerDrawnByStake() throws Exception {
        enable(true);
        run("give bob 1000", "console lottostart 50", "bob lottobet 1000");
        String stop = run("console lottostop");
        assertTrue(stop.contains("[broadcast] The lottery has a winner! Congratulations: bob"));
        // bob holds the only stake, so he takes 50 + 1000 = 1050, and his balance goes from 0 to
        // 1050.
        assertTrue(stop.contains("[bob] Congratulations! You won $1050"));
        assertTrue(run("balance bob").contains("bob has $1050.0"));
        assertTrue(run("console lottoinfo").contains("[Active: false] [Pot: $0]"));
        // 101 equal stakes are each under one percent, and still each get a slot.
        run("console lottostart 50");
        for (int i = 0; i < 101; i++) {
            run("give p" + i + " 5", "p" + i + " lottobet 5");
        }
        // Each player bets their whole 5, so the pot paid out is 50 + 101 × 5 = 555.
        assertTrue(run("console lottostop").contains("Congratulations! You won $555"));
    }

    @Test
    void stopWithNoEntriesHasNoWinner() throws Exception {
        enable(true);
        String stop = run("console lottostart", "console lottostop");
        assertTrue(stop.contains("[broadcast] The lottery is over"));
        assertFalse(stop.contains("has a winner"));
        assertTrue(run("console lottoinfo").contains("[Active: false]"));
        // With no round running, stop broadcasts nothing.
        assertFalse(run("console lottostop").contains("[broadcast]"));
    }

    @Test
    void entriesShowAPlayersOwnTotalAndTheConsoleEveryEntry() throws Exception {
        enable(true);
        run("give alice 100", "give bob 100", "console lottostart", "alice lottobet 10", "alice lottobet 15", "bob lottobet 30");
        // alice's two bets add up to 10 + 15 = 25.
        assertTrue(run("alice lottoentries").contains("[alice] You have bet a total of $25"));
        assertTrue(run("console lottoentries").contains("[alice, $25][bob, $30]"));
        String noBet = run("carol lottoentries");
        assertTrue(noBet.contains("[carol] You have not bet in this lottery."));
        assertTrue(noBet.contains("[carol] You have bet a total of $0"));
    }

    @Test
    void helpShowsTheAdminListOnlyWithPermission() throws Exception {
        enable(true);
        String player = run("bob lottohelp");
        assertTrue(player.contains("[bob] /lottobet <amount>"));
        assertFalse(player.contains("/lottostart"));
        assertTrue(run("op admin", "admin lottohelp").contains("[admin] /lottostart"));
    }

    @Test
    void timerRunsRoundsOnlyWithEnoughPlayersOnline() throws Exception {
        enable(true);
        // "on" and "ON" are both accepted, since neither prints the usage line.
        assertFalse(run("op admin", "admin lottotimer on", "admin lottotimer ON").contains("/lottotimer <on/off>"));
        out.reset();
        host.tick(1);
        // Only admin is online, fewer than the 2 players the auto lotto needs, and one tick is
        // enough for the first check.
        assertTrue(out.toString().contains("Server is empty"));
        // Naming bob brings him online, so two players now meet the minimum.
        run("bob lottopot");
        host.tick(1200);
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches: exactly one round starts in 1200 ticks.
        assertEquals(1, out.toString().split("Initial Pot: \\$100", -1).length - 1);
        out.reset();
        host.tick(1200);
        assertTrue(out.toString().contains("[broadcast] The lottery is over"));
        assertTrue(out.toString().contains("Initial Pot: $100"));
        // Switching the timer off also ends the round it started.
        assertTrue(run("admin lottotimer off").contains("[broadcast] The lottery is over"));
        // out is not reset here, so the check covers the reply to "off" as well as the 2400 ticks;
        // no check runs once the timer is cancelled.
        host.tick(2400);
        assertFalse(out.toString().contains("AutoLotto is testing"));
        assertTrue(run("admin lottotimer maybe").contains("[admin] /lottotimer <on/off>"));
    }

    @Test
    void disableSavesTheConfigAndLangFiles() throws Exception {
        enable(true);
        // The files are deleted while the plug-in runs, so only the save on disable can bring them
        // back.
        dataFile("config.yml").delete();
        dataFile("lang.yml").delete();
        host.disable();
        // The start pot of 100 is written from the configuration held in memory.
        assertEquals(100, YamlConfiguration.loadConfiguration(dataFile("config.yml")).getInt("start pot"));
        assertTrue(dataFile("lang.yml").exists());
    }
}
