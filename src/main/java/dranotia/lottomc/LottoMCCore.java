package dranotia.lottomc;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

import dranotia.lottomc.commands.admin.Start;
import dranotia.lottomc.commands.admin.Stop;
import dranotia.lottomc.commands.admin.Timer;
import dranotia.lottomc.commands.player.Bet;
import dranotia.lottomc.commands.player.Entries;
import dranotia.lottomc.commands.player.Help;
import dranotia.lottomc.commands.player.Info;
import dranotia.lottomc.commands.player.Pot;
import dranotia.lottomc.tasks.AutoLotto;
import dranotia.lottomc.util.DataFile;
import dranotia.lottomc.util.LottoGame;

//PLUGIN INFORMATION
//if you would like to make changes to the commands, take a look into the package "commands"
//as all the commands are stored in there


public final class LottoMCCore extends JavaPlugin {


    /**
     * Static so every command class can read it through getEconomy() without a plugin reference.
     * It stays null until setupEconomy succeeds.
     */
    private static Economy econ = null;
    private LottoGame game;
    public static BukkitTask AutoLottery;
    public static DataFile configFile;
    public static DataFile langFile;
    public final String MASTER_PERM = "lottomc.admin.*";
    public final String CONTROL_PERM = "lottomc.admin.control";
    public final String TIMER_PERM = "lottomc.admin.timer";
    public final String HELP_PERM = "lottomc.admin.help";

    //runs on plugin startup
    public void onEnable(){

        System.out.println("Loading LottoMC Plugin Config...");
        // Both files load before the Vault check, so onDisable can still save them when the plugin
        // disables itself for lack of an economy.
        configFile = new DataFile(this, "config");
        langFile = new DataFile(this, "lang");

        System.out.println("Hooking Economy Plugin & Vault...");
        if (!setupEconomy()) {
            System.out.println("No Vault/Economy Plugin Found - Disabling LottoMC...");
            // The return skips command registration and game creation, so game stays null in this
            // case.
            getPluginLoader().disablePlugin(this);
            return;
        }

        System.out.println("Loading Commands for LottoMC...");

        // Executors are built only after the economy hook because each constructor copies
        // getEconomy() into a field. Built earlier, that field would hold null.
        getCommand("lottobet").setExecutor(new Bet(this));
        getCommand("lottostart").setExecutor(new Start(this));
        getCommand("lottostop").setExecutor(new Stop(this));
        getCommand("lottopot").setExecutor(new Pot(this));
        getCommand("lottoentries").setExecutor(new Entries(this));
        getCommand("lottohelp").setExecutor(new Help(this));
        getCommand("lottotimer").setExecutor(new Timer(this));
        getCommand("lottoinfo").setExecutor(new Info(this));

        //intialize the LottoGame class
        game = new LottoGame(this);

    }

    //runs on plugin shutdown
    public void onDisable(){

        System.out.println("Saving Config Files...");
        configFile.save();
        langFile.save();

    }

    //we needs this function to hook into any economy plugin using Vault
    private boolean setupEconomy() {
        // Both a missing Vault plugin and a missing economy registration return false, which
        // disables LottoMC.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        System.out.println("Vault Hooked Successfully - Enabling Economy Features...");
        return econ != null;
    }

    //allows easy access to the economy
    public static Economy getEconomy() {
        return econ;
    }

    //allows easy access to the LottoGame from all the different command classes
    public LottoGame getGame(){ return this.game; }

    /**
     * Either way a running timer is cancelled and a running game is stopped first. With "on",
     * AutoLotto runs asynchronously with no delay, repeating every "auto lotto time" ticks; 20
     * ticks is one second, so 1200 is one minute.
     */
    public void autoLottoEnabled(boolean enabled){
        if(AutoLottery != null){
            AutoLottery.cancel();
        }
        if(enabled){
            if(game.isActive()){
                game.stop();
            }

            //re-sets the automatic lottery
            AutoLottery = new AutoLotto(this).runTaskTimerAsynchronously(this, 0, getConfig().getLong("auto lotto time"));
        }else{
            if(game.isActive()){
                game.stop();
            }

            AutoLottery = null;

        }
    }

}
