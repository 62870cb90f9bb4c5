// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.command;

/** A command named in plugin.yml, run by its executor. */
public class Command {
	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** When the executor returns false, the sender also gets the usage line, "/" and the name. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success) {
			sender.sendMessage("/" + name);
		}
		return success;
	}
}
