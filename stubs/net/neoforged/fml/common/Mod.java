package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** NeoForge stand-in. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

    String value();
}
