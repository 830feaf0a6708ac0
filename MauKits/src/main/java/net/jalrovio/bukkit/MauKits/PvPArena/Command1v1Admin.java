/*
 * Declares a class in the arena package with no fields or methods.
 */
package net.jalrovio.bukkit.MauKits.PvPArena;

public class Command1v1Admin {
}
