/*
 * These tests drive the plug-in end to end through StandInServer and check the exact chat lines
 * each player receives. The helper play boots a fresh server with players alice and bob for each
 * scenario, so no invite carries over between calls. Each typed line is the sender's name followed
 * by a command, and each expected line is the recipient's name, " < ", then the message.
 */
package rockpaperscissors.rockpaperscissors;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import standin.StandInServer;

public class RockPaperScissorsTest {
    /**
     * Every game message starts with this formatted prefix; error and help-body lines do not.
     */
    private static final String RPS = "§8§l[§c§lRPS§8§l] §r§f";

    /**
     * Output goes to an in-memory UTF-8 stream, and it is split into lines at the end. The order
     * of the returned list is the order in which messages were sent.
     */
    private static List<String> play(String... lines) throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        StandInServer server = new StandInServer(new PrintStream(sent, true, StandardCharsets.UTF_8), "alice", "bob");
        for (String line : lines) {
            server.type(line);
        }
        return sent.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    public void inviteOffersTheInviteeThreeChoices() throws Exception {
        assertEquals(List.of(
                "bob < " + RPS + "alice wants to play rps with you, click to play!",
                "bob < Choose Rock [click: /rps play alice paper bob rock]",
                "bob < Choose Paper [click: /rps play alice paper bob paper]",
                "bob < Choose Scissors [click: /rps play alice paper bob scissors]"),
                play("alice /rps invite bob paper"));
        // carol is not an online player here, so only alice gets the usage line and bob receives
        // no invite.
        assertEquals(List.of("alice < §cUsage: /rps invite (online player) (rock/paper/scissors)"),
                play("alice /rps invite carol rock"));
    }

    @Test
    public void playTellsBothPlayersTheResult() throws Exception {
        String tie = "It's a tie!", win = "You win!", lose = "You lose...";
        // Each row holds alice's choice, bob's choice, alice's result and bob's result. For
        // example, in rock against paper alice loses and bob wins.
        String[][] games = {
            {"rock", "rock", tie, tie}, {"rock", "paper", lose, win}, {"rock", "scissors", win, lose},
            {"paper", "rock", win, lose}, {"paper", "paper", tie, tie}, {"paper", "scissors", lose, win},
            {"scissors", "rock", lose, win}, {"scissors", "paper", win, lose}, {"scissors", "scissors", tie, tie},
        };
        for (String[] game : games) {
            // subList(4, 6) skips the four invite lines that bob receives first and keeps the two
            // result lines.
            assertEquals(List.of("alice < " + RPS + game[2], "bob < " + RPS + game[3]), play("alice /rps invite bob "
                    + game[0], "bob /rps play alice " + game[0] + " bob " + game[1]).subList(4, 6));
        }
        String bobPlays = "bob /rps play alice rock bob paper", none = "§cYou have no such invite.";
        // alice cannot answer her own invite. Only the invitee's play settles it. bob's second,
        // identical play finds the invite already used up. subList(4, 8) again skips the four
        // invite lines.
        assertEquals(List.of("alice < " + none, "alice < " + RPS + lose, "bob < " + RPS + win, "bob < " + none),
                play("alice /rps invite bob rock", "alice /rps play alice rock bob paper", bobPlays, bobPlays)
                        .subList(4, 8));
    }

    @Test
    public void helpAndQuestionMarkListTheCommands() throws Exception {
        List<String> list = List.of(
                "alice < " + RPS + "Commands:",
                "alice < ",
                "alice < §f - /rps invite (player) (rock/paper/scissors)",
                "alice < §7   Challenge someone to play rock paper scissors!",
                "alice < ",
                "alice < §f - /rps help",
                "alice < §7   Show all available commands.",
                "alice < ");
        assertEquals(list, play("alice /rps help"));
        assertEquals(list, play("alice /rps ?"));
        // help, ? and an empty argument list all produce the same command list.
        assertEquals(list, play("alice /rps"));
    }

    @Test
    public void anUnknownSubCommandSendsNothing() throws Exception {
        assertEquals(List.of(), play("alice /rps dance"));
    }
}
