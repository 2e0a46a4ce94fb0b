package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's TextFieldWidget: its text, capped at a maximum length, and a listener told of each change. */
public final class class_342 extends class_339 {
    private final class_327 renderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder = class_2561.method_43470("");
    private Consumer<String> listener = text -> {};

    /**
     * Narration is ignored here, while Minecraft's widget keeps it as its message.
     */
    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 narration) {
        super(x, y, width, height);
        this.renderer = renderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        listener.accept(this.text);
    }

    /**
     * Draws only text, while Minecraft's field also draws its box and cursor.
     */
    @Override
    void render(class_332 context) {
        if (text.isEmpty()) {
            context.method_27535(renderer, placeholder, x + 4, y + 6, 0xFF707070);
        } else {
            context.method_25303(renderer, text, x + 4, y + 6, 0xFFE0E0E0);
        }
    }
}
