// Stand-in for the Paper server (stubs/), not the server. It loads a plug-in by its plugin.yml, with data
// folder plugins/<name>, dispatches events, runs delayed tasks by ticks and async tasks on threads, holds one
// world "world" (kept in world.txt) and the players, and prints what players get. Run as a console
// (java -jar in a folder whose plugins/ holds plug-in jars), it takes one player action a line:
// place <player> <MATERIAL> <x> <y> <z> | break <player> <x> <y> <z> | use <player> <x> <y> <z> [sneak]
// click <player> <slot> | close <player> | look <player> | stop
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.Door;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    record Task(long due, Runnable run) {}

    final File root;
    /**
     * Only this one world exists, and Bukkit.getWorld gives null for any other name; a default
     * Paper server also loads a nether and an end world.
     */
    final World world = new World("world");
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final List<JavaPlugin> plugins = new ArrayList<>();
    final List<Task> tasks = new CopyOnWriteArrayList<>();
    final List<Thread> asyncTasks = new CopyOnWriteArrayList<>();
    final AtomicInteger taskIds = new AtomicInteger();
    volatile long currentTick;
    /** Every line printed for players, in order. */
    public final List<String> output = new ArrayList<>();

    /**
     * runTaskLater only queues the task with its due tick. The task runs when tick() reaches that
     * tick, and tick() is called once after each player action below. Paper, by contrast, ticks
     * about twenty times a second on its own.
     */
    final BukkitScheduler scheduler = new BukkitScheduler() {
        public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
            tasks.add(new Task(currentTick + delay, task));
            int id = taskIds.incrementAndGet();
            return () -> id;
        }

        public BukkitTask runTask(Plugin plugin, Runnable task) {
            return runTaskLater(plugin, task, 0);
        }

        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            Thread thread = new Thread(task, plugin.getDescription().getName() + " async task");
            asyncTasks.add(thread);
            thread.start();
            int id = taskIds.incrementAndGet();
            return () -> id;
        }
    };

    public Server(File root) throws IOException {
        this.root = root;
        Bukkit.server = this;
        File saved = new File(root, "world.txt");
        if (saved.isFile()) {
            for (String line : Files.readAllLines(saved.toPath())) {
                String[] a = line.split(" ");
                world.getBlockAt(n(a[0]), n(a[1]), n(a[2])).setType(Material.valueOf(a[3]));
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Loads and enables the plug-in whose plugin.yml lies in the jar or folder at source, in a loader of its own. */
    public JavaPlugin load(URL source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{source}, Server.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    /** Disables the plug-ins, waits for their async tasks and saves the world. */
    public void stop() throws Exception {
        plugins.forEach(plugin -> plugin.setEnabled(false));
        for (Thread thread : asyncTasks) thread.join(5000);
        // The world is saved as one line per non-air block, "x y z MATERIAL", and the constructor
        // reads it back. Paper keeps worlds in region files instead.
        Files.write(new File(root, "world.txt").toPath(), world.blocks.values().stream()
                .filter(block -> block.getType() != Material.AIR)
                .map(block -> { Location l = block.getLocation(); return l.x() + " " + l.y() + " " + l.z() + " " + block.getType(); })
                .toList());
    }

    /** Runs the delayed tasks that are due. */
    public void tick() {
        currentTick++;
        for (Task task : tasks) {
            if (task.due() <= currentTick && tasks.remove(task)) task.run().run();
        }
    }

    public void print(String line) {
        // Each § and the character after it are dropped, so tests match plain text, while a real
        // client shows them as colours.
        line = line.replaceAll("§.", "");
        output.add(line);
        System.out.println(line);
    }

    public Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(this, n));
    }

    public void place(String name, Material type, int x, int y, int z) {
        Block block = world.getBlockAt(x, y, z);
        block.setType(type);
        if (block.getBlockData() instanceof Door) block.getRelative(BlockFace.UP).setType(type);
        pluginManager.callEvent(new BlockPlaceEvent(block, player(name)));
        tick();
    }

    public boolean breakBlock(String name, int x, int y, int z) {
        Block block = world.getBlockAt(x, y, z);
        boolean done = fire(name, new BlockBreakEvent(block, player(name)), "break cancelled", "broke " + block.getType());
        if (done) block.setType(Material.AIR);
        tick();
        return done;
    }

    public boolean use(String name, int x, int y, int z, boolean sneak) {
        player(name).setSneaking(sneak);
        Block block = world.getBlockAt(x, y, z);
        boolean done = fire(name, new PlayerInteractEvent(player(name), block), "use cancelled", "used " + block.getType());
        tick();
        return done;
    }

    private boolean fire(String name, Event event, String cancelled, String done) {
        pluginManager.callEvent(event);
        print("[" + name + "] " + (event.isCancelled() ? cancelled : done));
        return !event.isCancelled();
    }

    public void click(String name, int rawSlot) {
        InventoryView view = player(name).getOpenInventory();
        if (view != null) pluginManager.callEvent(new InventoryClickEvent(view, rawSlot));
        tick();
    }

    public void close(String name) {
        player(name).closeInventory();
        tick();
    }

    /** Prints slot:name for each slot of the open inventory whose item has a display name. */
    public void look(String name) {
        InventoryView view = player(name).getOpenInventory();
        StringBuilder seen = new StringBuilder("[" + name + "] sees");
        for (int slot = 0; view != null && slot < view.getTopInventory().getSize(); slot++) {
            ItemStack item = view.getTopInventory().getItem(slot);
            ItemMeta meta = item == null ? null : item.getItemMeta();
            if (meta != null && meta.getDisplayName() != null && !meta.getDisplayName().isEmpty()) {
                seen.append(' ').append(slot).append(':').append(meta.getDisplayName());
            }
        }
        print(seen.toString());
    }

    private static int n(String number) {
        return Integer.parseInt(number);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) server.load(jar.toURI().toURL());
        System.out.println("Done. Commands: place, break, use, click, close, look, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] a = line.trim().split("\\s+");
            try {
                switch (a[0]) {
                    case "place" -> server.place(a[1], Material.valueOf(a[2]), n(a[3]), n(a[4]), n(a[5]));
                    case "break" -> server.breakBlock(a[1], n(a[2]), n(a[3]), n(a[4]));
                    case "use" -> server.use(a[1], n(a[2]), n(a[3]), n(a[4]), a.length > 5 && a[5].equals("sneak"));
                    case "click" -> server.click(a[1], n(a[2]));
                    case "close" -> server.close(a[1]);
                    case "look" -> server.look(a[1]);
                    default -> System.out.println("Unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
        System.exit(0);
    }
}
