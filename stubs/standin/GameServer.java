package standin;

import java.util.Scanner;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

/** Stand-in for the dedicated server and its loader: loads the mod named, then runs the console. */
public class GameServer {

    private final MinecraftServer server = new MinecraftServer();
    private final MinecraftServer.PlayerList players = server.getPlayerList();

    public GameServer(String modClass) throws ReflectiveOperationException {
        // Calls the no-argument constructor directly; NeoForge finds @Mod classes itself and can
        // pass arguments such as the mod event bus.
        Class.forName(modClass).getConstructor().newInstance();
        EVENT_BUS.post(new ServerStartingEvent());
        EVENT_BUS.post(new ServerStartedEvent(server));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        GameServer game = new GameServer(args[0]);
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine() && game.command(console.nextLine())) {
        }
    }

    public boolean command(String line) {
        String[] words = line.trim().split(" +", 3);
        ServerPlayer player = players.stream()
                .filter(p -> words.length > 1 && p.getName().getString().equals(words[1])).findAny().orElse(null);
        // Such as "chat2true": the command, the words after it, whether the player is online.
        switch (words[0] + (words.length - 1) + (player != null)) {
            case "join1false" -> {
                players.add(player = new ServerPlayer(words[1]));
                EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            case "quit1true" -> {
                players.remove(player);
                EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            }
            case "chat2true" -> EVENT_BUS.post(new ServerChatEvent(words[1], Component.literal(words[2])));
            case "death2true" -> {
                player.hurtBy(words[2]);
                EVENT_BUS.post(new LivingDeathEvent(player));
            }
            case "mobdeath1false" -> EVENT_BUS.post(new LivingDeathEvent(new LivingEntity(words[1])));
            case "advancement2true" ->
                    EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, new AdvancementHolder(words[2])));
            case "stop0false" -> {
                EVENT_BUS.post(new ServerStoppingEvent());
                return false;
            }
            default -> System.out.println("Usage: join|quit NAME, chat NAME TEXT, death NAME CAUSE, mobdeath MOB,"
                    + " advancement NAME ID, stop");
        }
        return true;
    }
}
