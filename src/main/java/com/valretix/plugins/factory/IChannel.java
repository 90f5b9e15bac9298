package com.valretix.plugins.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an adapter with the channel key and ad type its factory registers it under.
 */
@Target(ElementType.TYPE)
public @interface IChannel {
    String key();

    String type();
}
