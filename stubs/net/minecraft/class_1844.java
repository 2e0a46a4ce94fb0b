package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's PotionContentsComponent: the potion a stack carries. */
public record class_1844(Optional<class_6880<class_1842>> comp_2378) {

    public class_1844(class_6880<class_1842> potion) {
        this(Optional.of(potion));
    }
}
