package net.minecraft;

/** Stand-in for Minecraft's Click: where the mouse was, and its button (0 is the left one). */
public record class_11909(double comp_4798, double comp_4799, int method_74245) {
}
