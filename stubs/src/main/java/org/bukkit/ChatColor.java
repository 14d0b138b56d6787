// Stand-in for Bukkit's ChatColor, holding only the colours LottoMC uses.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** The colour code a client reads, placed before the text it colours. */
	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** The text without its colour codes, as a console shows it. */
	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
