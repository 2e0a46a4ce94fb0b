package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for Minecraft's DrawContext. It draws no pixels: each draw call becomes one line of text, its position
 * taken through the current matrix, e.g. "item minecraft:obsidian at 223,191 scale 0.5625".
 */
public final class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<String> lines = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        lines.add("item " + stack + " at " + point(x, y) + scale());
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        lines.add("text \"" + text + "\" at " + point(x, y) + scale() + String.format(" #%08x", color));
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_25303(renderer, text.getString(), x, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25303(renderer, text.getString(), centerX - renderer.method_1727(text.getString()) / 2, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add("fill " + point(x1, y1) + " to " + point(x2, y2) + String.format(" #%08x", color));
    }

    /** What this frame drew, one line a call. */
    public List<String> lines() {
        return lines;
    }

    private String point(int x, int y) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        return (int) at.x + "," + (int) at.y;
    }

    private String scale() {
        return matrices.m00() == 1 ? "" : " scale " + matrices.m00();
    }
}
