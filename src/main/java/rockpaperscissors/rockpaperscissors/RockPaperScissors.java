/*
 * Runs a two-player rock paper scissors game through the /rps command. An invite stores the
 * inviter's choice in the invites map under "inviter invitee" and sends the invitee three
 * clickable messages. Clicking one runs /rps play, which checks and removes that stored entry
 * before playNow scores the round and whoWon reports it. The map is the only shared state, so a
 * round can be played only after a matching invite, and only once per invite.
 */
package rockpaperscissors.rockpaperscissors;

import java.util.HashMap;
import java.util.Map;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class RockPaperScissors extends JavaPlugin implements CommandExecutor {

    // "inviter invitee" -> inviter's choice, until the invitee plays
    private final Map<String, String> invites = new HashMap<>();

    /**
     * Builds one clickable line per move. Each click makes the invitee run "/rps play <inviter>
     * <inviter choice> <invitee> <move>", for example "/rps play A rock B paper". onCommand reads
     * that back by position: 1 is the inviter, 2 the inviter's choice, 3 the invitee and 4 the
     * invitee's choice.
     */
    public void sendInvite(Player sender, String choice, Player receiver) {
    	receiver.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + sender.getName() + " wants to play rps with you, click to play!");
        TextComponent choice1,choice2,choice3;
        choice1 = new TextComponent("Choose Rock");
        choice1.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§fClick me!").create()));
        choice1.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/rps play " + sender.getName() + " " + choice + " " + receiver.getName() + " rock"));
        
        choice2 = new TextComponent("Choose Paper");
        choice2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§fClick me!").create()));
        choice2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/rps play " + sender.getName() + " " + choice + " " + receiver.getName() + " paper"));
        
        choice3 = new TextComponent("Choose Scissors");
        choice3.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§fClick me!").create()));
        choice3.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/rps play " + sender.getName() + " " + choice + " " + receiver.getName() + " scissors"));
        receiver.spigot().sendMessage(choice1);
        receiver.spigot().sendMessage(choice2);
        receiver.spigot().sendMessage(choice3);
        
    }
    
    /**
     * Maps each of the nine choice pairs to a result code seen from the sender's side: "wl" means
     * the sender wins and "lw" means the receiver wins. For example, rock against scissors gives
     * "wl", so the inviter reads "You win!" and the invitee reads "You lose...". A choice other
     * than the three lowercase words matches no branch and sends nothing.
     */
    public void playNow(Player sender, String choice_sender, Player receiver, String choice_receiver) {
    	
    	if(choice_sender.equals("rock") && choice_receiver.equals("rock")) {
    		whoWon("tie", sender, receiver);
    	}else if(choice_sender.equals("rock") && choice_receiver.equals("paper")) {
    		whoWon("lw", sender, receiver);
    	}else if(choice_sender.equals("rock") && choice_receiver.equals("scissors")) {
    		whoWon("wl", sender, receiver);
    	}else if(choice_sender.equals("paper") && choice_receiver.equals("rock")) {
    		whoWon("wl", sender, receiver);
    	}else if(choice_sender.equals("paper") && choice_receiver.equals("paper")) {
    		whoWon("tie", sender, receiver);
    	}else if(choice_sender.equals("paper") && choice_receiver.equals("scissors")) {
    		whoWon("lw", sender, receiver);
    	}else if(choice_sender.equals("scissors") && choice_receiver.equals("rock")) {
    		whoWon("lw", sender, receiver);
    	}else if(choice_sender.equals("scissors") && choice_receiver.equals("paper")) {
    		whoWon("wl", sender, receiver);
    	}else if(choice_sender.equals("scissors") && choice_receiver.equals("scissors")) {
    		whoWon("tie", sender, receiver);
    	}
    	
    }
    
    /**
     * Sends each player the message for their own side of the result. A type string other than the
     * three codes matches no branch and sends nothing.
     */
    public static void whoWon(String type, Player sender, Player receiver) {
    	if(type == "tie") {
			// Tie
			sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "It's a tie!");
			receiver.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "It's a tie!");
    	}else if(type == "wl") {
    		// Sender Wins, Receiver Loses
    		sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You win!");
    		receiver.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You lose...");
    	}else if(type == "lw") {
    		// Sender Loses, Receiver Wins
    		sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You lose...");
    		receiver.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You win!");
    	}
	}
    
    @Override
    public void onEnable() {

    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("rps")) {
            // A command with no arguments is treated as "help". The subcommand is lowercased, but
            // the later argument checks are case-sensitive. An unknown subcommand matches no case
            // and sends nothing.
            switch(args.length == 0 ? "help" : args[0].toLowerCase()) {
                // Rock Paper Scissors Invite
                case "invite":
                	// The lookup runs only when a choice argument is present, so a null receiver
                	// also covers a short command. The short-circuit check below then stops before
                	// args[2] is read out of range.
                	Player rps_receiver = args.length > 2 ? Bukkit.getServer().getPlayer(args[1]) : null;
                	// Console senders are rejected because the invite is keyed by, and sent from,
                	// a player. The choice must be exactly lowercase rock, paper or scissors.
                	if(!(sender instanceof Player) || rps_receiver == null || !args[2].matches("rock|paper|scissors")) {
                		sender.sendMessage(ChatColor.RED + "Usage: /rps invite (online player) (rock/paper/scissors)");
                		break;
                	}
                	// Inviting the same player again overwrites the earlier pending choice, so
                	// only the latest invite can be played.
                	invites.put(sender.getName() + " " + rps_receiver.getName(), args[2]);
                	sendInvite((Player)sender, args[2], rps_receiver);
                	break;
                	
                // Rock Paper Scissors Play
                case "play":
                	// /rps play (inviter) (inviter choice) (invitee) (invitee choice)
                	Player play_sender = args.length > 4 ? Bukkit.getServer().getPlayer(args[1]) : null;
                	// Both lookups need all five arguments. If any is missing, play_sender stays
                	// null and the check below stops before reading any index of args.
                	Player play_receiver = args.length > 4 ? Bukkit.getServer().getPlayer(args[3]) : null;
                	// The invitee must be the one running the command, and the clicked inviter
                	// choice must equal the stored one. remove both reads and deletes the entry,
                	// so an invite is used up even when the choices differ, and a second click
                	// finds nothing.
                	if(play_sender == null || play_receiver != sender || !args[2].equals(invites.remove(play_sender.getName() + " " + play_receiver.getName()))) {
                		sender.sendMessage(ChatColor.RED + "You have no such invite.");
                		break;
                	}
                	// args[4] is passed on unchecked, and playNow ignores anything that is not one
                	// of the three moves.
                	playNow(play_sender, args[2], play_receiver, args[4]);
                	break;
                // help and ? share one listing. play is not listed because it is run by clicking
                // an invite.
                case "help":
                case "?":
                    sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "Commands:");
                    sender.sendMessage("");
                    sender.sendMessage(ChatColor.WHITE + " - /rps invite (player) (rock/paper/scissors)");
                    sender.sendMessage(ChatColor.GRAY + "   Challenge someone to play rock paper scissors!");
                    sender.sendMessage("");
                    sender.sendMessage(ChatColor.WHITE + " - /rps help");
                    sender.sendMessage(ChatColor.GRAY + "   Show all available commands.");
                    sender.sendMessage("");
            }
        }else {
        	// Any other command routed to this executor gets the same help listing.
        	sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "Commands:");
            sender.sendMessage("");
            sender.sendMessage(ChatColor.WHITE + " - /rps invite (player) (rock/paper/scissors)");
            sender.sendMessage(ChatColor.GRAY + "   Challenge someone to play rock paper scissors!");
            sender.sendMessage("");
            sender.sendMessage(ChatColor.WHITE + " - /rps help");
            sender.sendMessage(ChatColor.GRAY + "   Show all available commands.");
            sender.sendMessage("");
        }
		// Returning true on every path stops Bukkit from printing the command's usage line.
		return true;
    }
}
