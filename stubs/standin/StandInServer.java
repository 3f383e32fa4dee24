// Stand-in for the Minecraft server: loads and enables the plug-in as plugin.yml names it, and hands it
// the commands that the players named on its command line type.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server {
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public StandInServer(PrintStream out, String... playerNames) throws Exception {
        this.out = out;
        for (String name : playerNames) {
            players.put(name.toLowerCase(), new OnlinePlayer(name));
        }
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString().toLowerCase(), new Command(name.toString()));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Bukkit.setServer(this);
        plugin.onEnable();
    }

    @Override
    public Player getPlayer(String name) {
        // This looks players up by exact, case-insensitive name. Bukkit's getPlayer also matches a
        // unique name prefix.
        return players.get(name.toLowerCase());
    }

    public void type(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = getPlayer(words[0]);
        if (player == null || words.length < 2) {
            out.println("not an online player's command: " + line);
            return;
        }
        String label = words[1].replaceFirst("^/", "");
        Command command = commands.get(label.toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command.");
            return;
        }
        try {
            plugin.onCommand(player, command, label, Arrays.copyOfRange(words, 2, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            player.sendMessage("§cAn internal error occurred while attempting to perform this command");
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new PrintStream(System.out, true, StandardCharsets.UTF_8), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                server.type(line);
            }
        }
    }

    private final class OnlinePlayer implements Player {
        private final String name;

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            out.println(name + " < " + message);
        }

        @Override
        public Spigot spigot() {
            // A real server shows a clickable chat component. This stub prints the component's
            // plain text followed by its click value in brackets.
            return component -> sendMessage(
                    component.toPlainText() + " [click: " + component.getClickEvent().getValue() + "]");
        }
    }
}
