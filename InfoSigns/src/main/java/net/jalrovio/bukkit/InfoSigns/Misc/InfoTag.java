/*
 * Holds an owner name and ten text rows numbered 1 to 10; a new tag has only row 1 set.
 */
package net.jalrovio.bukkit.InfoSigns.Misc;

public class InfoTag {
	private String owner;
	private String[] text;
	
	public InfoTag(String owner) {
		this.owner = owner;
		this.text = new String[10];
		this.text[0] = "This InfoTag has no text.";
	}
	public void setText(int row, String text) {
		// Rows clamp to range: row 0 writes row 1, row 12 writes row 10.
		if(row < 1) row = 1;
		if(row > 10) row = 10;
		this.text[row-1] = text;
	}
	public void setOwner(String newOwner) {
		this.owner = newOwner;
	}
	public String getOwner() {
		return this.owner;
	}
	public String getText(int row) {
		if(row < 1) row = 1;
		if(row > 10) row = 10;
		return this.text[row-1];
	}
	public String[] getLines() {
		return this.text;
	}
}
