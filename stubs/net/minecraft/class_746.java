package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity: the player and its inventory. */
public final class class_746 {
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }
}
